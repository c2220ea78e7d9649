/*
 * Rewrites request URLs so that a host listed in the current policy's host map is replaced by its
 * mapped IP, and watches request outcomes to decide when that policy should be fetched again. The
 * singleton needs init before its callbacks do anything, since they read the context and config
 * store set there. onResponse and onRequestError feed shared counters of failures by path and IP;
 * once all three policy thresholds are met, a fetch is queued on a main-looper handler and the
 * counters reset. Per-IP failure tallies in hostHits make rewriteUrl stop using an IP after three
 * failures, and a newer version header can also queue a delayed fetch.
 */
package app.telemetry;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;

import com.bytedance.sdk.adnet.core.Request;
import com.bytedance.sdk.adnet.d.d;

import java.net.URL;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

public class IpCacheManager implements RequestListener2 {
    private static IpCacheManager instance;
    private Context context;
    private ConfigManager2 configStore;

    /**
     * Elapsed-realtime milliseconds of the last started fetch; with 0, the first non-forced fetch
     * passes the interval check once uptime exceeds the minimum interval.
     */
    private long lastFetchTime = 0;

    private boolean initialized = false;

    /**
     * Version and timestamp last accepted from a response header; loadPrefs restores them when the
     * cache is enabled, and applyRemoteConfig replaces them only with a strictly larger timestamp.
     */
    private int configVersion = 0;
    private long configTimestamp = 19700101000L;

    // Requests that ended with an exception
    private int errorCount = 0;
    /**
     * Paths and IPs are map keys with a dummy 0 value, so size() counts distinct entries; repeated
     * errors on one path raise errorCount but not errorPaths.size().
     */
    private HashMap<String, Integer> errorPaths = new HashMap<>();
    private HashMap<String, Integer> errorIps = new HashMap<>();

    // Responses with an HTTP code that is neither a success nor allowed
    private int failCount = 0;
    /**
     * Same scheme as the error fields, filled by onResponse for codes that are neither success nor
     * allowed.
     */
    private HashMap<String, Integer> failPaths = new HashMap<>();
    private HashMap<String, Integer> failIps = new HashMap<>();

    /**
     * Set from init's flag; when false, both callbacks and applyRemoteConfig return early, while
     * rewriteUrl still consults the host map.
     */
    private boolean enabled = true;

    /**
     * Keyed by the request host after rewriting, that is the mapped IP; countHost only adds hosts
     * that appear as values of the host map.
     */
    private Map<String, Integer> hostHits = new HashMap<>();

    public void clearHostHits() {
        hostHits.clear();
    }

    public synchronized static IpCacheManager getInstance() {
        if (instance == null) {
            instance = new IpCacheManager();
        }
        return instance;
    }

    private IpCacheManager() {
    }

    /**
     * Runs once; later calls are ignored even with another flag or context. When useIpCache is
     * false, the version and timestamp keep their field defaults.
     */
    public synchronized void init(Context context, boolean useIpCache) {
        if (initialized) {
            return;
        }
        this.context = context;
        enabled = useIpCache;
        configStore = new ConfigManager2(context, useIpCache);
        if (useIpCache) {
            loadPrefs();
        }
        d.cay(StringDecryptor.decode(""),
                StringDecryptor.decode("") + useIpCache + StringDecryptor.decode("") + configVersion + StringDecryptor.decode("") + configTimestamp);
        initialized = true;
    }

    private void loadPrefs() {
        // The defaults equal the field initial values, so missing keys leave the state unchanged.
        SharedPreferences pref = context.getSharedPreferences(StringDecryptor.decode(""), Context.MODE_PRIVATE);
        configVersion = pref.getInt(StringDecryptor.decode(""), 0);
        configTimestamp = pref.getLong(StringDecryptor.decode(""), 19700101000L);
    }

    /**
     * Returns null before init, which makes every caller below return early or skip the host map.
     */
    public IpPolicy getConfig() {
        if (configStore != null) {
            return configStore.getConfig();
        } else {
            return null;
        }
    }

