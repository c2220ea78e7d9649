// Stand-in for the ad mediation SDK's stored settings (com.eldedor.android.mediation.api.IMaterialSettings), which no
// registry serves: the request counts and served configs and policies the SDK keeps between runs.
package com.eldedor.android.mediation.api;

public interface IMaterialSettings {
    long getFunctionConfigLastRequestTime(int funcId);

    int getFunctionConfigRequestTimes(int funcId);

    String getCommonResConfig();

    void setCommonResConfig(String config);

    String getRiskSwitchConfig();

    void setRiskSwitchConfig(String config);

    long getRiskSwitchUpdateTime();

    void setRiskSwitchUpdateTime(long time);

    String getPolicy();

    void setPolicy(String policy);

    long getPolicyUpdateTime();

    void setPolicyUpdateTime(long time);
}
