// Stand-in for the Huawei update SDK's multi-SIM provider interface, which no registry serves: the value its two
// providers read (DirectApi, ReflectiveApi) and the states ApiSelector records while it picks one.
package com.huawei.updatesdk.sdk.version.provider;

public interface VersionProvider {
    int getVersion();

    enum LoadState {
        NOT_LOADED, DIRECT, REFLECTIVE, FAILED
    }
}
