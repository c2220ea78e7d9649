// Stand-in for HiAnalytics' bundled CA certificates (com.huawei.hianalytics.h.a, obfuscated in its SDK), which no
// registry serves: no certificate is bundled here, so the SDK's TLS socket factory trusts no server.
package com.huawei.hianalytics.h;

final class a {
    static final String[] a = new String[0];

    private a() {
    }
}
