package com.eldedor.android.mediation.loader;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.view.ViewGroup;

import com.eldedor.android.mediation.api.ISplashListener;
import com.eldedor.android.mediation.core.CachedMaterial;
import com.eldedor.android.mediation.core.SplashAd2;
import com.eldedor.android.mediation.impl.LoadImpl;
import com.eldedor.android.mediation.impl.MaterialImpl;
import com.eldedor.android.mediation.impl.SplashLoadImpl;
import com.eldedor.android.mediation.sdk.DebugLogEvent;

import java.lang.ref.WeakReference;

import app.telemetry.StringDecryptor;

public class SplashLoader extends BaseMaterialLoader {

    private SplashLoadImpl splashImpl;

    private WeakReference<Activity> activityRef = null;
    private WeakReference<ViewGroup> containerRef = null;

    public SplashLoader(DebugLogEvent slotConfig, LoadImpl loadImpl, String sessionId, int requestTag, String customParam){
        super(slotConfig, loadImpl, sessionId, requestTag, customParam);
        this.splashImpl = (SplashLoadImpl) loadImpl;
    }

    @Override
    public void requestMediation(Context context, int timeOut, boolean retry) {
        if(!splashImpl.supportEcpmUpdate()) {
            onEcpmUpdated(0.0D);
        }
        splashImpl.setSearchId(getSearchId());

        Activity activity = null;
        if (activityRef != null) {
            activity = activityRef.get();
        }
        if (activity == null) {
            onLoadFailed(StringDecryptor.decode(""));
            return;
        }
        ViewGroup container = null;
        if (containerRef != null) {
            container = containerRef.get();
        }
        if (container == null) {
            onLoadFailed(StringDecryptor.decode(""));
            return;
        }
        splashImpl.setMergedLineItemIds(this.getMergedLineItemIds());
        splashImpl.requestAndShow(activity, container);
    }

    @Override
    CachedMaterial createMaterial(MaterialImpl materialImpl) {
        SplashAd2 splashAd2 = new SplashAd2(this.slotConfig, materialImpl, this.cacheTime, this.sequence);
        return splashAd2;
    }

    @Override
    Looper getLooper2() {
        return Looper.getMainLooper();
    }

    public void bindViews(WeakReference<Activity> activityReference, WeakReference<ViewGroup> containerReference, ISplashListener splashListener) {
        this.activityRef = activityReference;
        this.containerRef = containerReference;
        splashImpl.setSplashListener(splashListener);
        this.materialQueue.clear();
    }

    @Override
    public int getMaxCacheSize() {
        return 1;
    }

}