    public Map<String, String> getHostMap() {
        IpPolicy policy = getConfig();
        if (policy != null) {
            return policy.hostMap;
        } else {
            return null;
        }
    }

    public ConfigManager2 getConfigStore() {
        return configStore;
    }

    /**
     * Replaces the host of the URL with its mapped IP when the host map has one.
     *
     * @param url the original URL
     * @return the rewritten URL, or the original one when no rewrite applies
     */
    public String rewriteUrl(String url) {
        // URLs that are empty or contain any of three markers are returned before parsing.
        if (TextUtils.isEmpty(url) || url.contains(StringDecryptor.decode("")) || url.contains(StringDecryptor.decode("")) || url.contains(StringDecryptor.decode(""))) {
            return url;
        }
        String protocol = null;
        String originalHost = null;
        // A malformed URL leaves protocol null, which the next check turns into an unchanged
        // return.
        try {
            URL realUrl = new URL(url);
            protocol = realUrl.getProtocol();
            originalHost = realUrl.getHost();
        } catch (Throwable t) {
            t.printStackTrace();
        }

        // Only two protocols are rewritten; any other scheme is returned as is.
        if (TextUtils.isEmpty(protocol)) {
            return url;
        } else if (!StringDecryptor.decode("").equals(protocol) && !StringDecryptor.decode("").equals(protocol)) {
            return url;
        }

        if (TextUtils.isEmpty(originalHost)) {
            return url;
        }

        // An IP with three or more recorded failures is skipped, so the request keeps its host
        // name.
        if (isHostBlocked(originalHost)) {
            d.cay(StringDecryptor.decode(""), StringDecryptor.decode("") + originalHost);
            return url;
        }

        Map<String, String> map = getHostMap();
        if (map != null && map.containsKey(originalHost)) {
            String ip = map.get(originalHost);
            if (TextUtils.isEmpty(ip)) {
                return url;
            }

            d.cay(StringDecryptor.decode(""), StringDecryptor.decode("") + url);

            // The prefix is protocol, separator and host. replaceFirst treats it as a regular
            // expression and is used only when the URL starts with that prefix, so the path and
            // query stay as they were and only the host part becomes the IP.
            String originalUrlIncludingScheme = protocol + StringDecryptor.decode("") + originalHost;
            String ipUrl = protocol + StringDecryptor.decode("") + ip;
            if (url.startsWith(originalUrlIncludingScheme)) {
                url = url.replaceFirst(originalUrlIncludingScheme, ipUrl);
            }

            d.cay(StringDecryptor.decode(""), StringDecryptor.decode("") + url);
            return url;
        } else {
            d.cay(StringDecryptor.decode(""), StringDecryptor.decode("") + originalHost);
        }

        return url;
    }

