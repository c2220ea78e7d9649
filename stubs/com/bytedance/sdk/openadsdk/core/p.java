// Stand-in for Pangle's event uploader type (com.bytedance.sdk.openadsdk.core.p), which no registry serves: sends a
// batch of events (or a stats batch as JSON) and answers with the result.
package com.bytedance.sdk.openadsdk.core;

import com.bytedance.sdk.openadsdk.c.h;

import java.util.List;

import org.json.JSONObject;

public interface p<T> {
    h a(List<T> records);

    h a(JSONObject batch);
}
