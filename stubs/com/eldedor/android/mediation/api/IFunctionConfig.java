// Stand-in for the ad mediation SDK's function config interface (com.eldedor.android.mediation.api.IFunctionConfig),
// which no registry serves: the served limits of ad impressions and clicks per package, and the config's own fields.
package com.eldedor.android.mediation.api;

public interface IFunctionConfig {
    int getClickInterval(String packageName);

    int getClickIntervalForAll();

    int getClickLimit(String packageName);

    int getClickLimitForAll();

    int getConfigErrorCode();

    String getFunctionConfig();

    int getImpressionInterval(String packageName);

    int getImpressionIntervalForAll();

    int getImpressionLimit(String packageName);

    int getImpressionLimitForAll();

    String getReferrer();

    IFunctionConfigReaderPolicy getReaderPolicyConfig();

    String getVersion();
}
