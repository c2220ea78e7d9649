/*
 * Process-wide cache of prefs stores keyed by name. The first request for a name builds a
 * PrefsDelegate, and later requests return that same object.
 */
package app.telemetry;

import java.util.HashMap;
import java.util.Map;

public final class PrefsRegistry {
    public static final PrefsRegistry INSTANCE;
    private static final HashMap<String, PrefsStore2> stores;

    private PrefsRegistry() {
    }

    /**
     * Synchronized on INSTANCE, so two threads asking for a new name at once still end up sharing
     * one store.
     */
    public final synchronized PrefsStore2 getStore(String name) {
        PrefsStore2 store;
        Preconditions2.checkNotNull(name, StringDecryptor.decode(""));
        PrefsStore2 cached = (PrefsStore2)stores.get(name);
        if (cached != null) {
            store = cached;
        } else {
            store = new PrefsDelegate(name);

            ((Map)stores).put(name, store);
        }

        return store;
    }

    static {
        PrefsRegistry registry = new PrefsRegistry();
        INSTANCE = registry;
        stores = new HashMap();
    }
}
