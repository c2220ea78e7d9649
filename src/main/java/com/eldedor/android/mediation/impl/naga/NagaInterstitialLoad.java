/*
 * Loads a Naga interstitial for one mediation space. requestMediation builds the ad slot with a
 * JSON extra and hands the answer to NagaLoadCallback, which reports price and result back.
 */
package com.eldedor.android.mediation.impl.naga;

import android.content.Context;
import android.text.TextUtils;

import com.daltedex.ads.naga.NagaAdLoader;
import com.daltedex.ads.naga.NagaAdSlot;
import com.daltedex.ads.naga.NagaAds;
import com.eldedor.android.mediation.impl.IMaterialLoaderType;
import com.eldedor.android.mediation.impl.LoadImpl;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import app.telemetry.StringDecryptor;

public class NagaInterstitialLoad extends LoadImpl {
    public NagaInterstitialLoad(int mediationSpace, String adm, IMaterialLoaderType type) {
        super(mediationSpace, adm, type);
    }
    
    @Override
    public void requestMediation(Context context, int orientation) {
        NagaAdLoader adLoader = NagaAds.createAdLoader(context);
        // The JSON carries the mediation space and, when non-empty, the search id, then every SSP
        // extra. An extra with the same key replaces the earlier value.
        JSONObject json = new JSONObject();
        try {
            json.put(StringDecryptor.decrypt("ERA="), mMediationSpace);
            if (!TextUtils.isEmpty(mSearchId)) {
                json.put(StringDecryptor.decrypt("Fg=="), mSearchId);
            }
            if (mSSPExtras != null && !mSSPExtras.isEmpty()) {
                for (Map.Entry<String, Object> sspExtra : mSSPExtras.entrySet()) {
                    json.put(sspExtra.getKey(), sspExtra.getValue());
                }
            }
        } catch (JSONException e) {
            // On JSONException the partly filled JSON is still sent.
            e.printStackTrace();
        }
        NagaAdSlot adSlot = new NagaAdSlot.Builder()
                .placementId(mPlacement)
                .placementItemIds(mMergedLineItemIds)
                .mediaExtra(json.toString())
                .build();
        NagaLoadCallback loadCallback = new NagaLoadCallback(this, context);
        // The result arrives asynchronously in NagaLoadCallback.
        adLoader.loadInterstitialAd(adSlot, loadCallback);
    }
    
    @Override
    public void onTimeOut() {
    
    }
    
    @Override
    public long getMaxTimeOutTime() {
        return 0;
    }
    
    @Override
    public boolean supportTimeOut() {
        // Timeouts are unsupported, so onTimeOut is empty and the maximum is 0.
        return false;
    }
    
    @Override
    public boolean supportEcpmUpdate() {
        // The callback reports the ad price, or a failed update, for every load result.
        return true;
    }

    @Override
    public int getSSPId() {
        // Fixed SSP id 118, the same value NagaSplashLoad returns.
        return 118;
    }
}
