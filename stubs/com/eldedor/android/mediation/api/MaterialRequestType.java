// Stand-in for the ad mediation SDK's request kind (com.eldedor.android.mediation.api.MaterialRequestType), which no
// registry serves: whether a material was asked for at once, taken from the cache or loaded to refill the cache.
package com.eldedor.android.mediation.api;

public enum MaterialRequestType {
    REAL_TIME,
    CACHED,
    AUTO_REFILL;

    public String getTypeName() {
        return name();
    }
}
