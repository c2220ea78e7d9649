package app.telemetry;

import android.view.View;

import com.eldedor.android.mediation.api.IEmbeddedMaterial;

/**
 * The border of a material's view and of its banner, as the ad views set them when they bind a material. The
 * materials give no border setting, so the views keep the border their layout gives them.
 */
public class BorderDelegate {
    public void applyBorder(View view, IEmbeddedMaterial material) {
    }

    public void applyBannerBorder(View bannerView, IEmbeddedMaterial material) {
    }
}
