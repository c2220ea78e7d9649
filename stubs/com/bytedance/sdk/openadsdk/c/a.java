// Stand-in for Pangle's cached event record (com.bytedance.sdk.openadsdk.c.a), which no registry serves: an event's
// id and its JSON, as the batching thread (c.g) and its store (c.f) keep them.
package com.bytedance.sdk.openadsdk.c;

import org.json.JSONObject;

public class a implements i {
    public final String a;
    public final JSONObject b;

    public a(String id, JSONObject data) {
        a = id;
        b = data;
    }

    @Override
    public String b() {
        return a;
    }
}
