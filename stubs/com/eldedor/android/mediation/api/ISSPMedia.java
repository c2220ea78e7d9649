// Stand-in for the ad mediation SDK's material media (com.eldedor.android.mediation.api.ISSPMedia), which no registry
// serves: a native material's image or video as a view.
package com.eldedor.android.mediation.api;

import android.view.View;

public interface ISSPMedia {
    View getMediaView();

    void loadMedia();

    void recycle();

    boolean supportCut();
}
