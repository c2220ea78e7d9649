// Stand-in for the ad mediation core's material filter (com.eldedor.android.mediation.sdk.MaterialFilter), declared by no
// file here: which cached materials a caller takes from a loader.
package com.eldedor.android.mediation.sdk;

import com.eldedor.android.mediation.core.CachedMaterial;

public interface MaterialFilter {
    boolean accept(CachedMaterial material);
}
