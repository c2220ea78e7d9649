/*
 * Turns Naga interstitial results into calls on its load: an eCPM update or failure first, then
 * load success or failure.
 */
package com.eldedor.android.mediation.impl.naga;

import android.content.Context;

import com.daltedex.ads.naga.InterstitialAd;
import com.daltedex.ads.naga.NagaAdLoader;

import app.telemetry.StringDecryptor;

class NagaLoadCallback implements NagaAdLoader.InterstitialAdListener {
    final NagaInterstitialLoad owner;
    final Context context;
    
    NagaLoadCallback(NagaInterstitialLoad owner, Context context) {
        this.owner = owner;
        this.context = context;
    }
    
    @Override
    public void onError(int code, String message) {
        owner.onEcpmUpdateFailed();
        // On error, the eCPM failure is reported before the load failure.
        owner.onLoadFailed(code, message);
    }
    
    @Override
    public void onInterstitialAdLoaded(InterstitialAd ad) {
        if (ad != null) {
            double price = ad.getPrice();
            // A price above 0 is reported as eCPM; 0 or less counts as a failed update, but the
            // load still succeeds.
            if (price > 0) {
                owner.onEcpmUpdated(price);
            } else {
                owner.onEcpmUpdateFailed();
            }
            owner.onLoadSucceed(new NagaPopupMaterial(context, ad));
        } else {
            owner.onEcpmUpdateFailed();
            owner.onLoadFailed(StringDecryptor.decrypt(""));
        }
    }
    
    @Override
    public void onInterstitialAdCached() {
        
    }
}
