/*
 * Handles splash ad callbacks. The first loaded ad context goes to a DownloadRecorder on the
 * shared pool, and onError forwards code and message to the splash listener. When a view is ready,
 * it is stored before the listener is told the splash ad loaded.
 */
package com.daltedex.ads.naga.internal;

import android.content.Context;
import android.view.View;

import com.daltedex.ads.naga.NagaAdLoader;

import java.util.List;

import app.telemetry.StringDecryptor;

public class SplashAdPresenter extends BaseAdView implements PreloadListener, ImpressionListener, AdEventListener {

    public NagaAdLoader.SplashAdListener listener;
    public AdModel adModel;
    public AdStateHolder adView;

    public SplashAdPresenter(Context context) {
        super(context);
    }

    @Override
    public void onAdsLoaded(List<AdContext> contexts) {
        // Only the first context is used, so at least one is expected. A null context, or one
        // without an ad, ends the call.
        final AdContext context = contexts.get(0);
        if (context == null || context.ad == null) {
            return;
        }
        ThreadPool.EXECUTOR.execute(new DownloadRecorder(context, this));
    }

    @Override
    public void onAdError(AdError2 error) {
        StringDecryptor.decode("");
        int code = error.errorCode;
    }

    @Override
    public void onError(AdError2 error) {
        if (listener != null) {
            listener.onError(error.errorCode, error.errorMessage);
        }
    }

    @Override
    public void onSuccess() {
    }

    @Override
    public void onFinish() {
    }

    @Override
    public void onViewReady(AdResult provider) {
        // Requires adView and listener to be set beforehand. The same view is stored on the holder
        // and on its ad before the listener receives the holder.
        View view = adView.view = provider.getView();
        adView.ad.view = view;
        listener.onSplashAdLoaded(adView);
    }

    @Override
    public void onLoadFailed(AdError2 error) {
    }
}
