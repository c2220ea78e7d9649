// Stand-in for the Huawei update SDK's server address list (UrlProvider), which no registry serves: the store's
// addresses can't be had here, so its default address is empty and no request reaches a server.
package com.huawei.updatesdk.service.settings;

public final class UrlProvider {
    public enum UrlType {
        DEFAULT
    }

    private static final UrlProvider INSTANCE = new UrlProvider();

    private UrlProvider() {
    }

    public static UrlProvider getInstance() {
        return INSTANCE;
    }

    public String getDefaultUrl() {
        return "";
    }
}
