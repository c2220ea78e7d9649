// Stand-in for the Huawei update SDK's storage info (com.huawei.updatesdk.support.b.a, obfuscated in its SDK), which
// no registry serves: the folder a download goes to, its free and total bytes and its kind (a: the app's own files,
// b: shared storage).
package com.huawei.updatesdk.support.b;

public class a {
    public enum a_2 { a, b }

    private String path;
    private long freeBytes;
    private long totalBytes;
    private a_2 kind;

    public String a() {
        return path;
    }

    public void a(String path) {
        this.path = path;
    }

    public void a(long totalBytes) {
        this.totalBytes = totalBytes;
    }

    public void b(long freeBytes) {
        this.freeBytes = freeBytes;
    }

    public void a(a_2 kind) {
        this.kind = kind;
    }
}