    /**
     * Counts failed responses per path and IP and requests a new config once the policy thresholds are reached.
     */
    @Override
    public synchronized void onResponse(Request request, Response2 response2) {
        if (request == null) {
            return;
        } else if (response2 == null) {
            return;
        }

        if (!enabled) {
            return;
        }

        if (!NetworkStatus.isNetworkAvailable(context)) {
            return;
        }

        URL realUrl = null;
        try {
            realUrl = new URL(request.getUrl());
        } catch (Exception e) {
        }

        if (realUrl == null) {
            return;
        }

        String protocol = realUrl.getProtocol();
        String host = realUrl.getHost();
        String path = realUrl.getPath();
        String ip = request.getIpAddrStr();
        // statusCode is narrowed to int before the range checks below.
        int httpCode = (int) response2.statusCode;

        if (!StringDecryptor.decode("").equals(protocol) && !StringDecryptor.decode("").equals(protocol)) {
            return;
        }

        if (TextUtils.isEmpty(ip)) {
            return;
        }

        d.cay(StringDecryptor.decode(""), StringDecryptor.decode("") + protocol + StringDecryptor.decode("") + host + StringDecryptor.decode("") + ip + StringDecryptor.decode("") + httpCode);

        IpPolicy serverProxyPolicy = getConfig();
        // The header check needs only a policy with versionCheckEnabled and runs before the
        // counters are touched.
        if (serverProxyPolicy != null && serverProxyPolicy.versionCheckEnabled) {
            applyRemoteConfig(response2, host);
        }

        if (serverProxyPolicy == null) {
            return;
        }

        d.cay(StringDecryptor.decode(""), StringDecryptor.decode("") + protocol + StringDecryptor.decode("") + host + StringDecryptor.decode("") + ip + StringDecryptor.decode("") + httpCode + " " + errorCount + StringDecryptor.decode("") + errorPaths.size() + StringDecryptor.decode("") + errorIps.size()
                + " " + failCount + StringDecryptor.decode("") + failPaths.size() + StringDecryptor.decode("") + failIps.size());
        // Codes of 0 or less are ignored. Codes 200 to 399 clear all counters and zero the host's
        // tally, allowed codes change nothing, and any other code counts as a failure.
        if (httpCode > 0) {
            if (isSuccessCode(httpCode)) {
                if (errorCount > 0 || failCount > 0) {
                    resetCounters();
                }
                resetHostCount(host);
            } else if (isCodeAllowed(httpCode)) {
                // allowed codes are not counted as failures
            } else {
                failCount++;
                failPaths.put(path, 0);
                failIps.put(ip, 0);
                // All three thresholds must hold. With thresholds 3, 2 and 1, three failures on
                // one path do not trigger a fetch, and a fourth failure on a second path does.
                if (failCount >= serverProxyPolicy.failCountThreshold && failPaths.size() >= serverProxyPolicy.failPathThreshold && failIps.size() >= serverProxyPolicy.failIpThreshold) {
                    d.cay(StringDecryptor.decode(""), StringDecryptor.decode("") + protocol + StringDecryptor.decode("") + host + StringDecryptor.decode("") + ip + StringDecryptor.decode("") + httpCode);
                    // Non-forced, so fetchConfig still applies the minimum interval.
                    scheduleFetch(false, 0);
                    resetCounters();
                }
                // Runs after any reset, so the per-IP tally keeps growing across counter resets
                // until a success.
                countHost(host);
            }
        }
    }

    /**
     * Increments the failure count of a host that is a mapped IP.
     */
    private void countHost(String host) {
        // Only requests sent straight to a mapped IP are counted; a missing entry starts at 1.
        if (TextUtils.isEmpty(host)) {
            return;
        }

        Map<String, String> map = getHostMap();
        if (map != null && map.containsValue(host)) {
            if (hostHits.get(host) == null) {
                hostHits.put(host, 1);
            } else {
                int times = hostHits.get(host);
                hostHits.put(host, times + 1);
            }
        }
    }

    /**
     * Resets the failure count of a host that is already tracked.
     */
    private void resetHostCount(String host) {
        // Only zeroes entries that already exist, so a success never adds a host, and a zeroed IP
        // is usable again in rewriteUrl.
        if (TextUtils.isEmpty(host)) {
            return;
        }

        if (!hostHits.containsKey(host)) {
            return;
        }
        hostHits.put(host, 0);
    }

    /**
     * Checks the tally of the IP mapped to the original host. After failures 1, 2 and 3 on that IP
     * with no success between them, the third makes it blocked.
     */
    private boolean isHostBlocked(String originalHost) {
        Map<String, String> map = getHostMap();
        if (map == null) {
            return false;
        }

        String ip = map.get(originalHost);
        if (TextUtils.isEmpty(ip)) {
            return false;
        } else {
            // a mapped IP that failed three times or more is no longer used
            if (hostHits.get(ip) != null && hostHits.get(ip) >= 3) {
                d.cay(StringDecryptor.decode(""), StringDecryptor.decode("") + originalHost);
                return true;
            }
        }
        return false;
    }

