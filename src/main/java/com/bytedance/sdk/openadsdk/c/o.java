/*
 * Turns a batch of stored events into one JSON object and hands it to a p processor, building on
 * the batching base class g.
 */
package com.bytedance.sdk.openadsdk.c;

import com.bytedance.sdk.openadsdk.core.p;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import app.telemetry.StringDecryptor;

public class o extends g<com.bytedance.sdk.openadsdk.f.b.c.a> {
    private p<com.bytedance.sdk.openadsdk.c.a> m = com.bytedance.sdk.openadsdk.core.o.f();

    public o(String tag, String threadName, e store, p processor, g.b config, g.a checker) {
        super(tag, threadName, store, processor, config, checker);
        l = true;
    }
    @Override
    public h a(List<com.bytedance.sdk.openadsdk.f.b.c.a> batch) {
        // Refills m from core.o.f() if the field initializer left it null.
        if (m==null){
            m=com.bytedance.sdk.openadsdk.core.o.f();
        }
        // Returns null without building anything for a null or empty batch, or when core.h.j.a()
        // is false.
        if (batch == null ||
                batch.size() == 0 ||
                !com.bytedance.sdk.openadsdk.core.h.j.a()) {
            return null;
        }


        JSONObject result = new JSONObject();


        // Puts each event's JSON object into one array under a single key; if that fails, the
        // result lacks the key but is still passed to m.
        try {
            JSONArray events = new JSONArray();
            for (com.bytedance.sdk.openadsdk.f.b.c.a event : batch) {
                events.put(event.b);
            }
            result.put(StringDecryptor.decode(""), events);
        }catch (Exception e){
            //noop
        }

        return m.a(result);

    }

}
