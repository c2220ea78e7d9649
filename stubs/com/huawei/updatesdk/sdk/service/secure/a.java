// Stand-in for the Huawei update SDK's event payload (com.huawei.updatesdk.sdk.service.secure.a, obfuscated in its
// SDK), which no registry serves: support.d.c only hands it on to its callbacks; no caller reads a member of it.
package com.huawei.updatesdk.sdk.service.secure;

public class a {
}
