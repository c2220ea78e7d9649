// Stand-in for the mediation wrapper's data collector (com.eldedor.android.mediation.wrapper.IDataCollector), which no
// registry serves: what the host app hands the wrapper at its start; nothing here calls into it.
package com.eldedor.android.mediation.wrapper;

public interface IDataCollector {
}
