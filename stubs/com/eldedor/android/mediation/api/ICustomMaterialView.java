// Stand-in for the ad mediation SDK's custom layout (com.eldedor.android.mediation.api.ICustomMaterialView), which no
// registry serves: the app's views where a native ad's parts go.
package com.eldedor.android.mediation.api;

import android.view.View;
import android.widget.ImageView;

public interface ICustomMaterialView {
    View getRootView();

    View getTitleView();

    View getIconView();

    View getBannerView();

    View getDescriptionView();

    View getCTAView();

    View getAdChoiceView();

    View getAdTagView();

    ImageView getOptOutView();

    ImageView getFlurryBrandLogo();

    ImageView getPangolinLogo();
}
