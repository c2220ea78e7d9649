// Stand-in for the ad mediation core's cached material (com.eldedor.android.mediation.core.CachedMaterial), declared by no
// file here: one loaded platform material as a loader keeps it in its queue, with when and for what it was loaded; it
// expires once the loader's cache time has passed since it was loaded.
package com.eldedor.android.mediation.core;

import android.text.TextUtils;

import com.eldedor.android.mediation.api.MaterialRequestType;
import com.eldedor.android.mediation.impl.IMaterialLoaderType;
import com.eldedor.android.mediation.impl.MaterialImpl;
import com.eldedor.android.mediation.sdk.DebugLogEvent;

import java.util.Map;

import app.telemetry.EventRecord2;

public class CachedMaterial {
    protected final DebugLogEvent slotConfig;
    protected final MaterialImpl material;
    private final long cacheTime;
    private final long requestTime;
    public int sequence;
    public long loadedAt;
    public String placement;
    public IMaterialLoaderType loaderType;
    public String requestTag;
    public MaterialRequestType requestType;
    public Map<String, Object> customParams;
    public Map<String, Object> extras;
    private String searchId;
    private String mergedLineItemIds;
    private EventRecord2 loadRecord;

    public CachedMaterial(DebugLogEvent slotConfig, MaterialImpl material, long cacheTime, int sequence) {
        this.slotConfig = slotConfig;
        this.material = material;
        this.cacheTime = cacheTime;
        this.sequence = sequence;
        this.requestTime = System.currentTimeMillis();
    }

    public long getCacheTime() {
        return loadedAt;
    }

    public long getRequestTime() {
        return requestTime;
    }

    public boolean isExpired() {
        return cacheTime > 0 && System.currentTimeMillis() - loadedAt > cacheTime;
    }

    public void destroy() {
        material.destroy();
    }

    public void setSearchId(String searchId) {
        this.searchId = searchId;
    }

    public void setMergedLineItemIds(String ids) {
        mergedLineItemIds = TextUtils.isEmpty(ids) ? null : ids;
    }

    public void setLoadRecord(EventRecord2 record) {
        loadRecord = record;
    }

    public int getMaterialType() {
        return material.getMaterialType();
    }
}
