/*
 * Keeps three static registries under one action key: a CacheLoadTask dispatcher, a JAction
 * instance and a JActionExtra instance. Registering a key creates its dispatcher once and reports
 * it to JCoreManager. It then builds the named class by reflection and stores it only if it has
 * the expected type. Lookups return null for unknown keys. The maps are plain HashMaps with no
 * locking.
 */
package cn.jiguang.core;

import android.text.TextUtils;

import cn.jiguang.api.JAction;
import cn.jiguang.api.JActionExtra;
import cn.jiguang.api.JCoreManager;

import java.util.HashMap;

import app.telemetry.StringDecryptor;

public final class ActionRegistry {
    /**
     * Both register methods share this map, so a key registered through both still gets a single
     * dispatcher.
     */
    public static HashMap<String, CacheLoadTask> dispatchers = new HashMap();
    public static HashMap<String, JAction> actions = new HashMap();
    public static HashMap<String, JActionExtra> actionExtras = new HashMap();
    private static volatile ActionRegistry instance;
    private static final Object LOCK = new Object();

    public static JAction getAction(String actionKey) {
        if (actions.containsKey(actionKey)) {
            return actions.get(actionKey);
        }
        return null;
    }

    public static ActionRegistry getInstance() {
        if (instance == null) {
            synchronized (LOCK) {
                if (instance == null) {
                    instance = new ActionRegistry();
                }
            }
        }
        return instance;
    }

    private ActionRegistry() {
    }

    /**
     * A null or empty class name only produces the log line. The first stored instance for a key
     * wins, and later calls with that key keep it. If instantiation throws, the error is only
     * logged and nothing is stored, so a later call can retry while the dispatcher stays in place.
     */
    public static void registerAction(String actionKey, String actionValue) {
        Logger2.verbose(StringDecryptor.decode(""), StringDecryptor.decode("") + actionKey + StringDecryptor.decode("") + actionValue);
        if (!TextUtils.isEmpty(actionValue)) {
            CacheLoadTask dispatcher;
            if (!dispatchers.containsKey(actionKey)) {
                dispatcher = new CacheLoadTask();
                // JCoreManager receives the CacheLoadTask class name, not the instance kept in
                // dispatchers.
                JCoreManager.addDispatchAction(actionKey, CacheLoadTask.class.getCanonicalName());
                dispatchers.put(actionKey, dispatcher);
            }
            if (!actions.containsKey(actionKey)) {
                try {
                    // This needs a public no-argument constructor, and an object that is not a
                    // JAction is dropped without a log line.
                    Object cls = Class.forName(actionValue).newInstance();
                    if (cls instanceof JAction) {
                        actions.put(actionKey, (JAction) cls);
                    }
                } catch (Throwable th) {
                    Logger2.warn(StringDecryptor.decode(""), StringDecryptor.decode("") + actionValue + StringDecryptor.decode("") + th);
                }
            }
        }
    }

    public static JActionExtra getActionExtra(String actionKey) {
        if (actionExtras.containsKey(actionKey)) {
            return actionExtras.get(actionKey);
        }
        return null;
    }

    /**
     * Same steps as registerAction, but the instance must be a JActionExtra and goes into
     * actionExtras.
     */
    public static void registerActionExtra(String actionKey, String actionValue) {
        Logger2.verbose(StringDecryptor.decode(""), StringDecryptor.decode("") + actionKey + StringDecryptor.decode("") + actionValue);
        if (!TextUtils.isEmpty(actionValue)) {
            CacheLoadTask dispatcher;
            if (!dispatchers.containsKey(actionKey)) {
                dispatcher = new CacheLoadTask();
                JCoreManager.addDispatchAction(actionKey, CacheLoadTask.class.getCanonicalName());
                dispatchers.put(actionKey, dispatcher);
            }
            if (!actionExtras.containsKey(actionKey)) {
                try {
                    Object cls = Class.forName(actionValue).newInstance();
                    if (cls instanceof JActionExtra) {
                        actionExtras.put(actionKey, (JActionExtra) cls);
                    }
                } catch (Throwable th) {
                    Logger2.warn(StringDecryptor.decode(""), StringDecryptor.decode("") + actionValue + StringDecryptor.decode("") + th);
                }
            }
        }
    }
}
