// Stand-in for the ad mediation SDK's data collector interface (com.eldedor.android.mediation.api.IMediationDataCollector),
// which no registry serves: where the SDK's parts hand the events they record.
package com.eldedor.android.mediation.api;

import java.util.Map;

public interface IMediationDataCollector {
    void recordData(String key, Map<String, Object> data);

    void recordInternalData(String key, Map<String, Object> data);
}
