// Stand-in for the Huawei update SDK's request callback (com.huawei.updatesdk.sdk.service.storekit.bean.StoreCallback),
// which no registry serves: told of a response on the worker thread and again on the main thread.
package com.huawei.updatesdk.sdk.service.storekit.bean;

public interface StoreCallback {
    void onBackgroundResponse(RequestBean request, ResponseBean response);

    void onResponse(RequestBean request, ResponseBean response);
}
