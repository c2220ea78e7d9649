/*
 * Shows a splash ad as one full-size image. setData checks the creative's image URL, records an
 * elapsed-time value in the ad context, then builds the view. initView loads the image with
 * caching into a FIT_XY ImageView, wires clicks, adds the inherited layout and registers a
 * pre-draw listener. Any exception while building becomes an AdException with VIEW_INIT_FAILED.
 */
package com.daltedex.ads.naga.internal;

import android.content.Context;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import app.telemetry.StringDecryptor;

public class SplashImageView extends SplashSkipView {

    public SplashImageView(Context context) {
        super(context);
    }


    public final void initView() {
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        ImageLoader loader = new ImageLoader(context);
        final String imageUrl = adData.creative.imageUrl;
        loader.useCache = true;
        loader.url = imageUrl;
        loader.into(imageView);
        // A click hides the container before the creative's click URL is handled with a null
        // second argument.
        imageView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                hideContainer();
                handleClick(adData.creative.clickUrl, null);
            }
        });

        adContext.put(StringDecryptor.decode(""), String.valueOf(SystemClock.elapsedRealtime()));

        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        params.gravity = Gravity.CENTER;
        addView(imageView, params);
        buildLayout();

        // Adding a listener to a dead ViewTreeObserver throws, so registration happens only while
        // it is alive.
        if (getViewTreeObserver().isAlive()) {
            getViewTreeObserver().addOnPreDrawListener(new SplashPreDrawListener(this));
        }
    }

    @Override
    public void setData(AdData3 data) throws AdException {
        super.setData(data);
        // Only network URLs pass. This check runs before any view work, so a bad creative fails
        // with INVALID_IMAGE_URL rather than VIEW_INIT_FAILED.
        if (!UrlParams.isNetworkUrl(adData.creative.imageUrl)) {
            throw new AdException(AdError2.INVALID_IMAGE_URL);
        }
        try {
            adContext.put(StringDecryptor.decode(""), String.valueOf(SystemClock.elapsedRealtime()));
            initView();
        } catch (Exception e) {
            throw new AdException(AdError2.VIEW_INIT_FAILED);
        }
    }

    @Override
    public void markFinished() {
        super.markFinished();
    }
}
