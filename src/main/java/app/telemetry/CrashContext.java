/*
 * Holds shared crash-reporting state: lists of custom info providers keyed by a rule object, a
 * string map, several copy-on-write listener lists, and an uncaught handler that only code in this
 * package can install.
 */
package app.telemetry;

import com.bytedance.tea.crash.c;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class CrashContext {

    /**
     * Plain HashMap, so getCustomInfoProviders returns null for any rule with no registered list.
     */
    private Map<c, List<CustomInfoProvider>> filterMap = new HashMap<>();
    private Map<String, String> stringMap = new HashMap<>();
    /**
     * Copy-on-write lists let one thread iterate listeners while another adds them; each iteration
     * sees the list as it was when the iteration began.
     */
    private final List<CrashUploadListener> logListeners = new CopyOnWriteArrayList<>();
    private final List<CrashUploadListener> listeners = new CopyOnWriteArrayList<CrashUploadListener>();
    private final List<CrashUploadListener> filters = new CopyOnWriteArrayList<CrashUploadListener>();

    private final List<CrashUploadListener> extraListeners = new CopyOnWriteArrayList<>();
    private UncaughtHandler config = null;

    public CrashContext() {
    }

    public List<CustomInfoProvider> getCustomInfoProviders(c rule) {
        return filterMap.get(rule);
    }

    public Map<String, String> getStringMap() {
        return stringMap;
    }

    public List<CrashUploadListener> getCrashUploadListeners() {
        return listeners;
    }

    public List<CrashUploadListener> getUploadListeners() {
        return extraListeners;
    }

    /**
     * Package-private setter; getUncaughtHandler returns null until this has been called.
     */
    void setUncaughtHandler(final UncaughtHandler config) {
        this.config = config;
    }

    public UncaughtHandler getUncaughtHandler() {
        return this.config;
    }

}
