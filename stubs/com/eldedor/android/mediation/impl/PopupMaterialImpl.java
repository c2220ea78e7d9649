// Stand-in for the ad mediation core's pop-up material base (com.eldedor.android.mediation.impl.PopupMaterialImpl),
// declared by no file here: a loaded interstitial or full-screen ad that shows itself over the screen in front.
package com.eldedor.android.mediation.impl;

public abstract class PopupMaterialImpl extends MaterialImpl {
    public abstract boolean showAsPopup();

    // Whether the ad is an interaction (app download) one; a platform that tells it answers for itself.
    public boolean isInteractionMaterial() {
        return false;
    }
}
