// Stand-in for the ad mediation SDK's media view (com.eldedor.android.mediation.api.IMaterialMediaView), which no
// registry serves: the view that shows a native material's image or video.
package com.eldedor.android.mediation.api;

import android.view.View;

public interface IMaterialMediaView {
    void setMediaStyle(int style);

    void setEmbeddedMaterial(IEmbeddedMaterial material);

    void setFitType(int fitType);

    View getView();
}
