// Stand-in for the ad mediation core's material base (com.eldedor.android.mediation.impl.MaterialImpl), declared by
// no file here: a loaded ad of one platform, which tells its listeners when it is shown, clicked or closed.
package com.eldedor.android.mediation.impl;

import com.eldedor.android.mediation.api.OnMaterialClickListener;
import com.eldedor.android.mediation.api.OnMaterialCloseListener;
import com.eldedor.android.mediation.api.OnMaterialShownListener;

public abstract class MaterialImpl {
    private OnMaterialClickListener clickListener;
    private OnMaterialCloseListener closeListener;
    private OnMaterialShownListener shownListener;
    // Its place among the materials one load brought.
    public int sequence;

    public abstract int getMaterialType();

    public abstract void destroy();

    // The line item and search id the SSP gave this material; the platform materials in the build are given none.
    public String getLineItemId() {
        return null;
    }

    public String getSearchId() {
        return null;
    }

    // The placement and slot the loader gave this material; the platform materials in the build are given none.
    public String getPlacement() {
        return null;
    }

    public int getMaterialSpace() {
        return 0;
    }

    // A material shown as soon as it is filled counts its call to action then; the base does nothing more.
    public void onFilledForCallToAction() {
    }

    public void setOnMaterialClickListener(OnMaterialClickListener listener) {
        clickListener = listener;
    }

    public void setOnMaterialCloseListener(OnMaterialCloseListener listener) {
        closeListener = listener;
    }

    public void setOnMaterialShownListener(OnMaterialShownListener listener) {
        shownListener = listener;
    }

    public void onSSPShown() {
        if (shownListener != null) {
            shownListener.onMaterialShown();
        }
    }

    public void onClick() {
        if (clickListener != null) {
            clickListener.onMaterialClick();
        }
    }

    public void onClose() {
        if (closeListener != null) {
            closeListener.onMaterialClose();
        }
    }
}
