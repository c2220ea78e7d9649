// Stand-in for the ad mediation core's material pool (com.eldedor.android.mediation.sdk.AdEventTracker), declared by no
// file here: the cached-material queues of every slot, placement and line item, shared by the loaders, so that a
// material filled for another line item waits in that line item's queue.
package com.eldedor.android.mediation.sdk;

import com.eldedor.android.mediation.core.CachedMaterial;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentLinkedQueue;

public final class AdEventTracker {
    private static final AdEventTracker INSTANCE = new AdEventTracker();
    private final Map<String, ConcurrentLinkedQueue<CachedMaterial>> queues = new HashMap<>();

    private AdEventTracker() {
    }

    public static AdEventTracker getInstance() {
        return INSTANCE;
    }

    public synchronized ConcurrentLinkedQueue<CachedMaterial> getMaterialQueue(int slotId, String placement, String lineItemId) {
        String key = slotId + "/" + placement + "/" + lineItemId;
        ConcurrentLinkedQueue<CachedMaterial> queue = queues.get(key);
        if (queue == null) {
            queue = new ConcurrentLinkedQueue<>();
            queues.put(key, queue);
        }
        return queue;
    }

    // The SDK reports a fill for another line item here; its report is not part of this stand-in.
    public void recordMaterial(int slotId, String placement, String lineItemId, CachedMaterial material) {
    }

    public void addMaterial(int slotId, String placement, String lineItemId, CachedMaterial material) {
        getMaterialQueue(slotId, placement, lineItemId).add(material);
    }
}
