package com.daltedex.ads.naga.internal;

import com.daltedex.ads.naga.AppDownloadListener;

import org.json.JSONObject;

import app.telemetry.StringDecryptor;

public class DownloadStatusListener implements AppDownloadListener {
    public final String packageName;
    public final String url;
    public AdUnit adUnit;
    public final EventTracker tracker;

    public DownloadStatusListener(String packageName, String url, AdUnit unit, EventTracker tracker) {
        this.packageName = packageName;
        this.url = url;
        this.adUnit = unit;
        this.tracker = tracker;
    }

    @Override
    public void onDownloadActive(long currentSize, long totalSize, String downloadHash) {
        if (this.tracker != null) {
            final JSONObject data = new JSONObject();
            this.tracker.putCurrentSize(data, currentSize);
            this.tracker.putTotalSize(data, totalSize);
            ((JsDispatcher) this.tracker.sink).dispatch(data.toString(), StringDecryptor.decode(""));
        }
    }

    @Override
    public void onDownloadPaused(long currentSize, long totalSize, String downloadHash) {
        if (this.tracker != null) {
            final JSONObject data = new JSONObject();
            this.tracker.putCurrentSize(data, currentSize);
            this.tracker.putTotalSize(data, totalSize);
            ((JsDispatcher) this.tracker.sink).dispatch(data.toString(), StringDecryptor.decode(""));
        }
    }

    @Override
    public void onDownloadFailed(long currentSize, long totalSize, String downloadHash) {
        if (this.tracker != null) {
            final JSONObject data = new JSONObject();
            this.tracker.putCurrentSize(data, currentSize);
            this.tracker.putTotalSize(data, totalSize);
            ((JsDispatcher) this.tracker.sink).dispatch(data.toString(), StringDecryptor.decode(""));
        }
    }

    @Override
    public void onDownloadFinished(long totalBytes, String downloadHash) {
        if (this.tracker != null) {
            ((JsDispatcher) this.tracker.sink).dispatch(null, StringDecryptor.decode(""));
        }
    }

    @Override
    public void onInstalled(String url, String packageName) {
    }

    @Override
    public void onIdle() {
    }
}
