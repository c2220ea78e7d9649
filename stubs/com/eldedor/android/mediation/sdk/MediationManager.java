// Stand-in for the ad mediation SDK's settings holder (com.eldedor.android.mediation.sdk.MediationManager), which no
// registry serves: the collector the app sets for the SDK's records; none is set until the app gives one.
package com.eldedor.android.mediation.sdk;

import com.eldedor.android.mediation.api.IMediationDataCollector;

public final class MediationManager {
    public static IMediationDataCollector sDataCollect;

    private MediationManager() {
    }
}