    @Override
    public synchronized void onRequestError(Request request, Exception exception) {
        // Same gating as onResponse, except that an empty IP is not rejected and no header is
        // read; every exception counts against the error thresholds of the policy.
        if (request == null) {
            return;
        } else if (exception == null) {
            return;
        }

        if (!enabled) {
            return;
        }

        if (!NetworkStatus.isNetworkAvailable(context)) {
            return;
        }

        URL realUrl = null;
        try {
            realUrl = new URL(request.getUrl());
        } catch (Exception e) {
        }

        if (realUrl == null) {
            return;
        }

        String protocol = realUrl.getProtocol();
        String host = realUrl.getHost();
        String path = realUrl.getPath();
        String ip = request.getIpAddrStr();

        if (!StringDecryptor.decode("").equals(protocol) && !StringDecryptor.decode("").equals(protocol)) {
            return;
        }

        IpPolicy serverProxyPolicy = getConfig();
        if (serverProxyPolicy == null) {
            return;
        }

        d.cay(StringDecryptor.decode(""), StringDecryptor.decode("") + protocol + StringDecryptor.decode("") + host + StringDecryptor.decode("") + ip + StringDecryptor.decode("") + errorCount + StringDecryptor.decode("") + errorPaths.size() + StringDecryptor.decode("") + errorIps.size() + " " + failCount + StringDecryptor.decode("") + failPaths.size() + StringDecryptor.decode("") + failIps.size());
        errorCount++;
        // If the IP string is null, HashMap stores it as one null key, so it counts as a single
        // distinct IP.
        errorPaths.put(path, 0);
        errorIps.put(ip, 0);
        if (errorCount >= serverProxyPolicy.errorCountThreshold && errorPaths.size() >= serverProxyPolicy.errorPathThreshold && errorIps.size() >= serverProxyPolicy.errorIpThreshold) {
            d.cay(StringDecryptor.decode(""), StringDecryptor.decode("") + protocol + StringDecryptor.decode("") + host + StringDecryptor.decode("") + ip);
            scheduleFetch(false, 0);
            resetCounters();
        }
        countHost(host);
    }

    /**
     * Reads the version and timestamp from the response, stores them when newer
     * and, for version 10000, schedules a config fetch after a random delay.
     */
    private void applyRemoteConfig(Response2 response2, String host) {
        if (response2 == null) {
            return;
        }
        if (!enabled) {
            return;
        }

        // A missing header, or a split that does not give exactly two parts, ends the check.
        String version_timestamp = response2.getHeader(StringDecryptor.decode(""), null);

        if (TextUtils.isEmpty(version_timestamp)) {
            d.cay(StringDecryptor.decode(""), StringDecryptor.decode("") + host);
            return;
        }

        String[] split = version_timestamp.split(StringDecryptor.decode(""));
        if (split == null || split.length != 2) {
            d.cay(StringDecryptor.decode(""), StringDecryptor.decode("") + host);
            return;
        }

        // A failed parse leaves timestamp at 0, below any stored timestamp, so the check below
        // returns without saving.
        int version = 0;
        long timestamp = 0;
        try {
            version = Integer.parseInt(split[0]);
            timestamp = Long.parseLong(split[1]);
        } catch (Throwable t) {
            t.printStackTrace();
            d.cay(StringDecryptor.decode(""), StringDecryptor.decode("") + host);
        }

        d.cay(StringDecryptor.decode(""), StringDecryptor.decode("") + configVersion + StringDecryptor.decode("") + configTimestamp + StringDecryptor.decode("") + version + StringDecryptor.decode("") + timestamp + " " + host);

        // Only a strictly newer timestamp is accepted, so a repeated header causes at most one
        // save and one fetch.
        if (timestamp <= configTimestamp) {
            return;
        }

        this.configVersion = version;
        this.configTimestamp = timestamp;
        // Stored with apply so that init can restore the values after a restart when the cache is
        // enabled.
        SharedPreferences.Editor pref = context.getSharedPreferences(StringDecryptor.decode(""), Context.MODE_PRIVATE).edit();
        pref.putInt(StringDecryptor.decode(""), version);
        pref.putLong(StringDecryptor.decode(""), timestamp);
        pref.apply();

        // Only version 10000 queues a fetch. The delay is a whole number of seconds below
        // maxFetchDelaySeconds; for example, a maximum of 60 gives 0 to 59 seconds, at most 59000
        // ms. The fetch is forced, so it skips the minimum interval.
        if (configVersion == 10000) {
            IpPolicy policy = getConfig();
            if (policy == null) {
                return;
            }

            Random random = new Random(System.currentTimeMillis());
            long waitingTime = 0;
            if (policy.maxFetchDelaySeconds > 0) {
                waitingTime = random.nextInt(policy.maxFetchDelaySeconds) * 1000l;
            }
            d.cay(StringDecryptor.decode(""), StringDecryptor.decode("") + waitingTime + " " + host);
            scheduleFetch(true, waitingTime);
        }
    }

