package com.daltedex.ads.naga.internal;

import com.daltedex.ads.naga.NagaAds;

import org.json.JSONObject;

import app.telemetry.StringDecryptor;

public class ConfigFetchTask implements Runnable {

    public final ConfigCallback callback;

    public ConfigFetchTask(ConfigCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        final String endpoint = StringDecryptor.decrypt("");
        try {
            final String url = UrlParams.buildUrl(endpoint, AdUtils.commonParams(NagaAds.getContext()));
            final String json = AdUtils.httpGet(url);
            JSONObject object = new JSONObject(json);
            // only a 200 status carries a config object
            ConfigResponse configResponse = object.getInt(StringDecryptor.decrypt("")) == 200
                    ? new ConfigResponse(object.getJSONObject(StringDecryptor.decrypt("")), callback.settings) : null;
            callback.onConfigLoaded(configResponse);
        } catch (Throwable e) {
            if (callback.pendingTask == this) {
                callback.pendingTask = null;
            }
            return;
        }
        if (callback.pendingTask == this) {
            callback.pendingTask = null;
        }
    }
}
