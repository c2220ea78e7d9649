// Stand-in for the ad mediation SDK's stored settings (com.eldedor.android.mediation.api.IMaterialSettings), which no
// registry serves: the request counts and served configs and policies the SDK keeps between runs.
package com.eldedor.android.mediation.api;

public interface IMaterialSettings {
    long getFunctionConfigLastRequestTime(int funcId);

    int getFunctionConfigRequestTimes(int funcId);

    void setFunctionConfigLastRequestTime(int funcId, long time);

    void setFunctionConfigRequestTimes(int funcId, int times);

    int getFunctionConfigErrorCode(int funcId);

    void setFunctionConfigErrorCode(int funcId, int code);

    long getFunctionConfigUpdateTime(int funcId);

    void setFunctionConfigUpdateTime(int funcId, long time);

    String getFunctionConfig(int funcId);

    void setFunctionConfig(int funcId, String config);

    String getBackupFunctionConfig(int funcId);

    long getFunctionConfigVersionTimestamp(int funcId);

    void setFunctionConfigVersionTimestamp(int funcId, long time);

    long getFunctionConfigConfigTimestamp(int funcId);

    void setFunctionConfigConfigTimestamp(int funcId, long time);

    long getFunctionConfigUpdateServerTimestamp(int funcId);

    void setFunctionConfigUpdateServerTimestamp(int funcId, long time);

    String getLastVersionCode();

    String getCurrentVersionCode();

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
