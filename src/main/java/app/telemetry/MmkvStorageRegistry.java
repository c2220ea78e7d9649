/*
 * Caches one MmkvStorage per name so every caller asking for the same name shares one instance.
 */
package app.telemetry;

import java.util.HashMap;

public final class MmkvStorageRegistry {

    private static final HashMap<String, MmkvStorage> storages = new HashMap<>();

    public static final MmkvStorageRegistry INSTANCE = new MmkvStorageRegistry();

    private MmkvStorageRegistry() {
    }

    /**
     * Synchronized so the check-then-create step cannot build two stores for one name; the first
     * request creates and caches an MmkvStorageImpl, later ones return it.
     */
    public final synchronized MmkvStorage getStorage(String name) {
        MmkvStorage mmkvStorage = storages.get(name);
        if (mmkvStorage == null) {
            mmkvStorage = (MmkvStorage) new MmkvStorageImpl(name);
            storages.put(name, mmkvStorage);
        }
        return mmkvStorage;
    }
}
