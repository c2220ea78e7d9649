// Stand-in for JPush core's action registry (cn.jiguang.internal.ActionManager), which no registry serves:
// it keeps the dispatch actions the SDKs register (key to class name) and the SDK versions they report.
package cn.jiguang.internal;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;

public final class ActionManager {
    private static final ActionManager INSTANCE = new ActionManager();
    private static final HashMap<String, String> ACTIONS = new HashMap<>();

    private ActionManager() {
    }

    public static ActionManager getInstance() {
        return INSTANCE;
    }

    public static HashMap<String, String> getActionMap() {
        return ACTIONS;
    }

    public static void addAction(String key, String className) {
        if (key != null && className != null) {
            ACTIONS.put(key, className);
        }
    }

    /** A message that reached the core for the registered SDKs: logged, as none of them takes it here. */
    public void handleMessage(Context context, String msgId, Intent intent) {
        Log.d("ActionManager", "message " + msgId + " " + intent);
    }

    /** Adds the core's version to a report. */
    public void wrapSdkVersionInfo(JSONObject json) {
        if (json == null) {
            return;
        }
        try {
            json.put("core_sdk_ver", JConstants.SDK_VERSION_INT);
        } catch (JSONException ignored) {
        }
    }
}
