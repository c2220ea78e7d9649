// Stand-in for the ad mediation SDK's banner sizes (com.eldedor.android.mediation.api.StripSize), which no registry serves.
package com.eldedor.android.mediation.api;

public enum StripSize {
    STRIP_320x50,
    STRIP_300x250
}
