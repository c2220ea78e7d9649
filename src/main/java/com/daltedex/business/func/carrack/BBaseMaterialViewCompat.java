/*
 * A FrameLayout that fills a caller-supplied ICustomMaterialView with a material's content and
 * hands it to MediationHub for registration. bindMaterial passes through to bindMaterialWithStyle
 * with style 0. That method clears old children and borders the container and the banner. It then
 * fills the banner, title, icon, description and action slots found through MaterialViewHolder,
 * registers them, and adds the returned view. Last, it calls material.onShown.
 */
package com.daltedex.business.func.carrack;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.daltedex.business.R;
import com.eldedor.android.mediation.api.ICustomMaterialView;
import com.eldedor.android.mediation.api.IEmbeddedMaterial;
import com.eldedor.android.mediation.api.IMaterialMediaView;

import app.telemetry.BorderDelegate;
import app.telemetry.MaterialViewHolder;
import app.telemetry.MediationHub;

public class BBaseMaterialViewCompat extends FrameLayout {
    public BBaseMaterialViewCompat(Context context) {
        super(context);
    }

    public BBaseMaterialViewCompat(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BBaseMaterialViewCompat(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    private BorderDelegate borderDelegate;

    public BorderDelegate getBorderDelegate() {
        if (borderDelegate == null) {
            borderDelegate = new BorderDelegate();
        }
        return borderDelegate;
    }

    public void bindMaterial(ICustomMaterialView materialView, IEmbeddedMaterial material) {
        bindMaterialWithStyle(materialView, material, 0);
    }

    public void bindMaterialWithStyle(ICustomMaterialView materialView, IEmbeddedMaterial material, int style) {
        // If either argument is null, the call does nothing: no children are cleared and onShown
        // is not called.
        if (materialView == null || material == null) {
            return;
        }
        getBorderDelegate().applyBorder(this, material);
        // Clears the previous binding, so repeated calls leave only the newly registered view as
        // this container's child.
        removeAllViews();
        MaterialViewHolder holder = new MaterialViewHolder(materialView);
        // Each slot is filled only when the holder returns a view of the expected class, so a
        // layout may leave out any slot. The banner must be a ViewGroup because the media view is
        // added inside it at full width and wrapped height.
        if (holder.getBannerView() != null && holder.getBannerView() instanceof ViewGroup) {
            getBorderDelegate().applyBannerBorder(materialView.getBannerView(), material);
            IMaterialMediaView mediaView = MediationHub.mediation.createMaterialMediaView();
            mediaView.setMediaStyle(style);
            mediaView.setEmbeddedMaterial(material);
            mediaView.setFitType(1);
            View target = mediaView.getView();
            target.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            ((ViewGroup) holder.getBannerView()).addView(target);
        }
        if (holder.getTitleView() != null && holder.getTitleView() instanceof TextView) {
            ((TextView) holder.getTitleView()).setText(material.getTitle());
        }
        // A missing icon or an empty description hides that slot with GONE. The action slot is
        // never hidden; without an action title it shows the R.string.open_connection text.
        if (holder.getIconView() != null && holder.getIconView() instanceof ImageView) {
            if (material.hasIcon()) {
                material.loadIcon((ImageView) holder.getIconView());
            } else {
                holder.getIconView().setVisibility(GONE);
            }
        }
        if (holder.getDescriptionView() != null && holder.getDescriptionView() instanceof TextView) {
            if (!TextUtils.isEmpty(material.getDescription())) {
                ((TextView) holder.getDescriptionView()).setText(material.getDescription());
            } else {
                holder.getDescriptionView().setVisibility(GONE);
            }
        }
        if (holder.getCTAView() != null && holder.getCTAView() instanceof TextView) {
            if (!TextUtils.isEmpty(material.getActionTitle())) {
                ((TextView) holder.getCTAView()).setText(material.getActionTitle());
            } else {
                ((TextView) holder.getCTAView()).setText(R.string.open_connection);
            }
        }
        View sdkView;
        // When the holder has extra params, they go through the three-argument registration
        // overload. The returned view may be null, in which case nothing is added.
        if (holder.hasExtraParams()) {
            sdkView = MediationHub.mediation.registerCustomMaterialView(holder, material, holder.getExtraParams());
        } else {
            sdkView = MediationHub.mediation.registerCustomMaterialView(holder, material);
        }
        if (sdkView != null) {
            sdkView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            // An Android View can have only one parent, and addView throws IllegalStateException
            // otherwise, so the view is first detached from any current parent. Index 0 puts it
            // first in child and draw order.
            ViewParent viewParent = sdkView.getParent();
            if (viewParent instanceof ViewGroup) {
                ((ViewGroup) viewParent).removeView(sdkView);
            }
            addView(sdkView, 0);
        }
        // Runs after registration whether or not a view came back.
        material.onShown();
    }

}
