// Stand-in for the ad mediation SDK's host utility (com.eldedor.android.mediation.api.IUtility), which no registry
// serves: what the host app tells the SDK of itself (its versions, its sign-in token, whether its risk switch is on, whether the user allows optional usage reports).
package com.eldedor.android.mediation.api;

public interface IUtility {
    String getVersionCode();

    String getCarrackVersionCode();

    boolean riskSwitchControlFunctionEnabled();

    String getToken();

    boolean optionalUsageEnabled();
}
