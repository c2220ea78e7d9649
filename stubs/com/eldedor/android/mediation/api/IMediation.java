// Stand-in for the ad mediation SDK's entry interface (com.eldedor.android.mediation.api.IMediation), which no
// registry serves: the SDK as the app holds it, with its material manager.
package com.eldedor.android.mediation.api;

import android.content.Context;
import android.view.View;

public interface IMediation {
    IMediationManager getMediationManager();

    void setDebugMode(boolean debug);

    void allowPersonalizedMaterial(boolean allow);

    boolean allowPersonalizedMaterial();

    void initMediationManager(Context context, IMediationDataCollector dataCollector, IMediationUtility utility);

    View registerCustomMaterialView(ICustomMaterialView materialView, IEmbeddedMaterial material);

    View registerCustomMaterialView(ICustomMaterialView materialView, IEmbeddedMaterial material, float ratio);

    IMaterialMediaView createMaterialMediaView();
}
