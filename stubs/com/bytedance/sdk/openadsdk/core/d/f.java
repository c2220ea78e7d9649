// Stand-in for Pangle's deep-link info (com.bytedance.sdk.openadsdk.core.d.f), which no registry serves: the link to
// open, its fallback url and the fallback type.
package com.bytedance.sdk.openadsdk.core.d;

public class f {
    private String openUrl;
    private String fallbackUrl;
    private int fallbackType;

    public String a() {
        return openUrl;
    }

    public String b() {
        return fallbackUrl;
    }

    public int c() {
        return fallbackType;
    }
}
