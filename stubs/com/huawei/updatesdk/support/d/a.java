// Stand-in for the Huawei update SDK's event dispatcher type (com.huawei.updatesdk.support.d.a, obfuscated in its SDK),
// which no registry serves: the members support.d.c's dispatcher implements.
package com.huawei.updatesdk.support.d;

public interface a {
    void a(int type, com.huawei.updatesdk.sdk.service.secure.a param);

    void a(b callback);

    void b(b callback);
}
