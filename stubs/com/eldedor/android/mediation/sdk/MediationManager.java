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

    // The slots' function configs as the SDK's updater fetches them; none is fetched here, so each slot's is empty.
    public static final FunctionConfigUpdater sFunctionConfigUpdater = new FunctionConfigUpdater();
    // Where the SDK collects loads it could not hand on; unset until the SDK makes it.
    public CorpseCollector corpseCollector;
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

    // No slot config is fetched, so a slot has no template size, extra parameters or config version.
    public com.eldedor.android.mediation.api.TemplateSize getTemplateMaterialSize(int slotId) {
        return null;
    }

    public java.util.Map<String, Object> getExtraParams(int slotId) {
        return null;
    }

    public Long getMediationConfigVersionTimestamp(int slotId) {
        return 0L;
    }

    // The SDK adds the counts of its caches to a report here; it holds no cache of its own.
    public void recordCacheCount(java.util.HashMap<String, Object> params) {
    }

    public static final class FunctionConfigUpdater {
        public com.eldedor.android.mediation.sdk.config.FunctionConfig getFunctionConfig(int slotId) {
            return new com.eldedor.android.mediation.sdk.config.FunctionConfig();
        }
    }

    public interface CorpseCollector {
        void recordRequest(int slotId, String placement, String searchId, long requestStartTime, long requestTime);

        void collect(int slotId, String placement, int materialType, long requestStartTime, long requestTime);
    }
}
