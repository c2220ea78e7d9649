// Stand-in for the ad mediation SDK's bridge from a custom pop-up layout to its views
// (com.eldedor.android.mediation.impl.CustomViewCallback), which no registry serves: it hands on the views it was given.
package com.eldedor.android.mediation.impl;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.eldedor.android.mediation.api.ICustomMaterialView;
import com.eldedor.android.mediation.api.ICustomPopupMaterialView;

/**
 * Hands back the root, title, icon, banner, description and call-to-action views its constructor
 * got; the activity and pop-up layout arguments are ignored, and each other view is null.
 */
public class CustomViewCallback implements ICustomMaterialView {
    private final View root;
    private final View title;
    private final View icon;
    private final View banner;
    private final View description;
    private final View cta;

    public CustomViewCallback(Activity activity, View root, TextView title, ImageView icon, ViewGroup banner,
                              TextView description, TextView cta, ICustomPopupMaterialView customView) {
        this.root = root;
        this.title = title;
        this.icon = icon;
        this.banner = banner;
        this.description = description;
        this.cta = cta;
    }

    @Override
    public View getRootView() {
        return root;
    }

    @Override
    public View getTitleView() {
        return title;
    }

    @Override
    public View getIconView() {
        return icon;
    }

    @Override
    public View getBannerView() {
        return banner;
    }

    @Override
    public View getDescriptionView() {
        return description;
    }

    @Override
    public View getCTAView() {
        return cta;
    }

    @Override
    public View getAdChoiceView() {
        return null;
    }

    @Override
    public View getAdTagView() {
        return null;
    }

    @Override
    public ImageView getOptOutView() {
        return null;
    }

    @Override
    public ImageView getFlurryBrandLogo() {
        return null;
    }

    @Override
    public ImageView getPangolinLogo() {
        return null;
    }
}
