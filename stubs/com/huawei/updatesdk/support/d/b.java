// Stand-in for the Huawei update SDK's event callback (com.huawei.updatesdk.support.d.b, obfuscated in its SDK), which
// no registry serves: the one member support.d.c's dispatcher calls on each registered callback.
package com.huawei.updatesdk.support.d;

public interface b {
    void a(int type, com.huawei.updatesdk.sdk.service.secure.a param);
}
