// Stand-in for the maker's experiment SDK's client (com.daltedex.ezalter.EzalterClient), which no registry
// serves: whether it runs in debug mode and whether it reads experiment configs from external storage (both off
// unless set), the tags that the app files its experiments under, and the experiment params, of which none is
// fetched here (no experiment server can be had), so each reads as unset.
package com.daltedex.ezalter;

import java.util.ArrayList;
import java.util.List;

public class EzalterClient {
    public static boolean debugMode;
    public static boolean loadFromExternalStorage;
    private static final EzalterClient instance = new EzalterClient();
    private final List<String> tags = new ArrayList<>();

    public static EzalterClient caz() {
        return instance;
    }

    public void caz(List<String> tagList) {
        tags.clear();
        tags.addAll(tagList);
    }

    /** The value the experiments hold under a key (the hit buckets' ids): none is fetched, so the default. */
    public String caz(String key, String defaultValue) {
        return defaultValue;
    }

    public static EzalterClient getInstance() {
        return instance;
    }

    /** The value of a param of an experiment: none, as no experiment is fetched. */
    public String getParamValue(String experiment, String param) {
        return null;
    }

    /** Tells the app that the synced experiments changed: no listener is registered with this stand-in. */
    public void notifyExpChanged() {
    }

    /** The region the device activated in, which picks the experiment server. */
    public enum ActivateRegion {
        US, OTHER
    }
}
