// Stand-in for the ad mediation SDK's close listener (com.eldedor.android.mediation.api.OnMaterialCloseListener),
// which no registry serves.
package com.eldedor.android.mediation.api;

public interface OnMaterialCloseListener {
    void onMaterialClose();
}
