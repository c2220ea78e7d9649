/*
 * Process-wide registry of ShareTarget objects keyed by string and kept in insertion order, plus
 * one default activity class.
 */
package app.telemetry;

import android.app.Activity;

import java.util.LinkedHashMap;

public final class ShareTargetRegistry {

    /**
     * getTargets returns this map itself, so callers that change it change the registry.
     */
    private static final LinkedHashMap<String, ShareTarget> targets = new LinkedHashMap<>();

    private static Class<? extends Activity> defaultActivity;

    private static final String TAG = ShareTargetRegistry.class.getSimpleName();
    public static final ShareTargetRegistry INSTANCE = new ShareTargetRegistry();

    private ShareTargetRegistry() {
    }

    public final LinkedHashMap<String, ShareTarget> getTargets() {
        return targets;
    }

    public final Class<? extends Activity> getDefaultActivity() {
        return defaultActivity;
    }

    public final void setDefaultActivity(Class<? extends Activity> cls) {
        defaultActivity = cls;
    }

    public final ShareTarget findTarget(String key) {
        Preconditions2.checkParameterIsNotNull(key, StringDecryptor.decode(""));
        return targets.get(key);
    }

    public final void register(String key, ShareTarget target, boolean replace) {
        Preconditions2.checkParameterIsNotNull(key, StringDecryptor.decode(""));
        Preconditions2.checkParameterIsNotNull(target, StringDecryptor.decode(""));
        // An existing key with replace false keeps the old target. With replace true the key is
        // removed first, so the new entry moves to the end. For example, with keys A and B,
        // registering A again gives the order B, A, whereas a plain put would have kept A first.
        if (targets.containsKey(key)) {
            if (replace) {
                targets.remove(key);
                targets.put(key, target);
            }
        } else {
            targets.put(key, target);
        }
    }
}
