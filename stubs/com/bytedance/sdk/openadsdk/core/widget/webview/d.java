// Stand-in for Pangle's web view pool (com.bytedance.sdk.openadsdk.core.widget.webview.d), which no registry serves:
// the one instance and its refresh, which has no pooled web views to refresh here.
package com.bytedance.sdk.openadsdk.core.widget.webview;

public class d {
    private static final d INSTANCE = new d();

    public static d a() {
        return INSTANCE;
    }

    public void b() {
    }
}
