// Stand-in for the ad mediation SDK's settings holder (com.eldedor.android.mediation.sdk.MediationManager), which no
// registry serves: the host app's context and the collector for the SDK's records; each is unset until the app gives it.
package com.eldedor.android.mediation.sdk;

import android.content.Context;

import com.eldedor.android.mediation.api.IMediationDataCollector;

public final class MediationManager {
    public static Context sHostContext;
    public static IMediationDataCollector sDataCollect;

    private MediationManager() {
    }
}
