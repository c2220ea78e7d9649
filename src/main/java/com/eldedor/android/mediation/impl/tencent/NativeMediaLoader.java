/*
 * Requests one native media ad for an app id and placement. It records a load-request event, notes
 * the start time, and creates the SDK ad manager with a NativeAdListener that reports results back
 * to this loader. Each request gets a new manager and listener, and nothing here keeps the manager
 * after the call. Timeouts are not supported, while eCPM updates are.
 */
package com.eldedor.android.mediation.impl.tencent;

import android.content.Context;
import android.os.SystemClock;

import com.eldedor.android.mediation.impl.IMaterialLoaderType;
import com.eldedor.android.mediation.impl.LoadImpl;
import com.qq.e.ads.nativ.NativeMediaAD;

import java.util.HashMap;

import app.telemetry.StringDecryptor;

public class NativeMediaLoader extends LoadImpl {

    private String appId;

    public NativeMediaLoader(String appId, int sspId, String placement, IMaterialLoaderType mAdType) {
        super(sspId, placement, mAdType);
        this.appId = appId;
    }

    @Override
    public void requestMediation(Context context, int index) {
        HashMap<String, Object> loadInfo = new HashMap<>();
        loadInfo.put(StringDecryptor.decode(""), mPlacement);
        loadInfo.put(StringDecryptor.decode(""), mMediationSpace);
        TCPlatform.platformUniform.getDataCollector().recordData(StringDecryptor.decode(""), loadInfo);

        // Taken after the request event is recorded, so the latency in NativeAdListener counts
        // from manager creation.
        long startTime = SystemClock.elapsedRealtime();
        NativeMediaAD adManager = new NativeMediaAD(context, appId, mPlacement, new NativeAdListener(this, startTime, context));
        // Asks for a single ad; NativeAdListener still sorts whatever list comes back by eCPM.
        adManager.loadAD(1);
    }

    @Override
    public long getMaxTimeOutTime() {
        return 0;
    }

    @Override
    public boolean supportTimeOut() {
        return false;
    }

    @Override
    public void onTimeOut() {

    }

    @Override
    public boolean supportEcpmUpdate() {
        return true;
    }

    @Override
    public int getSSPId() {
        return 101;
    }

}
