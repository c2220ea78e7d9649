// Stand-in for the ad mediation SDK's failure reasons (com.eldedor.android.mediation.api.MaterialErrorCode), which no
// registry serves: why a slot's last request failed.
package com.eldedor.android.mediation.api;

public enum MaterialErrorCode {
    ERROR_CODE_CONFIG,
    ERROR_CODE_MEMORY,
    ERROR_CODE_NETWORK,
    ERROR_CODE_NO_FILL,
    ERROR_CODE_NO_TU
}
