/*
 * Wraps a custom ad layout for the mediation SDK. Each view getter forwards to the wrapped layout.
 * A RatioMaterialView with a positive ratio also offers that ratio as the extra parameter, and
 * hasExtraParams must be checked before getExtraParams.
 */
package app.telemetry;

import android.view.View;
import android.widget.ImageView;

import com.eldedor.android.mediation.api.ICustomMaterialView;

/**
 * The views of a custom ad layout, as handed to the mediation SDK: each comes from the layout; a layout with a
 * width/height ratio (RatioMaterialView) hands that ratio on as the extra parameter.
 */
public class MaterialViewHolder implements ICustomMaterialView {
    private final ICustomMaterialView materialView;

    public MaterialViewHolder(ICustomMaterialView materialView) {
        this.materialView = materialView;
    }

    public boolean hasExtraParams() {
        // A ratio of zero or less counts as having no extra parameter, even when the layout is a
        // RatioMaterialView.
        return materialView instanceof RatioMaterialView && ((RatioMaterialView) materialView).getRatio() > 0;
    }

    public float getExtraParams() {
        // The cast throws ClassCastException for any other layout type, so call this only after
        // hasExtraParams returns true.
        return ((RatioMaterialView) materialView).getRatio();
    }

    @Override
    public View getRootView() {
        // This getter and all the ones below return whatever the wrapped layout returns, null
        // included, with no fallback.
        return materialView.getRootView();
    }

    @Override
    public View getTitleView() {
        return materialView.getTitleView();
    }

    @Override
    public View getIconView() {
        return materialView.getIconView();
    }

    @Override
    public View getBannerView() {
        return materialView.getBannerView();
    }

    @Override
    public View getDescriptionView() {
        return materialView.getDescriptionView();
    }

    @Override
    public View getCTAView() {
        return materialView.getCTAView();
    }

    @Override
    public View getAdChoiceView() {
        return materialView.getAdChoiceView();
    }

    @Override
    public View getAdTagView() {
        return materialView.getAdTagView();
    }

    @Override
    public ImageView getOptOutView() {
        return materialView.getOptOutView();
    }

    @Override
    public ImageView getFlurryBrandLogo() {
        return materialView.getFlurryBrandLogo();
    }

    @Override
    public ImageView getPangolinLogo() {
        return materialView.getPangolinLogo();
    }
}
