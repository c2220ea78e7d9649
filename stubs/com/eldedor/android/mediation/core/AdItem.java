// Stand-in for the ad mediation core's buffered material (com.eldedor.android.mediation.core.AdItem), declared by no file
// here: a cached material of a buffered loader, with its load mode, creation time and source placement; it is marked
// eligible when the loader may show it, and tells its platform material when it is shown.
package com.eldedor.android.mediation.core;

import com.eldedor.android.mediation.impl.MaterialImpl;
import com.eldedor.android.mediation.sdk.DebugLogEvent;

public class AdItem extends CachedMaterial {
    public long createTime;
    public String sourcePlacement;
    private int loadMode;
    private boolean eligible;

    public AdItem(DebugLogEvent slotConfig, MaterialImpl material, long cacheTime, int sequence) {
        super(slotConfig, material, cacheTime, sequence);
    }

    public void setLoadMode(int mode) {
        loadMode = mode;
    }

    // The platform materials in the build carry no title, so none is known.
    public String getTitle() {
        return null;
    }

    public void markEligible() {
        eligible = true;
    }

    public void onShown() {
        material.onSSPShown();
    }
}
