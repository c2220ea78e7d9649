// Stand-in for the ad mediation SDK's settings holder (com.eldedor.android.mediation.sdk.MediationManager), which no
// registry serves: the host app's context and the collector for the SDK's records; each is unset until the app gives it
// (the risk control is the SDK's own; the policies' frequency cap is unset until the SDK makes it).
// No material is ever held for a screen to take.
package com.eldedor.android.mediation.sdk;

import android.content.Context;

import com.eldedor.android.mediation.api.IMaterialSettings;
import com.eldedor.android.mediation.api.IMediationDataCollector;
import com.eldedor.android.mediation.api.IUtility;

public final class MediationManager {
    public static Context sHostContext;
    public static boolean sDebugMode;
    public static boolean sInitialized;
    public static IMediationDataCollector sDataCollect;
    public static IUtility sUtility;
    public static IMaterialSettings sSettings;
    public static com.eldedor.android.mediation.sdk.policy.FrequencyCapManager sPolicyControl;
    public static final RiskController sRiskController = new RiskController();

    private static final MediationManager INSTANCE = new MediationManager();

    private MediationManager() {
    }

    public static MediationManager getInstance() {
        return INSTANCE;
    }

    // No material is ever loaded, so none is handed over to a screen.
    public Object withDrawMaterial(long id) {
        return null;
    }

    // No pop-up source is made: no material is ever loaded for it.
    public void createPopupSource(int space, com.eldedor.android.mediation.api.StripSize size) {
    }

    public boolean isInternalSpace(int space) {
        return false;
    }
}
