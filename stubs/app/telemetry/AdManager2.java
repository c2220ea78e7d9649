// Stand-in for the business SDK's ad manager interface (app.telemetry.AdManager2, the SDK's carrack manager), which
// no registry serves: what the SDK's ad manager offers the app, its start listener and its ready callback.
package app.telemetry;

import android.app.Activity;
import android.view.ViewGroup;

import com.eldedor.android.mediation.api.IEmbeddedMaterial;
import com.eldedor.android.mediation.api.IIncentiveMaterial;
import com.eldedor.android.mediation.api.IMediation;
import com.eldedor.android.mediation.api.IMediationManager;
import com.eldedor.android.mediation.api.IPopupMaterial;
import com.eldedor.android.mediation.api.ISplashListener;
import com.eldedor.android.mediation.api.LoadMaterialCallBack;

public interface AdManager2 {
    IMediation getMediation();

    IMediationManager getMediationManager();

    void init();

    void requestMaterial(int entry);

    void requestMaterial(int entry, LoadMaterialCallBack callBack);

    void finishRequest(int entry);

    void cancelRequest(int entry);

    IEmbeddedMaterial fetchEmbeddedMaterial(int entry);

    void recordImpression(int entry, boolean homepageRecommend);

    IPopupMaterial fetchPopupMaterial(int entry);

    IIncentiveMaterial fetchIncentiveMaterial(int entry);

    void requestSplash(int entry, String mid, Activity activity, ViewGroup adUnit, ISplashListener splashListener);

    void whenReady(ReadyCallback callback);

    String getStatus();

    boolean isCached(int entry);

    void setFunctionConfig(int entry, boolean configInfo);

    void setTemplateSize(int entry, float width);

    void setTemplateSize(int entry, float width, float height);

    boolean allowRequest();

    /** The size the ad views draw a material's icon in; 0 leaves it to the layout. */
    default int getIconSize() {
        return 0;
    }

    /** Told when the SDK has started. */
    interface Listener {
    }

    /** Told how a rewarded video's request ended. */
    interface LoadCallback {
        void onTimeout();

        void onError();

        void onSuccess();
    }

    /** Told whether the ads can be asked for now. */
    interface ReadyCallback {
        void onReady();

        void onNotReady();
    }
}
