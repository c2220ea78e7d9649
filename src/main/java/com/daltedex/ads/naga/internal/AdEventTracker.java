/*
 * Turns ad events into analytics reports. Each report method builds a string map, adds the ad's
 * platform, style, slot and info id when present, serializes the map with MapSerializer, and sends
 * it with AdUtils.sendEvent under a name from AdUtils.eventName. Impressions, failures and
 * visibility changes go through reportEvent with ids 110, 111 and 112. Status and click reports
 * use 106 and 107, and request results use the caller's id. Every public report method except
 * reportEvent catches any Throwable, so a failed report never reaches the caller. Map keys come
 * from StringDecryptor.decrypt.
 */
package com.daltedex.ads.naga.internal;

import com.daltedex.ads.naga.NagaAds;

import java.util.HashMap;
import java.util.Map;

import app.telemetry.StringDecryptor;

public class AdEventTracker {

    /**
     * The field is volatile so that, under the double-checked locking below, other threads never
     * see a partly constructed instance.
     */
    public static volatile AdEventTracker instance;

    public static AdEventTracker getInstance() {
        if (instance == null) {
            synchronized (AdEventTracker.class) {
                if (instance == null) {
                    instance = new AdEventTracker();
                }
            }
        }
        return instance;
    }

    /**
     * This method adds its fields to the caller's map in place, so that map must be mutable. The
     * context must not be null because context.data is read without a check, and exceptions here
     * propagate to the caller.
     */
    public final void reportEvent(int eventId, AdContext context, Map<String, String> extra) {
        AdData3 detail = context.data;
        if (detail != null) {
            extra.put(StringDecryptor.decrypt(""), String.valueOf(detail.platform));
            extra.put(StringDecryptor.decrypt(""), String.valueOf(context.data.style));
            extra.put(StringDecryptor.decrypt(""), String.valueOf(context.data.slot));
            AdInfo adInfo = context.data.info;
            if (adInfo != null) {
                extra.put(StringDecryptor.decrypt(""), String.valueOf(adInfo.id));
            }
        }
        AdUtils.sendEvent(AdUtils.eventName(eventId), MapSerializer.serialize(extra).toString());
    }

    public void reportStatus(String status, int adSource, String applyId) {
        try {
            // The cast expects commonParams to return a HashMap; any ClassCastException is caught
            // below like any other failure.
            Map<String, String> params = (HashMap<String, String>) AdUtils.commonParams(NagaAds.getContext());
            params.put(StringDecryptor.decrypt(""), status);
            params.put(StringDecryptor.decrypt(""), String.valueOf(adSource));
            // String.valueOf turns a null applyId into the text "null" rather than leaving the
            // entry out.
            params.put(StringDecryptor.decrypt(""), String.valueOf(applyId));
            AdUtils.sendEvent(AdUtils.eventName(106), MapSerializer.serialize(params).toString());
        } catch (Throwable e) {
            String.valueOf(e);
        }
    }

    public void reportRequestResult(int eventId, AdError2 adError, AdContext adContext) {
        // Only errors with code 1000 or above are reported; for example, code 999 or a null error
        // or context sends nothing.
        if (adError != null && adContext != null && adError.code >= 1000) {
            try {
                Map<String, String> params = (HashMap<String, String>) AdUtils.buildAdParams(NagaAds.getContext(), adContext);
                params.put(StringDecryptor.decrypt(""), adContext.id);
                // The extras are merged after the id is set, so an extras entry with the same key
                // replaces it. The four removals then drop keys before the error fields are added.
                params.putAll(adContext.extras);
                params.remove(StringDecryptor.decrypt(""));
                params.remove(StringDecryptor.decrypt(""));
                params.remove(StringDecryptor.decrypt(""));
                params.remove(StringDecryptor.decrypt(""));
                params.put(StringDecryptor.decrypt(""), String.valueOf(adError.code));
                // A null message is sent as the text "null".
                params.put(StringDecryptor.decrypt(""), String.valueOf(adError.message));
                if (adContext.data != null) {
                    params.put(StringDecryptor.decrypt(""), String.valueOf(adContext.data.platform));
                    params.put(StringDecryptor.decrypt(""), String.valueOf(adContext.data.style));
                    params.put(StringDecryptor.decrypt(""), String.valueOf(adContext.data.slot));
                    if (adContext.data.info != null) {
                        params.put(StringDecryptor.decrypt(""), String.valueOf(adContext.data.info.id));
                    }
                }
                AdUtils.sendEvent(AdUtils.eventName(eventId), MapSerializer.serialize(params).toString());
            } catch (Throwable e) {
                String.valueOf(e);
            }
        }
    }

    public void reportClickEvent(CacheMetadata metadata, int actionType, String styleId, String assetVersion, String abInfo) {
        try {
            HashMap<String, String> parmas = AdUtils.baseParams(metadata);
            parmas.put(StringDecryptor.decrypt(""), String.valueOf(actionType));
            // These three fields are optional and are added only when non-null.
            if (abInfo != null) parmas.put(StringDecryptor.decrypt(""), abInfo);
            if (assetVersion != null) parmas.put(StringDecryptor.decrypt(""), assetVersion);
            if (styleId != null) parmas.put(StringDecryptor.decrypt(""), styleId);
            AdUtils.sendEvent(AdUtils.eventName(107), MapSerializer.serialize(parmas).toString());
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public void reportImpression(AdContext context) {
        try {
            // reportEvent receives a freshly built parameter map, so adding ad fields to it does
            // not affect any other caller.
            reportEvent(110, context, AdUtils.buildAdParams(NagaAds.getContext(), context));
        } catch (Throwable e) {
            String.valueOf(e);
        }
    }

    public void reportAdFailure(int error, AdContext context) {
        try {
            Map<String, String> params = (HashMap<String, String>) AdUtils.buildAdParams(NagaAds.getContext(), context);
            params.put(StringDecryptor.decrypt(""), String.valueOf(error));
            reportEvent(111, context, params);
        } catch (Throwable e) {
            String.valueOf(e);
        }
    }

    public void reportVisibilityChange(AdContext context, boolean isSeen) {
        try {
            Map<String, String> params = (HashMap<String, String>) AdUtils.buildAdParams(NagaAds.getContext(), context);
            params.put(StringDecryptor.decrypt(""), String.valueOf(isSeen ? 1 : 0));
            reportEvent(112, context, params);
        } catch (Throwable e) {
            String.valueOf(e);
        }
    }
}
