/*
 * Null-tolerant static front to the mediation manager of whatever IMediation MediationHolder
 * returns at the moment of the call. Each method looks the mediation up again, so a provider
 * swapped in later takes effect at once. When no mediation or manager is present, requests fail
 * through the callback, fetches return null and finishes do nothing.
 */
package app.telemetry;

import com.eldedor.android.mediation.api.IMediation;
import com.eldedor.android.mediation.api.IPopupMaterial;
import com.eldedor.android.mediation.api.LoadMaterialCallBack;

public class MediationFacade {
    public static IMediation currentMediation() {
        return MediationHolder.getMediation();
    }

    public static void requestMaterial2(int actionId, LoadMaterialCallBack callBack) {
        IMediation mediation = currentMediation();
        if (mediation != null && mediation.getMediationManager() != null) {
            mediation.getMediationManager().requestMaterial(actionId, callBack);
        } else {
            // The callback may be null, in which case a missing manager is silently ignored.
            if (callBack != null) {
                callBack.onFailed();
            }
        }
    }

    public static IPopupMaterial fetchPopupMaterial2(int actionId) {
        IMediation mediation = currentMediation();
        if (mediation == null || mediation.getMediationManager() == null) {
            return null;
        } else {
            return mediation.getMediationManager().fetchPopupMaterial(actionId);
        }
    }

    public static void finishRequest2(int actionId) {
        IMediation mediation = currentMediation();
        if (mediation != null && mediation.getMediationManager() != null) {
            mediation.getMediationManager().finishRequest(actionId);
        }
    }
}
