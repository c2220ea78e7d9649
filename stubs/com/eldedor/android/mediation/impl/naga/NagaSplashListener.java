// Stand-in for the naga adapter's splash listener (com.eldedor.android.mediation.impl.naga.NagaSplashListener), declared
// by no file here: naga's answer to NagaSplashLoad's splash request. The naga loader answers every load with no fill,
// so its one answer here is the failure, handed to the load with naga's code and message.
package com.eldedor.android.mediation.impl.naga;

import android.view.ViewGroup;

import com.daltedex.ads.naga.NagaAdLoader;
import com.eldedor.android.mediation.api.ISplashListener;

class NagaSplashListener implements NagaAdLoader.SplashAdListener {
    final NagaSplashLoad load;

    NagaSplashListener(NagaSplashLoad load, ViewGroup container, ISplashListener splashListener) {
        this.load = load;
    }

    @Override
    public void onError(int code, String message) {
        load.failLoadWithReason(code, message);
    }
}
