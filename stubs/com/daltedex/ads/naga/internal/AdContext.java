// Stand-in for the naga ad SDK's ad request context (served by no registry): its id, the extras put on it and the
// listener of its ad, its ad unit (the SDK's listener type is declared by no file); its ad data (data) and the app's slot it
// was asked with (slot: the reward it promises), its config and request info, which the SDK's loader fills.
package com.daltedex.ads.naga.internal;

import java.util.HashMap;
import java.util.Map;

public class AdContext {
    public String id;
    public String adUnitId;
    public Map<String, String> extras = new HashMap<>();
    public Object listener;
    public AdData3 data;
    public String sourceName;
    public com.daltedex.ads.naga.NagaAdSlot slot;
    public ConfigData config;
    public AdRequestInfo requestInfo;

    public AdData3 getAdItem() {
        return data;
    }

    public String getSourceName() {
        return sourceName;
    }

    public String getRequestId() {
        return data == null || data.info == null ? null : data.info.requestId;
    }

    public void put(String key, String value) {
        extras.put(key, value);
    }

    public String getParam(String key) {
        return extras.get(key);
    }
}
