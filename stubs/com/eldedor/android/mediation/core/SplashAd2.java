// Stand-in for the ad mediation core's splash material (com.eldedor.android.mediation.core.SplashAd2), declared by no
// file here: the cached material a splash load hands its loader.
package com.eldedor.android.mediation.core;

import com.eldedor.android.mediation.impl.MaterialImpl;
import com.eldedor.android.mediation.sdk.DebugLogEvent;

public class SplashAd2 extends CachedMaterial {
    public SplashAd2(DebugLogEvent slotConfig, MaterialImpl material, long cacheTime, int sequence) {
        super(slotConfig, material, cacheTime, sequence);
    }
}
