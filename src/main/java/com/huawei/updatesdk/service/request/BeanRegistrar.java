/*
 * Registers the startup and upgrade response classes with ResponseBeanRegistry, each under its own
 * decoded key, so the registry can map each key to the response type it names.
 */
package com.huawei.updatesdk.service.request;

import com.huawei.updatesdk.framework.bean.startup.StartupResponse;
import com.huawei.updatesdk.service.appmgr.bean.UpgradeResponse;
import com.huawei.updatesdk.sdk.service.storekit.ResponseBeanRegistry;

import app.telemetry.StringDecryptor;

public class BeanRegistrar {
    public static final String TAG = BeanRegistrar.class.getSimpleName();

    /**
     * 注册所有的响应Bean到框架。
     */
    public static void registerBeans() {
        ResponseBeanRegistry.registerType(StringDecryptor.decode(""), StartupResponse.class);
        ResponseBeanRegistry.registerType(StringDecryptor.decode(""), UpgradeResponse.class);
    }
}
