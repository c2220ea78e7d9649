/*
 * Receives native media SDK callbacks for one NativeMediaLoader request. When ads load, it picks
 * the one with the highest parsed eCPM and reports that price or its failure. It then records a
 * load event with the time elapsed since startTime and hands a new NativeMaterial to the loader.
 * Later video, exposure and click callbacks go to that material and to the platform tracker.
 */
package com.eldedor.android.mediation.impl.tencent;

import android.content.Context;
import android.os.SystemClock;

import com.qq.e.ads.nativ.NativeMediaAD;
import com.qq.e.ads.nativ.NativeMediaADData;
import com.qq.e.comm.util.AdError;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import app.telemetry.StringDecryptor;

/*package*/ class NativeAdListener implements NativeMediaAD.NativeMediaADListener {

    /**
     * elapsedRealtime taken in NativeMediaLoader just before the request, used as the base for
     * load latency.
     */
    final long startTime;

    /**
     * Set only in onADLoaded. The video, exposure and click callbacks use it without a null check,
     * so they rely on a successful load having come first.
     */
    private NativeMaterial material;

    final NativeMediaLoader loader;
    final Context context;

    /*package*/ NativeAdListener(NativeMediaLoader loader, long startTime, Context context) {
        this.loader = loader;
        this.startTime = startTime;
        this.context = context;
    }

    @Override
    public void onADLoaded(List<NativeMediaADData> list) {
        // A null or empty list is treated as no fill, reporting the eCPM failure before the load
        // failure, as onNoAD does.
        if (list == null || list.size() == 0) {
            loader.onEcpmUpdateFailed();
            loader.onLoadFailed(StringDecryptor.decode(""));
            return;
        }

        // highest eCPM first
        Collections.sort(list, (l, r) -> compareByEcpm(l, r));
        // After the descending sort, index 0 holds the best price; for example, levels parsing to
        // 3.5 and 12.0 put the 12.0 ad first.
        NativeMediaADData adData = list.get(0);
        if (adData == null) {
            loader.onEcpmUpdateFailed();
            loader.onLoadFailed(StringDecryptor.decode(""));
            return;
        }
        double ecpmLevel = TCPlatform.parseEcpm(adData.getECPMLevel());
        if (ecpmLevel > 0) {
            loader.onEcpmUpdated(ecpmLevel);
        } else {
            loader.onEcpmUpdateFailed();
        }

        // The creative label depends on whether the pattern type is 2, the same test
        // NativeMaterial uses in getMediaType and getMedia.
        String creative = StringDecryptor.decode(adData.getAdPatternType() == 2 ? "" : "");
        HashMap<String, Object> eventInfo = new HashMap<>();
        eventInfo.put(StringDecryptor.decode(""), loader.mPlacement);
        eventInfo.put(StringDecryptor.decode(""), loader.mMediationSpace);
        // Load latency in milliseconds, for example a start at 10000 and this callback at 10350
        // records 350.
        eventInfo.put(StringDecryptor.decode(""), SystemClock.elapsedRealtime() - startTime);
        eventInfo.put(StringDecryptor.decode(""), creative);
        TCPlatform.platformUniform.getDataCollector().recordData(StringDecryptor.decode(""), eventInfo);

        material = new NativeMaterial(context, adData);
        loader.onLoadSucceed(material);
    }

    @Override
    public void onNoAD(AdError adError) {
        loader.onEcpmUpdateFailed();
        loader.onLoadFailed(adError.getErrorCode(), adError.getErrorMsg());
        loader.recordErrorCode(StringDecryptor.decode(""), adError.getErrorCode());
    }

    @Override
    public void onADError(NativeMediaADData nativeMediaADData, AdError adError) {

    }

    @Override
    public void onADVideoLoaded(NativeMediaADData data) {
        // Hands the SDK's loaded data to the material, which binds it to its MediaView and starts
        // playback.
        material.bindAndPlay(data);
    }

    @Override
    public void onADExposure(NativeMediaADData data) {
        material.onSSPShown();
        TCPlatform.platformUniform.trackAdExpose(data, material);
    }

    @Override
    public void onADClicked(NativeMediaADData data) {
        material.onClick();
        TCPlatform.platformUniform.trackAdClick(material);
    }

    @Override
    public void onADStatusChanged(NativeMediaADData nativeMediaADData) {

    }

    /**
     * Double.compare receives the right ad first, so the sort runs in descending eCPM order.
     */
    private static int compareByEcpm(NativeMediaADData l, NativeMediaADData r) {
        double leftEcpm = TCPlatform.parseEcpm(l.getECPMLevel());
        double rightEcpm = TCPlatform.parseEcpm(r.getECPMLevel());
        return Double.compare(rightEcpm, leftEcpm);
    }
}
