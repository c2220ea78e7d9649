/*
 * Loads and shows a Naga splash ad in the given parent. The JSON extra is built as in the
 * interstitial load. NagaSplashListener reports back through the package-private helpers below,
 * which forward to the base load's callbacks.
 */
package com.eldedor.android.mediation.impl.naga;

import android.app.Activity;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.daltedex.ads.naga.NagaAdLoader;
import com.daltedex.ads.naga.NagaAdSlot;
import com.daltedex.ads.naga.NagaAds;
import com.eldedor.android.mediation.impl.IMaterialLoaderType;
import com.eldedor.android.mediation.impl.MaterialImpl;
import com.eldedor.android.mediation.impl.SplashLoadImpl;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import app.telemetry.StringDecryptor;

public class NagaSplashLoad extends SplashLoadImpl {
    public NagaSplashLoad(int mediationSpace, String ssp, IMaterialLoaderType type) {
        super(mediationSpace, ssp, type);
    }
    
    @Override
    public void onTimeOut() {

    }
    
    @Override
    public void requestAndShow(Activity activity, ViewGroup parent) {
        NagaAdLoader adLoader = NagaAds.createAdLoader(activity);
        JSONObject json = new JSONObject();
        try {
            // Same fields as the interstitial request: mediation space, the search id only when
            // non-empty, then each SSP extra, with later keys overwriting.
            json.put(StringDecryptor.decrypt(""), mMediationSpace);
            if (!TextUtils.isEmpty(mSearchId)) {
                json.put(StringDecryptor.decrypt(""), mSearchId);
            }
            if (mSSPExtras != null && !mSSPExtras.isEmpty()) {
                for (Map.Entry<String, Object> sspExtra : mSSPExtras.entrySet()) {
                    json.put(sspExtra.getKey(), sspExtra.getValue());
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        NagaAdSlot adSlot = new NagaAdSlot.Builder()
                .placementId(mPlacement)
                .mediaExtra(json.toString())
                .placementItemIds(mMergedLineItemIds)
                .build();
        // The listener gets the parent to show in and the base class's splashListener.
        NagaSplashListener listener = new NagaSplashListener(this, parent, splashListener);
        adLoader.loadSplashAd(adSlot, listener);
    }
    
    @Override
    public long getMaxTimeOutTime() {
        return 0;
    }

    @Override
    public boolean supportTimeOut() {
        return false;
    }

    void updateEcpm(double ecpm) {
        // An eCPM above 0 is reported; 0 or less is a failed update.
        if (ecpm > 0) {
            onEcpmUpdated(ecpm);
        } else {
            onEcpmUpdateFailed();
        }
    }
    
    void failLoad() {
        onLoadFailed(StringDecryptor.decrypt(""));
    }
    
    void failLoadWithReason(int code, String reason) {
        onLoadFailed(code, reason);
    }
    
    void succeedLoad(MaterialImpl material) {
        onLoadSucceed(material);
    }

    @Override
    public int getSSPId() {
        return 118;
    }
}
