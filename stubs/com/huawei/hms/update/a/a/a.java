// Stand-in for HMS' update download task type (com.huawei.hms.update.a.a.a, obfuscated in HMS' SDK), which no registry serves: a download that can be cancelled and that reports to a listener.
package com.huawei.hms.update.a.a;

public interface a {
    void a();

    void a(b listener, c request);
}
