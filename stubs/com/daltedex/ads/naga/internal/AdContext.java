// Stand-in for the naga ad SDK's ad request context (served by no registry): its id, the extras put on it and the
// listener of its ad (the SDK's listener type is declared by no file); the ad data (data/detail) come with the SDK's loader.
package com.daltedex.ads.naga.internal;

import java.util.HashMap;
import java.util.Map;

public class AdContext {
    public String id;
    public Map<String, String> extras = new HashMap<>();
    public Object listener;

    public void put(String key, String value) {
        extras.put(key, value);
    }
}
