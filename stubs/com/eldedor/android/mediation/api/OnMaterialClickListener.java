// Stand-in for the ad mediation SDK's click listener (com.eldedor.android.mediation.api.OnMaterialClickListener),
// which no registry serves.
package com.eldedor.android.mediation.api;

public interface OnMaterialClickListener {
    void onMaterialClick();
}
