// Stand-in for the mediation wrapper's pop-up gate (com.eldedor.android.mediation.wrapper.Interceptor), which no
// registry serves: one check a pop-up passes before its impression, told of each opportunity and impression.
package com.eldedor.android.mediation.wrapper;

public interface Interceptor {
    String canImpression();

    void impression();

    void opportunity();
}
