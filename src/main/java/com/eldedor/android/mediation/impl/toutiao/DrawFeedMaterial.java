/*
 * Adapts a draw-feed ad to the FeedAdMaterial contract and adds video controls and its own media
 * view. The constructor turns off video interruption and attaches two SDK listeners;
 * enablePauseIcon later turns interruption on and sets the icon. When cut media is requested and
 * the SDK has an ad view, that view is placed in a full-size MediaFrameLayout wrapper; otherwise
 * the base feed media is used. wrapMaterialView registers one extra tagged view before the base
 * wrapping.
 */
package com.eldedor.android.mediation.impl.toutiao;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.TTDrawFeedAd;
import com.eldedor.android.mediation.api.ISSPMedia;

import app.telemetry.StringDecryptor;

public class DrawFeedMaterial extends FeedAdMaterial {

    private TTDrawFeedAd drawAd;
    boolean paused = false;
    boolean pauseIconEnabled = false;

    DrawFeedMaterial(TTDrawFeedAd ad, Context context) {
        super(ad, context);
        drawAd = ad;
        // Interruption stays off unless enablePauseIcon turns it on together with the icon.
        ad.setCanInterruptVideoPlay(false);
        ad.setVideoAdListener(new DrawFeedAdListener(this));
        ad.setDrawVideoListener(new DrawVideoListener(this));
    }

    @Override
    public int getMaterialType() {
        return 68;
    }

    @Override
    public void enablePauseIcon(Bitmap pauseIcon, int width) {
        pauseIconEnabled = true;
        drawAd.setCanInterruptVideoPlay(true);
        drawAd.setPauseIcon(pauseIcon, width);
    }

    @Override
    public float getHeightWidthRatio() {
        // Image mode 15 fixes the ratio at 16/9, about 1.78, so height exceeds width. Other modes
        // use the base calculation.
        if (drawAd.getImageMode() == 15) {
            return 16.0f / 9.0f;
        } else {
            return super.getHeightWidthRatio();
        }
    }

    @Override
    public ISSPMedia getMedia(Context context, boolean cut) {
        View feedView = drawAd.getAdView();
        // A null ad view, or cut set to false, falls back to the base media.
        if (feedView != null && cut) {
            return new DrawMediaWrapper(feedView);
        } else {
            return super.getMedia(context, cut);
        }
    }

    @Override
    public View wrapMaterialView(View view, View titleLabel, View descLabel, View mediaView, View actionButton, View logoView) {
        // The tagged view is searched for anywhere under the root. If it is absent, only the base
        // registration applies.
        View ic = view.findViewWithTag(StringDecryptor.decode(""));
        if (ic != null) {
            registerView(view.getContext(), ic);
        }
        return super.wrapMaterialView(view, titleLabel, descLabel, mediaView, actionButton, logoView);
    }

    /**
     * Holds the SDK's ad view inside a container that fills its parent. It reports no cut support
     * and has nothing of its own to load or recycle.
     */
    class DrawMediaWrapper implements ISSPMedia {
        private FrameLayout mediaContainer;

        DrawMediaWrapper(View feedView) {
            mediaContainer = new MediaFrameLayout(this, feedView.getContext(), DrawFeedMaterial.this);
            mediaContainer.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
            mediaContainer.addView(feedView);
            mediaContainer.setTag(StringDecryptor.decode(""));
        }

        @Override
        public boolean supportCut() {
            return false;
        }

        @Override
        public View getMediaView() {
            return mediaContainer;
        }

        @Override
        public void loadMedia() {

        }

        @Override
        public void recycle() {

        }
    }
}
