// Stand-in for the Pangle adapter's splash listener (com.eldedor.android.mediation.impl.toutiao.SplashLoadListener),
// declared by no file here: Pangle's answer to a splash request. A failure or timeout fails the load; a loaded splash
// is put into the container, told to the app's splash listener and handed to the load.
package com.eldedor.android.mediation.impl.toutiao;

import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.eldedor.android.mediation.api.ISplashListener;

class SplashLoadListener implements TTAdNative.SplashAdListener {
    final TTSplashLoad load;
    final ViewGroup container;
    final ISplashListener splashListener;

    SplashLoadListener(TTSplashLoad load, ViewGroup container, ISplashListener splashListener) {
        this.load = load;
        this.container = container;
        this.splashListener = splashListener;
    }

    @Override
    public void onError(int code, String message) {
        load.reportLoadFailure(code);
    }

    // Pangle gives no code for a timeout (0).
    @Override
    public void onTimeout() {
        load.reportLoadFailure(0);
    }

    @Override
    public void onSplashAdLoad(TTSplashAd ad) {
        View view = ad == null ? null : ad.getSplashView();
        if (view == null) {
            load.reportLoadFailure(0);
            return;
        }
        container.removeAllViews();
        container.addView(view);
        load.reportLoadSuccess(new SplashMaterial(ad));
        if (splashListener != null) {
            splashListener.onPresent();
        }
    }
}
