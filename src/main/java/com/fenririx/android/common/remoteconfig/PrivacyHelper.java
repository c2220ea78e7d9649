package com.fenririx.android.common.remoteconfig;

import app.telemetry.AppContext;
import app.telemetry.NetworkHelper;
import app.telemetry.StringDecryptor;
import app.telemetry.Preconditions2;

public final class PrivacyHelper {
    public static final PrivacyHelper INSTANCE = new PrivacyHelper();

    private static CommonConfig commonConfig = CommonConfigManager.INSTANCE.getCommonConfig();

    private PrivacyHelper() {
    }

    public static final boolean caz() {
        commonConfig = CommonConfigManager.INSTANCE.getCommonConfig();
        return commonConfig.getVersion() != CommonConfigManager.INSTANCE.getConfigVersion();
    }

    public static final String getValue(String url) {
        Preconditions2.checkNotNullParameter(url, StringDecryptor.decode(""));

        if (NetworkHelper.INSTANCE.isNetworkAvailable(AppContext.INSTANCE.getAppContext())) {
            url = commonConfig.getUrl();
        } else if (CommonConfigManager.INSTANCE.isCached(commonConfig.getVersion())) {
            url = StringDecryptor.decode("") + CommonConfigManager.INSTANCE.fileName(commonConfig.getVersion(), true);
        }

        return url;
    }

    public static final void cay() {
        CommonConfigManager.INSTANCE.setConfigVersion(commonConfig.getVersion());
    }
}
