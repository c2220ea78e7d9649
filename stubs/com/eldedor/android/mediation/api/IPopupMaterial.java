// Stand-in for the ad mediation SDK's pop-up material (com.eldedor.android.mediation.api.IPopupMaterial), which no
// registry serves: a loaded ad that shows itself as a pop-up and tells its clicks and its close.
package com.eldedor.android.mediation.api;

public interface IPopupMaterial extends IMaterial {
    void showAsPopup();

    boolean isShownTopOnLS();

    void onClose();
}
