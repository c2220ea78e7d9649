/*
 * Inflates an ad layout and exposes its child views through the RatioMaterialView getters, so that
 * ad material can be placed into them. The constructor looks up every child once and keeps the
 * references. bindMaterial hands the embedded material to the banner view only. getRatio reports
 * the ratio set through setAspectRatio, or 1.9 when none was set.
 */
package app.telemetry;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.daltedex.business.bbase;
import com.daltedex.business.func.carrack.BBaseMaterialViewCompat;
import com.eldedor.android.mediation.api.IEmbeddedMaterial;
import com.eldedor.android.mediation.compat.MaterialImageViewCompat;
import com.eldedor.android.mediation.compat.MaterialMediaViewCompat;
import com.norbefen.money.cn.R;

public class EmbeddedAdView2 implements RatioMaterialView {

    private BBaseMaterialViewCompat adView;
    ViewGroup rootView;
    MaterialImageViewCompat iconView;
    TextView titleView;
    TextView descriptionView;
    TextView ctaView;
    MaterialMediaViewCompat bannerView;
    View adTagView;
    ImageView adChoiceView;
    ImageView flurryLogo;
    ImageView optOutView;
    ImageView pangolinLogo;
    /**
     * Any value other than -1, including 0, is returned unchanged by getRatio.
     */
    private float aspectRatio = -1f;

    /**
     * Inflates layoutRes with no parent, so the result is the layout's own top view. It must be a
     * BBaseMaterialViewCompat or the cast throws ClassCastException. Each findViewById returns
     * null when the layout lacks that id, and the matching getter then returns null.
     */
    public EmbeddedAdView2(Context context, int layoutRes) {
        this.adView = (BBaseMaterialViewCompat) LayoutInflater.from(context).inflate(layoutRes, null, false);
        rootView = (ViewGroup) adView.findViewById(R.id.ad_root);
        iconView = (MaterialImageViewCompat) adView.findViewById(R.id.ad_icon);
        titleView = (TextView) adView.findViewById(R.id.ad_title);
        descriptionView = (TextView) adView.findViewById(R.id.ad_description);
        ctaView = (TextView) adView.findViewById(R.id.ad_action);
        bannerView = (MaterialMediaViewCompat) adView.findViewById(R.id.ad_banner);
        adTagView = adView.findViewById(R.id.ad_tag);
        // ad_choice is resolved from the business library's R class rather than the app's, so the
        // layout must use that library's id.
        adChoiceView = (ImageView) adView.findViewById(com.daltedex.business.R.id.ad_choice);
        flurryLogo = (ImageView) adView.findViewById(R.id.ad_flurry);
        optOutView = (ImageView) adView.findViewById(R.id.ad_opt);
        pangolinLogo = (ImageView) adView.findViewById(R.id.ad_pangolin);
    }

    /**
     * Returns the inflated top view. This differs from getRootView, which returns the ad_root
     * child found inside it.
     */
    public BBaseMaterialViewCompat getAdView() {
        return adView;
    }

    @Override
    public View getRootView() {
        return rootView;
    }

    @Override
    public View getTitleView() {
        return titleView;
    }

    @Override
    public View getIconView() {
        return iconView;
    }

    @Override
    public View getBannerView() {
        return bannerView;
    }

    @Override
    public View getDescriptionView() {
        return descriptionView;
    }

    @Override
    public View getCTAView() {
        return ctaView;
    }

    @Override
    public View getAdChoiceView() {
        return adChoiceView;
    }

    @Override
    public View getAdTagView() {
        return adTagView;
    }

    @Override
    public ImageView getOptOutView() {
        return optOutView;
    }

    @Override
    public ImageView getFlurryBrandLogo() {
        return flurryLogo;
    }

    @Override
    public ImageView getPangolinLogo() {
        return pangolinLogo;
    }

    /**
     * Only the banner media view receives the material, together with the value from
     * bbase.cbk().cba(). The title, icon and other views are not filled here.
     */
    public void bindMaterial(IEmbeddedMaterial material) {
        bannerView.setEmbeddedMaterial(material, bbase.cbk().cba());
    }

    @Override
    public float getRatio() {
        // -1 means no ratio was set; fall back to the default
        return aspectRatio != -1f
                ? aspectRatio
                : 1.9f;
    }

    /**
     * Read on every getRatio call. For example, 1.5f makes getRatio return 1.5, and passing -1
     * restores the 1.9 default.
     */
    public void setAspectRatio(float aspectRatio) {
        this.aspectRatio = aspectRatio;
    }
}
