// Stand-in for the ad mediation SDK's native material (com.eldedor.android.mediation.api.IEmbeddedMaterial), which no
// registry serves: a loaded native ad whose texts and icon the app puts into its own views.
package com.eldedor.android.mediation.api;

import android.widget.ImageView;

public interface IEmbeddedMaterial extends IMaterial {
    String getTitle();

    String getDescription();

    String getActionTitle();

    boolean hasIcon();

    void loadIcon(ImageView imageView);
}
