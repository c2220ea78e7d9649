// Stand-in for the ad mediation SDK's entry interface (com.eldedor.android.mediation.api.IMediation), which no
// registry serves: the SDK as the app holds it, with its material manager.
package com.eldedor.android.mediation.api;

public interface IMediation {
    IMediationManager getMediationManager();

    void setDebugMode(boolean debug);

    void allowPersonalizedMaterial(boolean allow);

    IMaterialMediaView createMaterialMediaView();
}
