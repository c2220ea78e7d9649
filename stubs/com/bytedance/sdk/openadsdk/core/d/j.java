// Stand-in for Pangle's ad image (com.bytedance.sdk.openadsdk.core.d.j), which no registry serves: its url and size;
// valid when it has a url and a size.
package com.bytedance.sdk.openadsdk.core.d;

import android.text.TextUtils;

public class j {
    private String url;
    private int height;
    private int width;

    public String a() {
        return url;
    }

    public int b() {
        return height;
    }

    public int c() {
        return width;
    }

    public boolean d() {
        return !TextUtils.isEmpty(url) && width > 0 && height > 0;
    }
}