    /**
     * Runs on the main looper, so fetchConfig and the sync start happen on the main thread;
     * message code 10000 marks a fetch and arg1 carries the forced flag.
     */
    Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 10000) {
                boolean cacheEnable = msg.arg1 == 0 ? false : true;
                fetchConfig(cacheEnable);
            }
        }
    };

    /**
     * Posts a config fetch unless one is already pending.
     *
     * @param cacheEnable whether the minimum fetch interval is skipped
     * @param delayMs     delay before the fetch in milliseconds
     */
    private void scheduleFetch(boolean cacheEnable, long delayMs) {
        // A pending fetch blocks new ones even when its flag differs, so a forced request cannot
        // replace a delayed non-forced one, and the reverse holds too.
        if (handler.hasMessages(10000)) {
            return;
        }
        Message message = handler.obtainMessage();
        message.what = 10000;
        message.arg1 = cacheEnable ? 1 : 0;
        if (delayMs > 0) {
            handler.sendMessageDelayed(message, delayMs);
        } else {
            handler.sendMessage(message);
        }
    }

    private void fetchConfig(boolean cacheEnable) {
        IpPolicy policy = getConfig();
        if (policy == null) {
            return;
        }

        d.cay(StringDecryptor.decode(""), StringDecryptor.decode("") + cacheEnable);

        long now = SystemClock.elapsedRealtime();
        // A non-forced fetch is dropped within minFetchIntervalSeconds of the last start. With a
        // 300 second interval and a start at 1000000 ms, any call before 1300000 ms is dropped.
        if (!cacheEnable && (lastFetchTime + policy.minFetchIntervalSeconds * 1000l > now)) {
            d.cay(StringDecryptor.decode(""), StringDecryptor.decode(""));
            return;
        }

        // Set before the sync starts, so forced fetches also push back the next non-forced one.
        lastFetchTime = now;

        ConfigFetcher.getInstance(context).startSync(NetworkStatus.isNetworkAvailable(context));
    }

    /**
     * Clears error and failure state together, so a success or any trigger restarts both; hostHits
     * is left untouched.
     */
    private void resetCounters() {
        d.cay(StringDecryptor.decode(""), StringDecryptor.decode(""));
        errorCount = 0;
        errorPaths.clear();
        errorIps.clear();

        failCount = 0;
        failPaths.clear();
        failIps.clear();
    }

    /**
     * Codes outside 100..999 are always allowed; others only when the policy lists them.
     */
    private boolean isCodeAllowed(int httpCode) {
        // The policy list is searched as a substring, so a code is allowed when its digits appear
        // anywhere in that string.
        if (httpCode >= 100 && httpCode < 1000) {
            IpPolicy policy = getConfig();
            if (policy != null && !TextUtils.isEmpty(policy.allowedHttpCodes) && policy.allowedHttpCodes.contains(httpCode + "")) {
                return true;
            } else {
                return false;
            }
        } else {
            return true;
        }
    }

    /**
     * Redirect codes count as success too, so they reset the counters like 2xx codes.
     */
    private boolean isSuccessCode(int httpCode) {
        if (httpCode >= 200 && httpCode < 400) {
            return true;
        } else {
            return false;
        }
    }
}
