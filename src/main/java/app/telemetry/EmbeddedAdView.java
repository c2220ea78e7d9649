/*
 * Inflates an ad layout whose root must be a BBaseMaterialViewCompat. The constructor resolves
 * every child view by id once and exposes them through the RatioMaterialView getters. bindMaterial
 * fills only the icon, title, description and call-to-action from an IEmbeddedMaterial; bind
 * forwards to it after a null check. The banner, tag, choice, opt-out and logo views are only
 * exposed here, not filled. Construction fails if any id is absent or its view has another type.
 */
package app.telemetry;

import android.content.Context;
import android.text.TextUtils;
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

import org.jetbrains.annotations.NotNull;

import kotlin.TypeCastException;

public final class EmbeddedAdView implements RatioMaterialView {

    /**
     * The inflated layout root. Every findViewById below searches from it, and callers get it
     * through getAdView to attach it.
     */
    private final BBaseMaterialViewCompat adView;
    @NotNull
    private final ViewGroup rootView;
    @NotNull
    private final MaterialImageViewCompat iconView;
    @NotNull
    private final TextView titleView;
    @NotNull
    private final TextView descriptionView;
    @NotNull
    private final TextView ctaView;
    @NotNull
    private final MaterialMediaViewCompat bannerView;
    @NotNull
    private final View adTagView;
    @NotNull
    private final ImageView adChoiceView;
    @NotNull
    private final ImageView optOutView;
    @NotNull
    private final ImageView flurryLogo;
    @NotNull
    private final ImageView pangolinLogo;
    /**
     * Stored exactly as passed to the constructor, with no range check; getRatio returns it
     * unchanged.
     */
    private final float ratio;

    @Override
    public float getRatio() {
        return ratio;
    }

    public final BBaseMaterialViewCompat getAdView() {
        return adView;
    }

    @Override
    @NotNull
    public View getRootView() {
        return rootView;
    }

    @Override
    @NotNull
    public View getTitleView() {
        return titleView;
    }

    @Override
    @NotNull
    public View getIconView() {
        return iconView;
    }

    @Override
    @NotNull
    public View getBannerView() {
        return bannerView;
    }

    @Override
    @NotNull
    public View getDescriptionView() {
        return descriptionView;
    }

    @Override
    @NotNull
    public View getCTAView() {
        return ctaView;
    }

    @Override
    @NotNull
    public View getAdChoiceView() {
        return adChoiceView;
    }

    @Override
    @NotNull
    public View getAdTagView() {
        return adTagView;
    }

    @Override
    @NotNull
    public ImageView getOptOutView() {
        return optOutView;
    }

    @Override
    @NotNull
    public ImageView getFlurryBrandLogo() {
        return flurryLogo;
    }

    @Override
    @NotNull
    public ImageView getPangolinLogo() {
        return pangolinLogo;
    }

    public final void bindMaterial(@NotNull IEmbeddedMaterial material) {
        Preconditions2.checkParameterIsNotNull(material, StringDecryptor.decode(""));

        // The icon is loaded only when the material reports one. The ad manager's icon size goes
        // to the compat view's getImageView, and the result is the target passed to loadIcon.
        if (material.hasIcon()) {
            MaterialImageViewCompat $this$run = this.iconView;
            AdManager2 manager = bbase.adManager();
            Preconditions2.checkExpressionValueIsNotNull(manager, StringDecryptor.decode(""));
            material.loadIcon($this$run.getImageView(manager.getIconSize()));
        }


        // Each text is set only when TextUtils.isEmpty is false, which covers both null and "". An
        // empty field therefore keeps whatever text the view already shows, including text from an
        // earlier bind.
        CharSequence title = (CharSequence) material.getTitle();
        if (!TextUtils.isEmpty(title)) {
            this.titleView.setText(title);
        }
        CharSequence desc = (CharSequence) material.getDescription();
        if (!TextUtils.isEmpty(desc)) {
            this.descriptionView.setText(desc);
        }
        CharSequence cta = (CharSequence) material.getActionTitle();
        if (!TextUtils.isEmpty(cta)) {
            this.ctaView.setText(cta);
        }
    }

