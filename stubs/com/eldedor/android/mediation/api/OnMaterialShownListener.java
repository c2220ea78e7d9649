// Stand-in for the ad mediation SDK's shown listener (com.eldedor.android.mediation.api.OnMaterialShownListener),
// which no registry serves.
package com.eldedor.android.mediation.api;

public interface OnMaterialShownListener {
    void onMaterialShown();
}
