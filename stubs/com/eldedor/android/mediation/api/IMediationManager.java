// Stand-in for the ad mediation SDK's material manager interface (com.eldedor.android.mediation.api.IMediationManager),
// which no registry serves: it loads the material (ad) of a slot, hands out what loaded and ends a slot's request.
package com.eldedor.android.mediation.api;

public interface IMediationManager {
    void requestMaterial(int id, LoadMaterialCallBack callBack);

    IPopupMaterial fetchPopupMaterial(int id);

    void finishRequest(int id);
}
