// Stand-in for Pangle's per-ad settings (com.bytedance.sdk.openadsdk.core.d.g), which no registry serves: the values the
// ad model reads when it has them (it falls back to its own defaults when it has none).
package com.bytedance.sdk.openadsdk.core.d;

public class g {
    private int closeType;
    private int skipTime;
    private boolean muted;
    private int showTime;
    private int clickType;
    private int countDown;
    private int voiceControl;

    public int a() {
        return closeType;
    }

    public int b() {
        return skipTime;
    }

    public boolean c() {
        return muted;
    }

    public int d() {
        return showTime;
    }

    public int e() {
        return clickType;
    }

    public int f() {
        return countDown;
    }

    public int g() {
        return voiceControl;
    }
}
