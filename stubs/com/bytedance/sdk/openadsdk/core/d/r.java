// Stand-in for Pangle's ad render settings (com.bytedance.sdk.openadsdk.core.d.r), which no registry serves: the flags
// the ad model reads and their JSON form. Nothing fills them here, so every flag is 0.
package com.bytedance.sdk.openadsdk.core.d;

import org.json.JSONObject;

public class r {
    private int blockType;
    private int renderMode;
    private int playable;
    private final JSONObject json = new JSONObject();

    public int a() {
        return blockType;
    }

    public int m() {
        return renderMode;
    }

    public int n() {
        return playable;
    }

    public JSONObject l() {
        return json;
    }
}
