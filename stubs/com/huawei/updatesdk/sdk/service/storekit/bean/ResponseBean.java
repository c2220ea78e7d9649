// Stand-in for the Huawei update SDK's response bean (com.huawei.updatesdk.sdk.service.storekit.bean.ResponseBean),
// which no registry serves: the type ResponseBeanRegistry makes; no compiled file calls a member of it.
package com.huawei.updatesdk.sdk.service.storekit.bean;

public class ResponseBean {
}
