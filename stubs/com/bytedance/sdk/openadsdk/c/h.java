// Stand-in for Pangle's upload result (com.bytedance.sdk.openadsdk.c.h), which no registry serves: whether the batch
// was taken, the server's code, and whether the batch is to be dropped.
package com.bytedance.sdk.openadsdk.c;

public class h {
    public final boolean a;
    public final int b;
    public final boolean d;

    public h(boolean success, int code, boolean drop) {
        a = success;
        b = code;
        d = drop;
    }
}