    /**
     * Repeats the null check on material, then does all its work through bindMaterial.
     */
    public final void bind(@NotNull IEmbeddedMaterial material) {
        Preconditions2.checkParameterIsNotNull(material, StringDecryptor.decode(""));
        bindMaterial(material);
    }

    public EmbeddedAdView(@NotNull Context context, int layout, float ratio) {
        Preconditions2.checkParameterIsNotNull(context, StringDecryptor.decode(""));
        // Inflated with no parent and attachToRoot false, so the caller must add adView to a
        // container itself.
        View itemView = LayoutInflater.from(context).inflate(layout, null, false);
        // A null inflate result raises TypeCastException here rather than a NullPointerException
        // at the cast.
        if (itemView == null) {
            throw new TypeCastException(StringDecryptor.decode(""));
        }
        // Throws ClassCastException if the layout's root element is not a BBaseMaterialViewCompat.
        this.adView = (BBaseMaterialViewCompat) itemView;

        // The same pattern repeats for each id: a missing id returns null and fails the not-null
        // check, and a view of the wrong class fails the cast. Every one of these ids must exist
        // in any layout passed in.
        View findViewById = this.adView.findViewById(R.id.ad_root);
        Preconditions2.checkExpressionValueIsNotNull(findViewById, StringDecryptor.decode(""));
        this.rootView = (ViewGroup) findViewById;

        View findViewById2 = this.adView.findViewById(R.id.ad_icon);
        Preconditions2.checkExpressionValueIsNotNull(findViewById2, StringDecryptor.decode(""));
        this.iconView = (MaterialImageViewCompat) findViewById2;

        View findViewById3 = this.adView.findViewById(R.id.ad_title);
        Preconditions2.checkExpressionValueIsNotNull(findViewById3, StringDecryptor.decode(""));
        this.titleView = (TextView) findViewById3;

        View findViewById4 = this.adView.findViewById(R.id.ad_description);
        Preconditions2.checkExpressionValueIsNotNull(findViewById4, StringDecryptor.decode(""));
        this.descriptionView = (TextView) findViewById4;

        View findViewById5 = this.adView.findViewById(R.id.ad_action);
        Preconditions2.checkExpressionValueIsNotNull(findViewById5, StringDecryptor.decode(""));
        this.ctaView = (TextView) findViewById5;

        View findViewById6 = this.adView.findViewById(R.id.ad_banner);
        Preconditions2.checkExpressionValueIsNotNull(findViewById6, StringDecryptor.decode(""));
        this.bannerView = (MaterialMediaViewCompat) findViewById6;

        View findViewById7 = this.adView.findViewById(R.id.ad_tag);
        Preconditions2.checkExpressionValueIsNotNull(findViewById7, StringDecryptor.decode(""));
        this.adTagView = findViewById7;

        // This id comes from a different R class than the others, so the layout must declare it
        // under that resource.
        View findViewById8 = this.adView.findViewById(com.daltedex.business.R.id.ad_choice);
        Preconditions2.checkExpressionValueIsNotNull(findViewById8, StringDecryptor.decode(""));
        this.adChoiceView = (ImageView) findViewById8;

        View findViewById9 = this.adView.findViewById(R.id.ad_flurry);
        Preconditions2.checkExpressionValueIsNotNull(findViewById9, StringDecryptor.decode(""));
        this.flurryLogo = (ImageView) findViewById9;

        View findViewById10 = this.adView.findViewById(R.id.ad_opt);
        Preconditions2.checkExpressionValueIsNotNull(findViewById10, StringDecryptor.decode(""));
        this.optOutView = (ImageView) findViewById10;

        View findViewById11 = this.adView.findViewById(R.id.ad_pangolin);
        Preconditions2.checkExpressionValueIsNotNull(findViewById11, StringDecryptor.decode(""));
        this.pangolinLogo = (ImageView) findViewById11;

        this.ratio = ratio;
    }
}
