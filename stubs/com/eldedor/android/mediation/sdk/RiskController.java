// Stand-in for the ad mediation SDK's risk control (MediationManager.sRiskController), which no registry serves: it
// keeps whether the server's risk switch is on (on until a server answer says otherwise).
package com.eldedor.android.mediation.sdk;

public final class RiskController {
    private volatile boolean riskEnabled = true;

    public void setRiskEnabled(boolean enabled) {
        riskEnabled = enabled;
    }
}
