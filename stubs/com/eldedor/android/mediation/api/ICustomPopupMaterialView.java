// Stand-in for the ad mediation SDK's custom pop-up layout (com.eldedor.android.mediation.api.ICustomPopupMaterialView),
// which no registry serves: the app's own layout for a pop-up native ad, its views and its screen's life.
package com.eldedor.android.mediation.api;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

public interface ICustomPopupMaterialView {
    boolean blockBackPress();

    void onCreate(Activity activity);

    int getLayoutId();

    ViewGroup getBannerFrame(View view);

    ImageView getIconView(View view);

    TextView getTitleView(View view);

    TextView getDescriptionView(View view);

    TextView getCTAView(View view);

    float getMediaWidthHeightRatio();

    void onCreateView(View view);

    void onDestroy();

    void onPause();

    void onResume();

    void onStart();

    void onStop();
}
