// Stand-in for the ad mediation SDK's material view (com.eldedor.android.mediation.api.IMaterialView), which no
// registry serves: the SDK's own view of a native ad in a given style.
package com.eldedor.android.mediation.api;

import android.view.View;

public interface IMaterialView {
    void setMaterial(IEmbeddedMaterial material, String style);

    View getView();
}
