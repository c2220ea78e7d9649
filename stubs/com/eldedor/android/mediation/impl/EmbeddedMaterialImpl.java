// Stand-in for the ad mediation core's native material base (com.eldedor.android.mediation.impl.EmbeddedMaterialImpl),
// declared by no file here: a loaded native ad whose texts, icon, image or video the app puts into its own views and
// whose views it registers for clicks. Called members only; a platform's material answers for itself.
package com.eldedor.android.mediation.impl;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.eldedor.android.mediation.api.ISSPMedia;

public abstract class EmbeddedMaterialImpl extends MaterialImpl {
    private Object appDownloadListener;

    public abstract String getTitle();

    public abstract String getDescription();

    public abstract String getActionTitle();

    public abstract String getIconUrl();

    public abstract String getBannerUrl();

    // 0: an image; a platform whose ad carries a video view says so.
    public int getMediaType() {
        return 0;
    }

    // The shape of the ad's image, when its platform doesn't tell it: not known (0).
    public float getHeightWidthRatio() {
        return 0f;
    }

    public int getImageOrientation() {
        return 0;
    }

    // The ad's banner image as its media.
    public ISSPMedia getMedia(Context context, boolean useViewMedia) {
        final ImageView imageView = new ImageView(context);
        return new ISSPMedia() {
            @Override
            public View getMediaView() {
                return imageView;
            }

            @Override
            public void loadMedia() {
                Glide.with(imageView.getContext()).load(getBannerUrl()).into(imageView);
            }

            @Override
            public void recycle() {
                imageView.setImageDrawable(null);
            }

            @Override
            public boolean supportCut() {
                return true;
            }
        };
    }

    public void enablePauseIcon(android.graphics.Bitmap pauseIcon, int width) {
    }

    // The platform's logo beside the ad; a platform that has one sets it.
    public void setUpExtraLogo(ImageView logoImageView) {
    }

    public boolean registerView(Context context, View clickView) {
        return false;
    }

    public void unRegisterView() {
    }

    public View wrapMaterialView(View rootView, View titleView, View descView, View mediaView, View actionView, View logoView) {
        return rootView;
    }

    // The host's listener of the app download behind the ad.
    public void setAppDownloadListener(Object listener) {
        appDownloadListener = listener;
    }
}
