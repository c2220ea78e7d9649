// Stand-in for the ad mediation SDK's server commands (com.eldedor.android.mediation.http.HttpCmd), which no registry
// serves: the SDK's servers can't be had, so no command has an address.
package com.eldedor.android.mediation.http;

public enum HttpCmd {
    GET_COMMONRES_CONFIG,
    GET_COMMONRES_EVENT,
    GET_RISK_SWITCH,
    GET_POLICY_CONFIG,
    GET_FUNCTION_CONFIG;

    public String getUrl() {
        return null;
    }
}
