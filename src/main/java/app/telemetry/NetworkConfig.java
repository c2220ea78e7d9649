/*
 * Shared switches and rule sets for the networking layer, kept in static volatile fields so that
 * any thread reads the latest value without locking. Each rule set is built in a local collection
 * and then published with one assignment. Readers copy the field to a local once, so a concurrent
 * update does not expose a half-built set. Two host-path rule maps share the same parse and match
 * logic. Monitor hosts decide which statistics FinishEventTask also reports as RequestMonitor
 * entries. The stored update time lives in the default SharedPreferences and clears the cache when
 * it changes.
 */
package app.telemetry;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import anet.channel.GlobalAppRuntimeInfo;
import anet.channel.statist.RequestStatistic;
import anet.channel.strategy.dispatch.HttpDispatcher;
import anet.channel.strategy.utils.c;
import anet.channel.util.ALog;
import anet.channel.util.HttpUrl;

import anetwork.channel.http.NetworkSdkSetting;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NetworkConfig {
    private static volatile boolean channelEnabled = true;
    private static volatile boolean sessionEnabled = true;
    private static volatile boolean strategyEnabled = true;
    private static volatile boolean cacheEnabled = true;
    private static volatile int requestLimit = 5;
    private static volatile boolean cacheReady = false;
    private static volatile boolean statusEnabled = true;

    private static volatile long lastUpdateTime = 0;

    /**
     * Null means no rules, so every lookup fails. Otherwise it maps an exact host either to
     * MATCH_ALL_PATHS or to a non-empty list of path prefixes.
     */
    private static volatile ConcurrentHashMap<String, List<String>> hostPathRules = null;

    /**
     * Starts at 10000 and changes only through setTimeoutMillis. No range check is applied, so
     * zero or negative values are stored as given.
     */
    private static volatile int timeoutMillis = 10000;

    private static volatile boolean traceEnabled = false;

    private static volatile boolean appMonitorEnabled = true;

    private static volatile boolean debugMode = false;

    private static volatile int intervalMillis = 60000;

    // Marker value: a host mapped to this list matches every path.
    private static final List<String> MATCH_ALL_PATHS = new ArrayList();

    /**
     * Null when unset. setMonitorHosts replaces the whole list, and the copy-on-write list lets
     * isMonitorHost iterate it without locking.
     */
    private static volatile CopyOnWriteArrayList<String> monitorHosts = null;

    private static volatile Registration listener = null;

    private static volatile ConcurrentHashMap<String, List<String>> secondaryHostPathRules = null;

    private static volatile boolean reportEnabled = true;

    public static void loadLastUpdateTime() {
        // Reads the stored value, or 0 when nothing was saved. NetworkSdkSetting's context must
        // already be available.
        lastUpdateTime = PreferenceManager.getDefaultSharedPreferences(NetworkSdkSetting.getContext()).getLong(StringDecryptor.decode(""), 0L);
    }

    public static boolean isChannelEnabled() {
        return channelEnabled;
    }

    public static void setSessionEnabled(boolean enabled) {
        sessionEnabled = enabled;
    }

    public static boolean isSessionEnabled() {
        return sessionEnabled;
    }

    public static int getRequestLimit() {
        return requestLimit;
    }

    public static boolean isStrategyEnabled() {
        return strategyEnabled;
    }

    /**
     * The previous registration is unregistered before the new one registers and is stored.
     * Passing null only removes the current one.
     */
    public static void setListener(Registration registration) {
        Registration previous = listener;
        if (previous != null) {
            previous.unRegister();
        }
        if (registration != null) {
            registration.register();
        }
        listener = registration;
    }

    public static boolean getEnableCache() {
        return cacheEnabled;
    }

    public static boolean isCacheActive() {
        // True only when both flags are set, so turning off cacheEnabled alone disables the cache.
        return cacheEnabled && cacheReady;
    }

    public static boolean getEnableStatus() {
        return statusEnabled;
    }

    public static void setEnableStatus(boolean enabled) {
        statusEnabled = enabled;
    }

    public static void setLastUpdateTime(long time) {
        // Passing the current value again does nothing, so the cache is cleared only on a real
        // change.
        if (time != lastUpdateTime) {
            ALog.i(StringDecryptor.decode(""), StringDecryptor.decode(""), null, StringDecryptor.decode(""), Long.valueOf(lastUpdateTime), StringDecryptor.decode(""), Long.valueOf(time));
            lastUpdateTime = time;
            SharedPreferences.Editor edit = PreferenceManager.getDefaultSharedPreferences(NetworkSdkSetting.getContext()).edit();
            edit.putLong(StringDecryptor.decode(""), lastUpdateTime);
            // apply writes the preference asynchronously. The in-memory field is already updated,
            // so readers see the new time at once.
            edit.apply();
            // Every change of the time, up or down, clears all of CacheManager.
            CacheManager.clearAll();
        }
    }

    public static void setHostPathRules(String json) {
        if (ALog.isPrintLog(2)) {
            ALog.i(StringDecryptor.decode(""), StringDecryptor.decode(""), null, StringDecryptor.decode(""), json);
        }
        // A null or empty string clears the rules, so matchesHostPathRules then returns false for
        // every URL.
        if (TextUtils.isEmpty(json)) {
            hostPathRules = null;
            return;
        }
        ConcurrentHashMap<String, List<String>> concurrentHashMap = new ConcurrentHashMap<>();
        try {
            JSONObject jSONObject = new JSONObject(json);
            Iterator<String> itKeys = jSONObject.keys();
            while (itKeys.hasNext()) {
                String next = itKeys.next();
                Object obj = jSONObject.get(next);
                // A JSONException for one key skips only that key, and parsing goes on with the
                // rest.
                try {
                    // A value equal to the decoded marker string maps the host to the shared
                    // MATCH_ALL_PATHS instance. The matcher checks for that instance by identity.
                    if (StringDecryptor.decode("").equals(obj)) {
                        concurrentHashMap.put(next, MATCH_ALL_PATHS);
                    } else if (obj instanceof JSONArray) {
                        JSONArray jSONArray = (JSONArray) obj;
                        int length = jSONArray.length();
                        ArrayList arrayList = new ArrayList(length);
                        for (int i = 0; i < length; i++) {
                            Object item = jSONArray.get(i);
                            // Only string items are kept: the array ["/a", 3, "/b"] yields the
                            // prefixes /a and /b.
                            if (item instanceof String) {
                                arrayList.add((String) item);
                            }
                        }
                        // A host whose array holds no strings is left out entirely, so it does not
                        // match.
                        if (!arrayList.isEmpty()) {
                            concurrentHashMap.put(next, arrayList);
                        }
                    }
                } catch (JSONException unused) {
                }
            }
        } catch (JSONException e) {
            // If the text does not parse as a JSON object, the error is logged and an empty map is
            // published below, so every lookup then fails.
            ALog.e(StringDecryptor.decode(""), StringDecryptor.decode(""), null, e, new Object[0]);
        }
        hostPathRules = concurrentHashMap;
    }

    public static boolean matchesHostPathRules(HttpUrl httpUrl) {
        if (httpUrl == null) {
            return false;
        }
        ConcurrentHashMap<String, List<String>> concurrentHashMap = hostPathRules;
        if (concurrentHashMap == null) {
            return false;
        }
        // Host lookup is an exact, case-sensitive match against the JSON keys.
        List<String> list = concurrentHashMap.get(httpUrl.host());
        if (list == null) {
            return false;
        }
        if (list == MATCH_ALL_PATHS) {
            return true;
        }
        Iterator<String> it = list.iterator();
        while (it.hasNext()) {
            // This is a plain prefix test: a rule of /api matches /api/v1 and also /apix.
            if (httpUrl.path().startsWith(it.next())) {
                return true;
            }
        }
        return false;
    }

    public static int getTimeoutMillis() {
        return timeoutMillis;
    }

    public static void setTimeoutMillis(int value) {
        timeoutMillis = value;
    }

    public static boolean isTraceEnabled() {
        return traceEnabled;
    }

    public static void setTraceEnabled(boolean enabled) {
        traceEnabled = enabled;
    }

    public static void addDispatchHosts(String json) {
        // Does nothing outside the target process.
        if (GlobalAppRuntimeInfo.isTargetProcess()) {
            try {
                JSONArray jSONArray = new JSONArray(json);
                int length = jSONArray.length();
                ArrayList arrayList = new ArrayList(length);
                for (int i = 0; i < length; i++) {
                    String string = jSONArray.getString(i);
                    // Entries that fail c.c are skipped. The rest go to HttpDispatcher in a single
                    // addHosts call.
                    if (c.c(string)) {
                        arrayList.add(string);
                    }
                }
                HttpDispatcher.getInstance().addHosts(arrayList);
            } catch (JSONException e) {
                // A parse failure logs the error and adds no hosts.
                ALog.e(StringDecryptor.decode(""), StringDecryptor.decode(""), null, e, new Object[0]);
            }
        }
    }

    public static boolean getEnableAppMonitor() {
        return appMonitorEnabled;
    }

    public static void setEnableAppMonitor(boolean enabled) {
        appMonitorEnabled = enabled;
    }

    public static boolean getDebugMode() {
        return debugMode;
    }

    public static void setDebugMode(boolean enabled) {
        debugMode = enabled;
    }

    public static int getIntervalMillis() {
        return intervalMillis;
    }

    public static void setIntervalMillis(int value) {
        intervalMillis = value;
    }

    public static void setMonitorHosts(String json) {
        // Null or empty clears the list, so isMonitorHost then returns false for every statistic.
        if (TextUtils.isEmpty(json)) {
            monitorHosts = null;
            return;
        }
        try {
            // Hosts are read from an array under a fixed key of a JSON object, not from a
            // top-level array as in addDispatchHosts.
            JSONArray jSONArray = new JSONObject(json).getJSONArray(StringDecryptor.decode(""));
            int length = jSONArray.length();
            CopyOnWriteArrayList<String> copyOnWriteArrayList = new CopyOnWriteArrayList<>();
            for (int i = 0; i < length; i++) {
                String string = jSONArray.getString(i);
                if (c.c(string)) {
                    copyOnWriteArrayList.add(string);
                }
            }
            // Published only after the whole array is read. On a parse error the catch below logs
            // it and the previous list stays in place.
            monitorHosts = copyOnWriteArrayList;
        } catch (JSONException e) {
            ALog.e(StringDecryptor.decode(""), StringDecryptor.decode(""), null, e, new Object[0]);
        }
    }

    public static boolean isMonitorHost(RequestStatistic requestStatistic) {
        if (requestStatistic == null) {
            return false;
        }
        CopyOnWriteArrayList<String> copyOnWriteArrayList = monitorHosts;
        if (copyOnWriteArrayList == null) {
            return false;
        }
        String str = requestStatistic.host;
        if (TextUtils.isEmpty(str)) {
            return false;
        }
        Iterator<String> it = copyOnWriteArrayList.iterator();
        while (it.hasNext()) {
            // Hosts compare case-insensitively here, unlike the case-sensitive key lookup in the
            // host-path rules.
            if (str.equalsIgnoreCase(it.next())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Same parsing as setHostPathRules, including the marker string and the string-only arrays,
     * but into a separate map that matchesSecondaryHostPathRules checks.
     */
    public static void setSecondaryHostPathRules(String json) {
        if (ALog.isPrintLog(2)) {
            ALog.i(StringDecryptor.decode(""), StringDecryptor.decode(""), null, StringDecryptor.decode(""), json);
        }
        if (TextUtils.isEmpty(json)) {
            secondaryHostPathRules = null;
            return;
        }
        ConcurrentHashMap<String, List<String>> concurrentHashMap = new ConcurrentHashMap<>();
        try {
            JSONObject jSONObject = new JSONObject(json);
            Iterator<String> itKeys = jSONObject.keys();
            while (itKeys.hasNext()) {
                String next = itKeys.next();
                Object obj = jSONObject.get(next);
                try {
                    if (StringDecryptor.decode("").equals(obj)) {
                        concurrentHashMap.put(next, MATCH_ALL_PATHS);
                    } else if (obj instanceof JSONArray) {
                        JSONArray jSONArray = (JSONArray) obj;
                        int length = jSONArray.length();
                        ArrayList arrayList = new ArrayList(length);
                        for (int i = 0; i < length; i++) {
                            Object item = jSONArray.get(i);
                            if (item instanceof String) {
                                arrayList.add((String) item);
                            }
                        }
                        if (!arrayList.isEmpty()) {
                            concurrentHashMap.put(next, arrayList);
                        }
                    }
                } catch (JSONException unused) {
                }
            }
        } catch (JSONException e) {
            // As with the primary rules, a parse failure publishes an empty map.
            ALog.e(StringDecryptor.decode(""), StringDecryptor.decode(""), null, e, new Object[0]);
        }
        secondaryHostPathRules = concurrentHashMap;
    }

    /**
     * Uses the same host lookup and prefix test as matchesHostPathRules, against the secondary
     * map.
     */
    public static boolean matchesSecondaryHostPathRules(HttpUrl httpUrl) {
        if (httpUrl == null) {
            return false;
        }
        ConcurrentHashMap<String, List<String>> concurrentHashMap = secondaryHostPathRules;
        if (concurrentHashMap == null) {
            return false;
        }
        List<String> list = concurrentHashMap.get(httpUrl.host());
        if (list == null) {
            return false;
        }
        if (list == MATCH_ALL_PATHS) {
            return true;
        }
        Iterator<String> it = list.iterator();
        while (it.hasNext()) {
            if (httpUrl.path().startsWith(it.next())) {
                return true;
            }
        }
        return false;
    }

    public static boolean isReportEnabled() {
        return reportEnabled;
    }

    public static void setReportEnabled(boolean enabled) {
        reportEnabled = enabled;
    }
}
