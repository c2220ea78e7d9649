// Stand-in for Pangle's stats event record (com.bytedance.sdk.openadsdk.f.b.c.a), which no registry serves: a stats
// event's id and its JSON, as the stats thread (c.o) and its store (c.n) keep them.
package com.bytedance.sdk.openadsdk.f.b.c;

import com.bytedance.sdk.openadsdk.c.i;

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
