// Stand-in for Pangle's web view ad holder (com.bytedance.sdk.openadsdk.core.widget.webview.a.a), which no registry
// serves: keeps the last ad whose material was set, for the SDK's web pages.
package com.bytedance.sdk.openadsdk.core.widget.webview.a;

import com.bytedance.sdk.openadsdk.core.d.k;

public class a {
    private static volatile k current;

    public static void a(k ad) {
        current = ad;
    }
}
