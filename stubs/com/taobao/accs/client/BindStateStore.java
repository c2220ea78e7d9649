// Stand-in for Taobao ACCS' bind-state writer (com.taobao.accs.client), which no registry serves: keeps the bind states as a JSON array (timestamp first, then one object per app key) in the named preferences.
package com.taobao.accs.client;

import android.content.Context;

import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public final class BindStateStore {
    private BindStateStore() {
    }

    public static void save(Context context, String fileName, long timestamp, Map<String, Integer> states) {
        try {
            JSONArray array = new JSONArray();
            array.put(timestamp > 0 ? timestamp : System.currentTimeMillis());
            for (Map.Entry<String, Integer> e : states.entrySet()) {
                array.put(new JSONObject().put("appkey", e.getKey()).put("status", e.getValue()));
            }
            context.getSharedPreferences(fileName, Context.MODE_PRIVATE).edit().putString("bind_status", array.toString()).apply();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
