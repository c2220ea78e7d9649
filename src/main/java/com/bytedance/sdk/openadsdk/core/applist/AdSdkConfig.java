/*
 * Holds the SDK's global and per-slot settings, which are filled from three sources in turn:
 * constructor defaults, persisted key-value storage through loadConfig, and a server JSON object
 * through applyConfig, which then writes everything back through saveConfig. Both loading and
 * saving pick a backend with MultiProcessCheck.isMultiProcess: MultiProcessSpClient in
 * multi-process mode, otherwise a SpHelper instance. Raw JSON strings for slots, tracking items,
 * the JS allow list and web scripts are kept alongside their parsed forms, so the same parsers can
 * rebuild the collections on the next load. Slot lookups that miss build a default SlotConfig on
 * the spot. The time applyConfig runs is stored and limits how long the trusted domain and package
 * lists are returned.
 */
package com.bytedance.sdk.openadsdk.core.applist;

import android.text.TextUtils;

import com.bytedance.sdk.openadsdk.core.AppContext;
import com.bytedance.sdk.openadsdk.core.d.JsMethod;
import com.bytedance.sdk.openadsdk.core.widget.webview.cache.WebResourceCache;
import com.bytedance.sdk.openadsdk.downloadnew.control.DownloadHelper;
import com.bytedance.sdk.openadsdk.multipro.MultiProcessCheck;
import com.bytedance.sdk.openadsdk.multipro.cache.MultiProcessSpClient;
import com.bytedance.sdk.openadsdk.utils.LogUtils2;
import com.bytedance.sdk.openadsdk.utils.NetworkUtils3;
import com.bytedance.sdk.openadsdk.utils.SpHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import app.telemetry.StringDecryptor;

/**
 * Mutable settings object whose fields are overwritten in place by loadConfig and applyConfig. The
 * JS allow list and both trusted sets are synchronized sets, and the tracking list is a
 * CopyOnWriteArrayList. The slot map, script map and excluded-slot set are plain HashMap and
 * HashSet instances.
 */
public class AdSdkConfig implements ConfigParser {
    private int adDownloadEnabled;
    private int clickInterval;
    private int dataCollectionEnabled;
    private int debugEnabled;
    private String deviceInfo;
    private String downloadPath;
    private int fullscreenEnabled;
    private int intervalSeconds;
    /**
     * Seconds value with a default of 3600, read from a top-level key in applyConfig, so a
     * response without that key resets it to 3600.
     */
    private int cacheDurationSec;
    private int interactionType;
    private int landingEnabled;
    private int logEnabled;
    private int maxConcurrent;
    private int maxRequestCount;
    private int pageStyle;
    private int mediaPreloadEnabled;
    private String privacyUrl;
    private String permissionUrl;
    private int privacyAllowed;
    private int maxPreloadCount;
    private int priorityLevel;
    private int refreshIntervalSec;
    private int reportCount;
    private int retryCount;
    private int sampleRate;
    private int splashEnabled;
    private int videoPreloadEnabled;
    private String trackingId;
    /**
     * Kept in megabytes; getCacheSizeBytes converts it, so the default of 30 becomes 31457280
     * bytes.
     */
    private int cacheSizeMb;
    private int pollingInterval;
    private int cacheExpirySec;
    private int maxCacheCount;
    /**
     * Set to the current time by applyConfig and persisted. It starts at 0, so before any
     * applyConfig the trusted-list getters treat the lists as expired.
     */
    private long lastUpdateTime;
    /**
     * applyConfig stores this in milliseconds by multiplying a server value by 1000, while the
     * stored copy is read back as-is.
     */
    private long cacheTimeoutMillis;
    private int maxEventCount;
    /**
     * getTimeoutWindowMs replaces a value of zero or below with 3000 when it is read.
     */
    private int maxScriptTimeout;
    private int timeoutMillis;

    private String feedbackUrl;
    private String reportUrl;

    /**
     * Parsed form of jsAllowListJson, rebuilt by parseJsAllowList and handed to
     * WebResourceCache.registerUrls.
     */
    private Set<String> jsAllowList;
    /**
     * Raw JSON array text kept so saveConfig can persist it and loadConfig can parse it again. It
     * stays null until one of them supplies a value.
     */
    private String jsAllowListJson;
    /**
     * Raw JSON array text of script entries, parsed into scriptConfigs by parseWebScripts and
     * persisted by saveConfig when not empty.
     */
    private String webConfigJson;

    /**
     * Read and stored as a whole int. The same default constant is used in the constructor, in
     * loadConfig and in applyConfig.
     */
    private int flagBits;
    private String fallbackUrl;
    private String userAgent;
    private int preloadThreshold;

    /**
     * Keyed by SlotConfig.key. An entry whose JSON had no key ends up under the empty string,
     * because optString returns "" for a missing name.
     */
    private Map<String, SlotConfig> slotConfigs;
    private Map<String, ScriptConfig> scriptConfigs;
    /**
     * Only consulted when a default slot config is built. A key listed here makes that default's
     * showOnce 0 instead of 1.
     */
    private Set<String> excludedSlots;

    /**
     * Replaced as a whole on every load or apply: it is cleared first, then refilled. Entries are
     * returned only through getTrustedDomains, which applies the age check.
     */
    private Set<String> trustedDomains;
    private Set<String> trustedPackages;
    /**
     * Entries are only appended in this class. Each parseTrackingItems or applyConfig pass adds
     * items after those already present.
     */
    private List<TrackingItem> trackingItems;

    /**
     * Sets the same fallbacks that loadConfig and applyConfig use, so an instance that has not
     * loaded anything answers like an empty store. Exceptions: interactionType and pageStyle stay
     * 0 here, while the loaders fall back to 1. downloadPath, the URLs and both raw JSON strings
     * stay null.
     */
    public AdSdkConfig() {
        this.slotConfigs = new HashMap<>();
        this.scriptConfigs = new HashMap<>();
        this.excludedSlots = new HashSet<>();
        // Collections.synchronizedSet makes each single call, such as add or clear, synchronized
        // on the set. Iteration is a separate sequence of calls.
        this.jsAllowList = Collections.synchronizedSet(new HashSet<>());
        // A CopyOnWriteArrayList lets callers of getTrackingItems iterate over a snapshot while
        // new items are appended.
        this.trackingItems = new CopyOnWriteArrayList<>();
        this.priorityLevel = -1;
        this.maxPreloadCount = 5;
        this.trustedDomains = Collections.synchronizedSet(new HashSet<>());
        this.trustedPackages = Collections.synchronizedSet(new HashSet<>());
        this.clickInterval = 0;
        this.reportCount = 0;
        this.flagBits = 1023409663;
        this.sampleRate = 0;
        this.preloadThreshold = 2;
        this.videoPreloadEnabled = 1;
        this.landingEnabled = 0;
        this.fullscreenEnabled = 1;
        this.userAgent = StringDecryptor.decode("");
        this.timeoutMillis = 0;
        this.fallbackUrl = StringDecryptor.decode("");
        this.retryCount = 1;
        this.cacheSizeMb = 30;
        this.pollingInterval = 1;
        this.cacheExpirySec = 30;
        this.maxCacheCount = 10;
        this.logEnabled = 1;
        this.debugEnabled = 0;
        this.privacyAllowed = 1;
        this.splashEnabled = 1;
        this.refreshIntervalSec = 5;
        this.adDownloadEnabled = 0;
        this.mediaPreloadEnabled = 1;
        this.dataCollectionEnabled = 0;
        this.lastUpdateTime = 0L;
        this.maxScriptTimeout = 3000;
        this.maxEventCount = 100;
        this.cacheTimeoutMillis = 10000L;
        this.maxRequestCount = 50;
        this.intervalSeconds = 30;
        this.maxConcurrent = 5;
        this.cacheDurationSec = 3600;
        this.deviceInfo = StringDecryptor.decode("");
        this.trackingId = StringDecryptor.decode("");
    }

    @Override
    public void loadConfig() {
        SpHelper spHelper;
        String value;
        // Multi-process mode reads through MultiProcessSpClient, which takes a store name plus a
        // key. The other branch uses a SpHelper bound to one store.
        if (MultiProcessCheck.isMultiProcess()) {
            this.deviceInfo = MultiProcessSpClient.getString(StringDecryptor.decode(""), StringDecryptor.decode(""), StringDecryptor.decode(""));
            this.trackingId = MultiProcessSpClient.getString(StringDecryptor.decode(""), StringDecryptor.decode(""), StringDecryptor.decode(""));
            this.downloadPath = MultiProcessSpClient.getString(StringDecryptor.decode(""), StringDecryptor.decode(""), "");
            this.cacheTimeoutMillis = MultiProcessSpClient.getLong(StringDecryptor.decode(""), StringDecryptor.decode(""), 10000L);
            this.maxRequestCount = MultiProcessSpClient.getInt(StringDecryptor.decode(""), StringDecryptor.decode(""), 50);
            this.videoPreloadEnabled = MultiProcessSpClient.getInt(StringDecryptor.decode(""), StringDecryptor.decode(""), 1);
            this.landingEnabled = MultiProcessSpClient.getInt(StringDecryptor.decode(""), StringDecryptor.decode(""), 0);
            this.fullscreenEnabled = MultiProcessSpClient.getInt(StringDecryptor.decode(""), StringDecryptor.decode(""), 1);
            this.userAgent = MultiProcessSpClient.getString(StringDecryptor.decode(""), StringDecryptor.decode(""), StringDecryptor.decode(""));
            this.timeoutMillis = MultiProcessSpClient.getInt(StringDecryptor.decode(""), StringDecryptor.decode(""), 0);
            this.fallbackUrl = MultiProcessSpClient.getString(StringDecryptor.decode(""), StringDecryptor.decode(""), StringDecryptor.decode(""));
            this.retryCount = MultiProcessSpClient.getInt(StringDecryptor.decode(""), StringDecryptor.decode(""), 1);
            this.cacheSizeMb = MultiProcessSpClient.getInt(StringDecryptor.decode(""), StringDecryptor.decode(""), 30);
            this.pollingInterval = MultiProcessSpClient.getInt(StringDecryptor.decode(""), StringDecryptor.decode(""), 1);
            this.cacheExpirySec = MultiProcessSpClient.getInt(StringDecryptor.decode(""), StringDecryptor.decode(""), 30);
            this.maxCacheCount = MultiProcessSpClient.getInt(StringDecryptor.decode(""), StringDecryptor.decode(""), 10);
            this.logEnabled = MultiProcessSpClient.getInt(StringDecryptor.decode(""), StringDecryptor.decode(""), 1);
            this.debugEnabled = MultiProcessSpClient.getInt(StringDecryptor.decode(""), StringDecryptor.decode(""), 0);
            this.maxPreloadCount = MultiProcessSpClient.getInt(StringDecryptor.decode(""), StringDecryptor.decode(""), 5);
            this.preloadThreshold = MultiProcessSpClient.getInt(StringDecryptor.decode(""), StringDecryptor.decode(""), 2);
            this.privacyAllowed = MultiProcessSpClient.getInt(StringDecryptor.decode(""), StringDecryptor.decode(""), 1);
            this.intervalSeconds = MultiProcessSpClient.getInt(StringDecryptor.decode(""), StringDecryptor.decode(""), 30);
            this.maxConcurrent = MultiProcessSpClient.getInt(StringDecryptor.decode(""), StringDecryptor.decode(""), 5);
            this.cacheDurationSec = MultiProcessSpClient.getInt(StringDecryptor.decode(""), StringDecryptor.decode(""), 3600);
            // Only the raw text is read here. parseJsAllowList, called further down, depends on
            // this assignment having happened first.
            this.jsAllowListJson = MultiProcessSpClient.getString(StringDecryptor.decode(""), StringDecryptor.decode(""), (String) null);
            this.privacyUrl = MultiProcessSpClient.getString(StringDecryptor.decode(""), StringDecryptor.decode(""), (String) null);
            this.permissionUrl = MultiProcessSpClient.getString(StringDecryptor.decode(""), StringDecryptor.decode(""), (String) null);
            this.splashEnabled = MultiProcessSpClient.getInt(StringDecryptor.decode(""), StringDecryptor.decode(""), 1);
            this.refreshIntervalSec = MultiProcessSpClient.getInt(StringDecryptor.decode(""), StringDecryptor.decode(""), 5);
            this.feedbackUrl = MultiProcessSpClient.getString(StringDecryptor.decode(""), StringDecryptor.decode(""), (String) null);
            this.reportUrl = MultiProcessSpClient.getString(StringDecryptor.decode(""), StringDecryptor.decode(""), (String) null);
            this.interactionType = MultiProcessSpClient.getInt(StringDecryptor.decode(""), StringDecryptor.decode(""), 1);
            this.pageStyle = MultiProcessSpClient.getInt(StringDecryptor.decode(""), StringDecryptor.decode(""), 1);
            this.adDownloadEnabled = MultiProcessSpClient.getInt(StringDecryptor.decode(""), StringDecryptor.decode(""), 0);
            this.mediaPreloadEnabled = MultiProcessSpClient.getInt(StringDecryptor.decode(""), StringDecryptor.decode(""), 1);
            // Read before parseWebScripts runs below, which parses this field rather than a
            // parameter.
            this.webConfigJson = MultiProcessSpClient.getString(StringDecryptor.decode(""), StringDecryptor.decode(""), (String) null);
            this.dataCollectionEnabled = MultiProcessSpClient.getInt(StringDecryptor.decode(""), StringDecryptor.decode(""), 0);
            this.maxEventCount = MultiProcessSpClient.getInt(StringDecryptor.decode(""), StringDecryptor.decode(""), 100);
            // Trims the web resource cache in the middle of loading. Any Throwable from that call
            // is swallowed, so loading continues.
            initWebCache();
            this.maxScriptTimeout = MultiProcessSpClient.getInt(StringDecryptor.decode(""), StringDecryptor.decode(""), 3000);
            this.lastUpdateTime = MultiProcessSpClient.getLong(StringDecryptor.decode(""), StringDecryptor.decode(""), 0L);
            // Clearing before the refill drops stale domains. When the stored set is null or
            // empty, the set is left empty.
            this.trustedDomains.clear();
            this.clickInterval = MultiProcessSpClient.getInt(StringDecryptor.decode(""), StringDecryptor.decode(""), 0);
            this.reportCount = MultiProcessSpClient.getInt(StringDecryptor.decode(""), StringDecryptor.decode(""), 0);
            this.flagBits = MultiProcessSpClient.getInt(StringDecryptor.decode(""), StringDecryptor.decode(""), 1023409663);
            this.sampleRate = MultiProcessSpClient.getInt(StringDecryptor.decode(""), StringDecryptor.decode(""), 0);
            this.priorityLevel = MultiProcessSpClient.getInt(StringDecryptor.decode(""), StringDecryptor.decode(""), -1);
            Set<String> stringSet2 = MultiProcessSpClient.getStringSet(StringDecryptor.decode(""), StringDecryptor.decode(""), (Set) null);
            if (stringSet2 != null && !stringSet2.isEmpty()) {
                Iterator<String> it2 = stringSet2.iterator();
                while (it2.hasNext()) {
                    this.trustedDomains.add(it2.next());
                }
            }
            // Same clear-then-fill pattern as for the domains, so a missing stored set empties
            // trustedPackages.
            this.trustedPackages.clear();
            Set<String> stringSet3 = MultiProcessSpClient.getStringSet(StringDecryptor.decode(""), StringDecryptor.decode(""), (Set) null);
            if (stringSet3 != null && !stringSet3.isEmpty()) {
                Iterator<String> it3 = stringSet3.iterator();
                while (it3.hasNext()) {
                    this.trustedPackages.add(it3.next());
                }
            }
            // A null stored string returns early inside parseTrackingItems, leaving the list as it
            // was.
            parseTrackingItems(MultiProcessSpClient.getString(StringDecryptor.decode(""), StringDecryptor.decode(""), (String) null));
            parseJsAllowList();
            // Rebuilds scriptConfigs from the stored JSON, but does not call registerScript. Only
            // applyConfig registers scripts with WebResourceCache.
            parseWebScripts();
            value = MultiProcessSpClient.getString(StringDecryptor.decode(""), StringDecryptor.decode(""), (String) null);
            if (!TextUtils.isEmpty(value)) {
                try {
                    JSONArray slotArray = new JSONArray(value);
                    int length = slotArray.length();
                    // The map is cleared only when the stored array has at least one element. An
                    // empty array "[]" keeps whatever entries are already present. Text that fails
                    // to parse throws before the clear and is ignored, so the map is also left
                    // untouched in that case.
                    if (length > 0) {
                        this.slotConfigs.clear();
                        for (int i = 0; i < length; i++) {
                            SlotConfig config = parseSlotConfig(slotArray.optJSONObject(i));
                            if (config != null) {
                                // Entries with the same key overwrite each other, so the last one
                                // in the array wins.
                                this.slotConfigs.put(config.key, config);
                            }
                        }
                    }
                } catch (Exception ignored) {
                }
            }
            // Runs only after all fields and maps are set, so DownloadHelper sees the loaded
            // values.
            DownloadHelper.refreshSettings();
            // Ends the multi-process branch so the SpHelper reads below do not run as well.
            return;
        }
        spHelper = getSpHelper();
        this.deviceInfo = spHelper.getString(StringDecryptor.decode(""), StringDecryptor.decode(""));
        this.trackingId = spHelper.getString(StringDecryptor.decode(""), StringDecryptor.decode(""));
        this.downloadPath = spHelper.getString(StringDecryptor.decode(""), "");
        this.cacheTimeoutMillis = spHelper.getLong(StringDecryptor.decode(""), 10000L);
        this.maxRequestCount = spHelper.getInt(StringDecryptor.decode(""), 50);
        this.videoPreloadEnabled = spHelper.getInt(StringDecryptor.decode(""), 1);
        this.landingEnabled = spHelper.getInt(StringDecryptor.decode(""), 0);
        this.fullscreenEnabled = spHelper.getInt(StringDecryptor.decode(""), 1);
        this.userAgent = spHelper.getString(StringDecryptor.decode(""), StringDecryptor.decode(""));
        this.timeoutMillis = spHelper.getInt(StringDecryptor.decode(""), 0);
        this.fallbackUrl = spHelper.getString(StringDecryptor.decode(""), StringDecryptor.decode(""));
        this.retryCount = spHelper.getInt(StringDecryptor.decode(""), 1);
        this.cacheSizeMb = spHelper.getInt(StringDecryptor.decode(""), 30);
        this.pollingInterval = spHelper.getInt(StringDecryptor.decode(""), 1);
        this.cacheExpirySec = spHelper.getInt(StringDecryptor.decode(""), 30);
        this.maxCacheCount = spHelper.getInt(StringDecryptor.decode(""), 10);
        this.logEnabled = spHelper.getInt(StringDecryptor.decode(""), 1);
        this.debugEnabled = spHelper.getInt(StringDecryptor.decode(""), 0);
        this.preloadThreshold = spHelper.getInt(StringDecryptor.decode(""), 2);
        this.privacyAllowed = spHelper.getInt(StringDecryptor.decode(""), 1);
        this.maxPreloadCount = spHelper.getInt(StringDecryptor.decode(""), 5);
        this.intervalSeconds = spHelper.getInt(StringDecryptor.decode(""), 30);
        this.cacheDurationSec = spHelper.getInt(StringDecryptor.decode(""), 3600);
        // This one-argument getString call takes its fallback for a missing key from SpHelper, not
        // from a default given here.
        this.privacyUrl = spHelper.getString(StringDecryptor.decode(""));
        this.permissionUrl = spHelper.getString(StringDecryptor.decode(""));
        // maxConcurrent is read later in this branch than in the multi-process one. The fallback
        // of 5 is the same.
        this.maxConcurrent = spHelper.getInt(StringDecryptor.decode(""), 5);
        this.jsAllowListJson = spHelper.getString(StringDecryptor.decode(""), (String) null);
        this.splashEnabled = spHelper.getInt(StringDecryptor.decode(""), 1);
        this.refreshIntervalSec = spHelper.getInt(StringDecryptor.decode(""), 5);
        this.feedbackUrl = spHelper.getString(StringDecryptor.decode(""), (String) null);
        this.reportUrl = spHelper.getString(StringDecryptor.decode(""), (String) null);
        this.interactionType = spHelper.getInt(StringDecryptor.decode(""), 1);
        this.pageStyle = spHelper.getInt(StringDecryptor.decode(""), 1);
        this.adDownloadEnabled = spHelper.getInt(StringDecryptor.decode(""), 0);
        this.mediaPreloadEnabled = spHelper.getInt(StringDecryptor.decode(""), 1);
        this.webConfigJson = spHelper.getString(StringDecryptor.decode(""), (String) null);
        this.dataCollectionEnabled = spHelper.getInt(StringDecryptor.decode(""), 0);
        this.maxEventCount = spHelper.getInt(StringDecryptor.decode(""), 100);
        initWebCache();
        this.maxScriptTimeout = spHelper.getInt(StringDecryptor.decode(""), 3000);
        this.lastUpdateTime = spHelper.getLong(StringDecryptor.decode(""), 0L);
        this.trustedDomains.clear();
        this.clickInterval = spHelper.getInt(StringDecryptor.decode(""), 0);
        this.reportCount = spHelper.getInt(StringDecryptor.decode(""), 0);
        this.flagBits = spHelper.getInt(StringDecryptor.decode(""), 1023409663);
        this.sampleRate = spHelper.getInt(StringDecryptor.decode(""), 0);
        this.priorityLevel = spHelper.getInt(StringDecryptor.decode(""), -1);
        Set<String> stringSet4 = spHelper.getStringSet(StringDecryptor.decode(""), (Set) null);
        if (stringSet4 != null && !stringSet4.isEmpty()) {
            Iterator<String> it4 = stringSet4.iterator();
            while (it4.hasNext()) {
                this.trustedDomains.add(it4.next());
            }
        }
        this.trustedPackages.clear();
        Set<String> stringSet5 = spHelper.getStringSet(StringDecryptor.decode(""), (Set) null);
        if (stringSet5 != null && !stringSet5.isEmpty()) {
            Iterator<String> it5 = stringSet5.iterator();
            while (it5.hasNext()) {
                this.trustedPackages.add(it5.next());
            }
        }
        // A null stored string makes parseTrackingItems return at once.
        parseTrackingItems(spHelper.getString(StringDecryptor.decode(""), (String) null));
        parseJsAllowList();
        parseWebScripts();
        value = spHelper.getString(StringDecryptor.decode(""), (String) null);
        if (!TextUtils.isEmpty(value)) {
            try {
                JSONArray slotArray = new JSONArray(value);
                int length = slotArray.length();
                if (length > 0) {
                    // As in the multi-process branch, the map is replaced only when the stored
                    // array is non-empty.
                    this.slotConfigs.clear();
                    for (int i = 0; i < length; i++) {
                        SlotConfig config = parseSlotConfig(slotArray.optJSONObject(i));
                        if (config != null) {
                            this.slotConfigs.put(config.key, config);
                        }
                    }
                }
            } catch (Exception ignored) {
            }
        }
        // Called last, after every field and map has been rebuilt.
        DownloadHelper.refreshSettings();
    }

    private void parseTrackingItems(String trackingItemsJson) {
        // Appends one TrackingItem per array element. The reporter is scheduled only after the
        // whole array has been read without error.
        JSONArray trackingItemsArray;
        if (trackingItemsJson == null) {
            return;
        }
        try {
            trackingItemsArray = new JSONArray(trackingItemsJson);
            int length = trackingItemsArray.length();
            for (int i = 0; i < length; i++) {
                TrackingItem trackingItem = new TrackingItem();
                // For an element that is not a JSON object, optJSONObject returns null and the
                // next optString throws. The catch then ends the loop, keeping items already
                // appended and skipping schedule.
                JSONObject jsonObject = trackingItemsArray.optJSONObject(i);
                trackingItem.eventName = jsonObject.optString(StringDecryptor.decode(""));
                trackingItem.url = jsonObject.optString(StringDecryptor.decode(""));
                trackingItem.value = jsonObject.optString(StringDecryptor.decode(""));
                trackingItem.type = jsonObject.optInt(StringDecryptor.decode(""));
                // Appends rather than replaces, so calling this twice with the same JSON adds each
                // item twice.
                trackingItems.add(trackingItem);

            }
            // Placed inside the try after the loop, so it is reached only when no element failed.
            WakeupReporter.getInstance().schedule();
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    private static SlotConfig parseSlotConfig(JSONObject slotJson) {
        // A null element, for example a non-object entry in the slot array, yields null, which the
        // callers skip.
        if (slotJson == null) {
            return null;
        }
        // optString gives "" when the key is missing, so such a slot is stored under the empty
        // key.
        String key = slotJson.optString(StringDecryptor.decode(""));
        int refreshInterval = slotJson.optInt(StringDecryptor.decode(""), 1);
        int showOnce = slotJson.optInt(StringDecryptor.decode(""), 1);
        int skipDownloadTip = slotJson.optInt(StringDecryptor.decode(""), 2);
        int deepLinkMode = slotJson.optInt(StringDecryptor.decode(""), 1);
        // The fallback here is 1, while getSlotTimeoutMillis returns 1500 only for a null slot
        // key.
        int timeoutMillis = slotJson.optInt(StringDecryptor.decode(""), 1);
        int cacheLimit = slotJson.optInt(StringDecryptor.decode(""), 100);
        int loadCount = slotJson.optInt(StringDecryptor.decode(""), 0);
        int preloadLimit = slotJson.optInt(StringDecryptor.decode(""), 2);
        int waitMillis = slotJson.optInt(StringDecryptor.decode(""), 1);
        int requestLimit = slotJson.optInt(StringDecryptor.decode(""), 3);
        // A value of -1 is the fallback for several fields here. In getSlotWaitMillis, a
        // waitMillis of -1 selects the batch or single default instead.
        int maxCount = slotJson.optInt(StringDecryptor.decode(""), -1);
        int cooldownSec = slotJson.optInt(StringDecryptor.decode(""), -1);
        int priority = slotJson.optInt(StringDecryptor.decode(""), -1);
        int sortType = slotJson.optInt(StringDecryptor.decode(""), 2);
        int preloadEnabled = slotJson.optInt(StringDecryptor.decode(""), 1);
        int interstitialEnabled = slotJson.optInt(StringDecryptor.decode(""), 0);
        int requestTimeoutMs = slotJson.optInt(StringDecryptor.decode(""), 1500);
        int cacheMode = slotJson.optInt(StringDecryptor.decode(""), 2);
        int networkType = slotJson.optInt(StringDecryptor.decode(""), -1);
        int itemLimit = slotJson.optInt(StringDecryptor.decode(""), 20);
        int videoMuteFlag = slotJson.optInt(StringDecryptor.decode(""), -1);
        int maxShowCount = slotJson.optInt(StringDecryptor.decode(""), 0);
        int active = slotJson.optInt(StringDecryptor.decode(""), 0);
        // optJSONArray returns null when the key is missing or is not an array, and
        // hasSlotJsMethods later depends on whether the names are null.
        JSONArray jsMethodNames = slotJson.optJSONArray(StringDecryptor.decode(""));

        // Every field read above is passed to the builder, including the six that
        // createDefaultSlotConfig does not set: preloadLimit, interstitialEnabled,
        // requestTimeoutMs, cacheMode, maxShowCount and active.
        return SlotConfig.builder().key(key)
                .refreshInterval(refreshInterval)
                .showOnce(showOnce)
                .skipDownloadTip(skipDownloadTip)
                .deepLinkMode(deepLinkMode)
                .timeoutMillis(timeoutMillis)
                .cacheLimit(cacheLimit)
                .loadCount(loadCount)
                .preloadLimit(preloadLimit)
                .waitMillis(waitMillis)
                .requestLimit(requestLimit)
                .maxCount(maxCount)
                .cooldownSec(cooldownSec)
                .sortType(sortType)
                .priority(priority)
                .preloadEnabled(preloadEnabled)
                .interstitialEnabled(interstitialEnabled)
                .requestTimeoutMs(requestTimeoutMs)
                .cacheMode(cacheMode)
                .networkType(networkType)
                .videoMuteFlag(videoMuteFlag)
                .itemLimit(itemLimit)
                .maxShowCount(maxShowCount)
                .active(active)
                .jsMethodNames(jsMethodNames);
    }

    private static ScriptConfig parseScriptConfig(JSONObject scriptJson) {
        // Returns null for a null element so the callers can skip it. Missing key, url and version
        // each become "".
        if (scriptJson == null) {
            return null;
        }
        String key = scriptJson.optString(StringDecryptor.decode(""), "");
        String url = scriptJson.optString(StringDecryptor.decode(""), "");
        String version = scriptJson.optString(StringDecryptor.decode(""), "");
        return ScriptConfig.builder().key(key).url(url).version(version);
    }

    @Override
    public void applyConfig(JSONObject jSONObject) {
        SpHelper spHelper;
        String slotsJson = null;
        // When this nested object is absent, these six fields keep their previous values instead
        // of resetting.
        JSONObject jx = jSONObject.optJSONObject(StringDecryptor.decode(""));
        if (jx != null) {
            privacyAllowed = jx.optInt(StringDecryptor.decode(""), 1);
            clickInterval = jx.optInt(StringDecryptor.decode(""), 0);
            reportCount = jx.optInt(StringDecryptor.decode(""), 0);
            flagBits = jx.optInt(StringDecryptor.decode(""), 1023409663);
            sampleRate = jx.optInt(StringDecryptor.decode(""), 0);
            priorityLevel = jx.optInt(StringDecryptor.decode(""), -1);
        }
        deviceInfo = jSONObject.optString(StringDecryptor.decode(""), StringDecryptor.decode(""));
        trackingId = jSONObject.optString(StringDecryptor.decode(""), StringDecryptor.decode(""));
        // A missing key gives "" rather than null, because optString with one argument returns the
        // empty string.
        downloadPath = jSONObject.optString(StringDecryptor.decode(""));
        intervalSeconds = jSONObject.optInt(StringDecryptor.decode(""), 30);
        JSONObject jsonObject = jSONObject.optJSONObject(StringDecryptor.decode(""));
        if (jsonObject != null) {
            // Converts a seconds value to milliseconds, so 10 becomes 10000. If the object is
            // present but the key is missing, optLong gives 0 and the field becomes 0, not 10000.
            // maxRequestCount likewise becomes 0.
            this.cacheTimeoutMillis = jsonObject.optLong(StringDecryptor.decode("")) * 1000L;
            this.maxRequestCount = jsonObject.optInt(StringDecryptor.decode(""));
        }
        this.maxConcurrent = jSONObject.optInt(StringDecryptor.decode(""), 5);
        this.cacheDurationSec = jSONObject.optInt(StringDecryptor.decode(""), 3600);
        // Refreshes the web resource cache after the cache timing fields above are set.
        WebResourceCache.refreshCache();
        JSONObject infoJson = jSONObject.optJSONObject(StringDecryptor.decode(""));
        if (infoJson != null) {
            // A missing key inside the object gives "", and saveConfig skips empty URLs, so the
            // previously stored URL stays on disk.
            privacyUrl = infoJson.optString(StringDecryptor.decode(""));
            permissionUrl = infoJson.optString(StringDecryptor.decode(""));
        } else {
            // With no info object, both URLs are cleared in memory and their stored keys are
            // deleted. This removal is needed because saveConfig never writes empty URLs, so
            // without it loadConfig would bring the old URLs back.
            permissionUrl = null;
            privacyUrl = null;
            if (MultiProcessCheck.isMultiProcess()) {
                MultiProcessSpClient.remove(StringDecryptor.decode(""), StringDecryptor.decode(""));
                MultiProcessSpClient.remove(StringDecryptor.decode(""), StringDecryptor.decode(""));
            } else {
                spHelper = getSpHelper();
                spHelper.remove(StringDecryptor.decode(""));
                spHelper.remove(StringDecryptor.decode(""));
            }
        }
        JSONObject splash = jSONObject.optJSONObject(StringDecryptor.decode(""));
        // A missing splash object leaves splashEnabled and refreshIntervalSec unchanged.
        if (splash != null) {
            splashEnabled = splash.optInt(StringDecryptor.decode(""), 1);
            refreshIntervalSec = splash.optInt(StringDecryptor.decode(""), 5);
        }
        feedbackUrl = jSONObject.optString(StringDecryptor.decode(""));
        reportUrl = jSONObject.optString(StringDecryptor.decode(""));
        // parseMediaType assigns the field itself and returns the same value, so this assignment
        // stores the clamped result again.
        interactionType = parseMediaType(jSONObject);
        LogUtils2.logError(StringDecryptor.decode(""), StringDecryptor.decode("") + interactionType);
        pageStyle = parsePageStyle(jSONObject);
        LogUtils2.logError(StringDecryptor.decode(""), StringDecryptor.decode("") + pageStyle);
        adDownloadEnabled = jSONObject.optInt(StringDecryptor.decode(""), 0);
        mediaPreloadEnabled = jSONObject.optInt(StringDecryptor.decode(""), 1);
        dataCollectionEnabled = jSONObject.optInt(StringDecryptor.decode(""), 0);
        maxEventCount = jSONObject.optInt(StringDecryptor.decode(""), 100);
        // Trimming is wrapped so that a failure in WebResourceCache does not stop the rest of this
        // method.
        initWebCache();
        String trackingItemsJson = null;
        jx = jSONObject.optJSONObject(StringDecryptor.decode(""));
        if (jx != null) {
            maxScriptTimeout = jx.optInt(StringDecryptor.decode(""), 3000);
        }
        // The time stamp is taken here, whether or not the lists below are present. It restarts
        // the validity window that the trusted-list getters check.
        this.lastUpdateTime = System.currentTimeMillis();
        // Cleared unconditionally, so a response without the domain array empties the set. Empty
        // strings in the array are skipped.
        trustedDomains.clear();
        JSONArray domainArray = jSONObject.optJSONArray(StringDecryptor.decode(""));
        if (domainArray != null) {
            int length = domainArray.length();
            for (int i = 0; i < length; i++) {
                String domain = domainArray.optString(i);
                if (!TextUtils.isEmpty(domain)) {
                    trustedDomains.add(domain);
                }
            }
        }
        // Same rule as for domains: cleared even when the array is absent, and empty names are
        // skipped.
        trustedPackages.clear();
        JSONArray packageArray = jSONObject.optJSONArray(StringDecryptor.decode(""));
        if (packageArray != null) {
            int length = packageArray.length();
            for (int i = 0; i < length; i++) {
                String packageName = packageArray.optString(i);
                if (!TextUtils.isEmpty(packageName)) {
                    trustedPackages.add(packageName);
                }
            }
        }
        // These fields change only when this nested object exists. Inside it, each missing key
        // resets its field to the fallback shown.
        jx = jSONObject.optJSONObject(StringDecryptor.decode(""));
        if (jx != null) {
            videoPreloadEnabled = jx.optInt(StringDecryptor.decode(""), 1);
            landingEnabled = jx.optInt(StringDecryptor.decode(""), 0);
            fullscreenEnabled = jx.optInt(StringDecryptor.decode(""), 1);
            userAgent = jx.optString(StringDecryptor.decode(""), StringDecryptor.decode(""));
            timeoutMillis = jx.optInt(StringDecryptor.decode(""), 0);
            this.fallbackUrl = jx.optString(StringDecryptor.decode(""), StringDecryptor.decode(""));
            retryCount = jx.optInt(StringDecryptor.decode(""), 1);
            cacheSizeMb = jx.optInt(StringDecryptor.decode(""), 30);
            pollingInterval = jx.optInt(StringDecryptor.decode(""), 1);
            cacheExpirySec = jx.optInt(StringDecryptor.decode(""), 30);
            maxCacheCount = jx.optInt(StringDecryptor.decode(""), 10);
            logEnabled = jx.optInt(StringDecryptor.decode(""), 1);
            debugEnabled = jx.optInt(StringDecryptor.decode(""), 0);
            maxPreloadCount = jx.optInt(StringDecryptor.decode(""), 5);
            preloadThreshold = jx.optInt(StringDecryptor.decode(""), 2);
        }
        JSONArray allowList = jSONObject.optJSONArray(StringDecryptor.decode(""));
        // With no array, both the raw text and the parsed set stay as they were. With an empty
        // array, the text becomes "[]" but parseJsAllowList keeps the old set, because it clears
        // only for non-empty arrays.
        if (allowList != null) {
            jsAllowListJson = allowList.toString();
            parseJsAllowList();
        }
        JSONArray trackingItemsArray;
        try {

            // Unlike parseTrackingItems, this loop skips non-object elements instead of stopping.
            // New items are appended to the existing list.
            trackingItemsArray = jSONObject.optJSONArray(StringDecryptor.decode(""));
            if (trackingItemsArray != null) {
                // trackingItemsJson stays null when the key is absent, and saveConfig then leaves
                // the stored tracking JSON unchanged.
                trackingItemsJson = trackingItemsArray.toString();
                int length = trackingItemsArray.length();
                for (int i = 0; i < length; i++) {
                    TrackingItem item = new TrackingItem();
                    JSONObject trackingsJson = trackingItemsArray.optJSONObject(i);
                    if (trackingsJson != null) {
                        item.eventName = trackingsJson.optString(StringDecryptor.decode(""));
                        item.url = trackingsJson.optString(StringDecryptor.decode(""));
                        item.value = trackingsJson.optString(StringDecryptor.decode(""));
                        item.type = trackingsJson.optInt(StringDecryptor.decode(""));
                        trackingItems.add(item);
                    }
                }
            }
            // This sits outside the if, so schedule runs even when the response has no tracking
            // array.
            WakeupReporter.getInstance().schedule();
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
        JSONArray slotConfigs = jSONObject.optJSONArray(StringDecryptor.decode(""));
        if (slotConfigs != null) {
            // The raw text is kept even for an empty array. For "[]", the map below is kept while
            // "[]" is what saveConfig persists.
            slotsJson = slotConfigs.toString();
            int length = slotConfigs.length();
            if (length > 0) {
                // Replaces the whole map only for a non-empty array. Duplicate keys leave the last
                // entry.
                this.slotConfigs.clear();
                for (int i = 0; i < length; i++) {
                    SlotConfig config = parseSlotConfig(slotConfigs.optJSONObject(i));
                    if (config != null) {
                        this.slotConfigs.put(config.key, config);
                    }
                }
            }
        }
        JSONArray webScripts = jSONObject.optJSONArray(StringDecryptor.decode(""));
        if (webScripts != null) {
            // The raw text is stored for saveConfig before parsing. Each parsed script is also
            // registered with WebResourceCache, which loading from storage does not do.
            webConfigJson = webScripts.toString();
            int length = webScripts.length();
            if (length > 0) {
                scriptConfigs.clear();
                for (int i = 0; i < length; i++) {
                    ScriptConfig script = parseScriptConfig(webScripts.optJSONObject(i));
                    if (script != null) {
                        scriptConfigs.put(script.key, script);
                        registerScript(script);
                    }
                }
            }
        }
        // Download settings are refreshed before persisting, so they use the values just applied
        // even if saving is slow.
        DownloadHelper.refreshSettings();
        // Passes the raw slot and tracking JSON. A null argument means that stored value is not
        // overwritten.
        saveConfig(slotsJson, trackingItemsJson);
    }

    private int parseMediaType(JSONObject jSONObject) {
        // Accepts only 0 through 3. Any other value, for example 7, becomes 1. A missing key also
        // gives 1.
        interactionType = jSONObject.optInt(StringDecryptor.decode(""), 1);
        if (interactionType != 0 && interactionType != 1 && interactionType != 2 && interactionType != 3) {
            interactionType = 1;
        }
        return interactionType;
    }


    private int parsePageStyle(JSONObject jSONObject) {
        // Only 0 and 1 are kept. A value such as 2 is replaced by 1, which makes
        // isOuterPolicyEnabled return true.
        pageStyle = jSONObject.optInt(StringDecryptor.decode(""), 1);
        if (pageStyle != 0 && pageStyle != 1) {
            pageStyle = 1;
        }
        return pageStyle;
    }

    private void parseJsAllowList() {
        // Does nothing when the raw text is null or empty, so registerUrls is not called in that
        // case.
        if (!TextUtils.isEmpty(jsAllowListJson)) {
            try {
                JSONArray array = new JSONArray(jsAllowListJson);
                int length = array.length();
                if (length > 0) {
                    // The set is cleared only for a non-empty array. A non-string element makes
                    // the cast throw, which is caught, leaving the set filled only up to that
                    // element.
                    jsAllowList.clear();
                    for (int i = 0; i < length; i++) {
                        String urlJson = (String) array.opt(i);
                        jsAllowList.add(urlJson);
                    }
                }
            } catch (Exception ignored) {
            }
            try {
                // Runs even after a parse failure above, so it registers whatever the set
                // currently holds.
                WebResourceCache.registerUrls(jsAllowList);
            } catch (Throwable ignored) {
            }
        }
    }

    private void initWebCache() {
        // Any Throwable from trimming is swallowed so that loadConfig and applyConfig continue.
        try {
            WebResourceCache.trimCache();
        } catch (Throwable ignored) {
        }
    }

    private void parseWebScripts() {
        // Same replace-only-when-non-empty rule as the slot map. Parsed scripts are stored but not
        // registered.
        if (!TextUtils.isEmpty(webConfigJson)) {
            try {
                JSONArray jSONArray = new JSONArray(webConfigJson);
                int length = jSONArray.length();
                if (length > 0) {
                    scriptConfigs.clear();
                    for (int i = 0; i < length; i++) {
                        ScriptConfig script = parseScriptConfig(jSONArray.optJSONObject(i));
                        if (script != null) {
                            this.scriptConfigs.put(script.key, script);
                        }
                    }
                }
            } catch (Exception ignored) {
            }
        }
    }

    private void registerScript(ScriptConfig scriptConfig) {
        // Called once per parsed script in applyConfig, after the script has been put into
        // scriptConfigs.
        WebResourceCache.registerWebView(scriptConfig);
    }

    private void saveConfig(String slotsJson, String trackingItemsJson) {
        // Writes every scalar field unconditionally. The URLs and the four raw JSON strings are
        // written only when non-empty, so a null or empty value leaves the earlier stored value in
        // place. Both branches store the same values, with maxConcurrent written at a different
        // point in the SpHelper branch.
        SpHelper spHelper;
        if (MultiProcessCheck.isMultiProcess()) {
            MultiProcessSpClient.putString(StringDecryptor.decode(""), StringDecryptor.decode(""), deviceInfo);
            MultiProcessSpClient.putString(StringDecryptor.decode(""), StringDecryptor.decode(""), trackingId);
            MultiProcessSpClient.putString(StringDecryptor.decode(""), StringDecryptor.decode(""), downloadPath);
            MultiProcessSpClient.putLong(StringDecryptor.decode(""), StringDecryptor.decode(""), (Long) (cacheTimeoutMillis));
            MultiProcessSpClient.putInt(StringDecryptor.decode(""), StringDecryptor.decode(""), maxRequestCount);
            MultiProcessSpClient.putInt(StringDecryptor.decode(""), StringDecryptor.decode(""), videoPreloadEnabled);
            MultiProcessSpClient.putInt(StringDecryptor.decode(""), StringDecryptor.decode(""), landingEnabled);
            MultiProcessSpClient.putInt(StringDecryptor.decode(""), StringDecryptor.decode(""), fullscreenEnabled);
            MultiProcessSpClient.putString(StringDecryptor.decode(""), StringDecryptor.decode(""), userAgent);
            MultiProcessSpClient.putInt(StringDecryptor.decode(""), StringDecryptor.decode(""), timeoutMillis);
            MultiProcessSpClient.putString(StringDecryptor.decode(""), StringDecryptor.decode(""), this.fallbackUrl);
            MultiProcessSpClient.putInt(StringDecryptor.decode(""), StringDecryptor.decode(""), retryCount);
            MultiProcessSpClient.putInt(StringDecryptor.decode(""), StringDecryptor.decode(""), (int) (cacheSizeMb));
            MultiProcessSpClient.putInt(StringDecryptor.decode(""), StringDecryptor.decode(""), (int) (pollingInterval));
            MultiProcessSpClient.putInt(StringDecryptor.decode(""), StringDecryptor.decode(""), (int) (cacheExpirySec));
            MultiProcessSpClient.putInt(StringDecryptor.decode(""), StringDecryptor.decode(""), (int) (maxCacheCount));
            MultiProcessSpClient.putInt(StringDecryptor.decode(""), StringDecryptor.decode(""), (int) (logEnabled));
            MultiProcessSpClient.putInt(StringDecryptor.decode(""), StringDecryptor.decode(""), (int) (debugEnabled));
            MultiProcessSpClient.putInt(StringDecryptor.decode(""), StringDecryptor.decode(""), (int) (maxPreloadCount));
            MultiProcessSpClient.putInt(StringDecryptor.decode(""), StringDecryptor.decode(""), (int) (preloadThreshold));
            MultiProcessSpClient.putInt(StringDecryptor.decode(""), StringDecryptor.decode(""), (int) (privacyAllowed));
            MultiProcessSpClient.putInt(StringDecryptor.decode(""), StringDecryptor.decode(""), intervalSeconds);
            MultiProcessSpClient.putInt(StringDecryptor.decode(""), StringDecryptor.decode(""), maxConcurrent);
            MultiProcessSpClient.putInt(StringDecryptor.decode(""), StringDecryptor.decode(""), cacheDurationSec);
            MultiProcessSpClient.putInt(StringDecryptor.decode(""), StringDecryptor.decode(""), splashEnabled);
            MultiProcessSpClient.putInt(StringDecryptor.decode(""), StringDecryptor.decode(""), refreshIntervalSec);
            MultiProcessSpClient.putInt(StringDecryptor.decode(""), StringDecryptor.decode(""), interactionType);
            MultiProcessSpClient.putInt(StringDecryptor.decode(""), StringDecryptor.decode(""), pageStyle);
            MultiProcessSpClient.putInt(StringDecryptor.decode(""), StringDecryptor.decode(""), adDownloadEnabled);
            MultiProcessSpClient.putInt(StringDecryptor.decode(""), StringDecryptor.decode(""), mediaPreloadEnabled);
            MultiProcessSpClient.putString(StringDecryptor.decode(""), StringDecryptor.decode(""), feedbackUrl);
            MultiProcessSpClient.putString(StringDecryptor.decode(""), StringDecryptor.decode(""), reportUrl);
            MultiProcessSpClient.putInt(StringDecryptor.decode(""), StringDecryptor.decode(""), dataCollectionEnabled);
            MultiProcessSpClient.putInt(StringDecryptor.decode(""), StringDecryptor.decode(""), maxEventCount);
            MultiProcessSpClient.putInt(StringDecryptor.decode(""), StringDecryptor.decode(""), maxScriptTimeout);
            MultiProcessSpClient.putLong(StringDecryptor.decode(""), StringDecryptor.decode(""), lastUpdateTime);
            MultiProcessSpClient.putStringSet(StringDecryptor.decode(""), StringDecryptor.decode(""), trustedDomains);
            MultiProcessSpClient.putStringSet(StringDecryptor.decode(""), StringDecryptor.decode(""), trustedPackages);
            MultiProcessSpClient.putInt(StringDecryptor.decode(""), StringDecryptor.decode(""), clickInterval);
            MultiProcessSpClient.putInt(StringDecryptor.decode(""), StringDecryptor.decode(""), reportCount);
            MultiProcessSpClient.putInt(StringDecryptor.decode(""), StringDecryptor.decode(""), flagBits);
            MultiProcessSpClient.putInt(StringDecryptor.decode(""), StringDecryptor.decode(""), sampleRate);
            MultiProcessSpClient.putInt(StringDecryptor.decode(""), StringDecryptor.decode(""), priorityLevel);
            // Empty URLs are not written. Clearing them depends on the removal done in applyConfig
            // when the info object is missing.
            if (!TextUtils.isEmpty(privacyUrl)) {
                MultiProcessSpClient.putString(StringDecryptor.decode(""), StringDecryptor.decode(""), privacyUrl);
            }
            if (!TextUtils.isEmpty(permissionUrl)) {
                MultiProcessSpClient.putString(StringDecryptor.decode(""), StringDecryptor.decode(""), permissionUrl);
            }
            // Null when the response had no tracking array, which keeps the previously stored
            // tracking JSON for the next loadConfig.
            if (!TextUtils.isEmpty(trackingItemsJson)) {
                MultiProcessSpClient.putString(StringDecryptor.decode(""), StringDecryptor.decode(""), trackingItemsJson);
            }
            if (!TextUtils.isEmpty(slotsJson)) {
                MultiProcessSpClient.putString(StringDecryptor.decode(""), StringDecryptor.decode(""), slotsJson);
            }
            if (!TextUtils.isEmpty(jsAllowListJson)) {
                MultiProcessSpClient.putString(StringDecryptor.decode(""), StringDecryptor.decode(""), jsAllowListJson);
            }
            if (!TextUtils.isEmpty(webConfigJson)) {
                MultiProcessSpClient.putString(StringDecryptor.decode(""), StringDecryptor.decode(""), webConfigJson);
            }
            return;
        }
        // Single-process branch, using the same SpHelper store that loadConfig reads.
        spHelper = getSpHelper();
        spHelper.putString(StringDecryptor.decode(""), deviceInfo);
        spHelper.putString(StringDecryptor.decode(""), trackingId);
        spHelper.putString(StringDecryptor.decode(""), downloadPath);
        spHelper.putLong(StringDecryptor.decode(""), cacheTimeoutMillis);
        spHelper.putInt(StringDecryptor.decode(""), maxRequestCount);
        spHelper.putInt(StringDecryptor.decode(""), videoPreloadEnabled);
        spHelper.putInt(StringDecryptor.decode(""), landingEnabled);
        spHelper.putInt(StringDecryptor.decode(""), fullscreenEnabled);
        spHelper.putString(StringDecryptor.decode(""), userAgent);
        spHelper.putInt(StringDecryptor.decode(""), timeoutMillis);
        spHelper.putString(StringDecryptor.decode(""), this.fallbackUrl);
        spHelper.putInt(StringDecryptor.decode(""), retryCount);
        spHelper.putInt(StringDecryptor.decode(""), cacheSizeMb);
        spHelper.putInt(StringDecryptor.decode(""), pollingInterval);
        spHelper.putInt(StringDecryptor.decode(""), cacheExpirySec);
        spHelper.putInt(StringDecryptor.decode(""), maxCacheCount);
        spHelper.putInt(StringDecryptor.decode(""), logEnabled);
        spHelper.putInt(StringDecryptor.decode(""), debugEnabled);
        spHelper.putInt(StringDecryptor.decode(""), maxPreloadCount);
        spHelper.putInt(StringDecryptor.decode(""), preloadThreshold);
        spHelper.putInt(StringDecryptor.decode(""), privacyAllowed);
        spHelper.putInt(StringDecryptor.decode(""), intervalSeconds);
        spHelper.putInt(StringDecryptor.decode(""), cacheDurationSec);
        spHelper.putInt(StringDecryptor.decode(""), splashEnabled);
        spHelper.putInt(StringDecryptor.decode(""), refreshIntervalSec);
        spHelper.putString(StringDecryptor.decode(""), feedbackUrl);
        spHelper.putString(StringDecryptor.decode(""), reportUrl);
        spHelper.putInt(StringDecryptor.decode(""), interactionType);
        spHelper.putInt(StringDecryptor.decode(""), pageStyle);
        spHelper.putInt(StringDecryptor.decode(""), adDownloadEnabled);
        spHelper.putInt(StringDecryptor.decode(""), mediaPreloadEnabled);
        spHelper.putInt(StringDecryptor.decode(""), dataCollectionEnabled);
        spHelper.putInt(StringDecryptor.decode(""), maxEventCount);
        spHelper.putInt(StringDecryptor.decode(""), maxScriptTimeout);
        spHelper.putLong(StringDecryptor.decode(""), lastUpdateTime);
        spHelper.putStringSet(StringDecryptor.decode(""), trustedDomains);
        spHelper.putStringSet(StringDecryptor.decode(""), trustedPackages);
        spHelper.putInt(StringDecryptor.decode(""), clickInterval);
        spHelper.putInt(StringDecryptor.decode(""), reportCount);
        spHelper.putInt(StringDecryptor.decode(""), flagBits);
        spHelper.putInt(StringDecryptor.decode(""), sampleRate);
        spHelper.putInt(StringDecryptor.decode(""), priorityLevel);
        if (!TextUtils.isEmpty(privacyUrl)) {
            spHelper.putString(StringDecryptor.decode(""), privacyUrl);
        }
        if (!TextUtils.isEmpty(permissionUrl)) {
            spHelper.putString(StringDecryptor.decode(""), permissionUrl);
        }
        // Written here, near the end, in this branch. loadConfig reads it with the same fallback
        // of 5.
        spHelper.putInt(StringDecryptor.decode(""), maxConcurrent);
        if (!TextUtils.isEmpty(trackingItemsJson)) {
            spHelper.putString(StringDecryptor.decode(""), trackingItemsJson);
        }
        if (!TextUtils.isEmpty(slotsJson)) {
            spHelper.putString(StringDecryptor.decode(""), slotsJson);
        }
        if (!TextUtils.isEmpty(jsAllowListJson)) {
            spHelper.putString(StringDecryptor.decode(""), jsAllowListJson);
        }
        if (!TextUtils.isEmpty(webConfigJson)) {
            spHelper.putString(StringDecryptor.decode(""), webConfigJson);
        }
    }

    private SpHelper getSpHelper() {
        // Looked up on each call with a fixed store name and the application context from
        // AppContext.
        return SpHelper.getInstance(StringDecryptor.decode(""), AppContext.getContext());
    }

    public String getDeviceInfo() {
        // Falls back to a decoded default when the field is null or empty. The field itself can be
        // "" after applyConfig if the key is present but empty.
        return TextUtils.isEmpty(deviceInfo) ? StringDecryptor.decode("") : deviceInfo;
    }

    public String getTrackingId() {
        return TextUtils.isEmpty(trackingId) ? StringDecryptor.decode("") : trackingId;
    }

    public boolean isAdDownloadEnabled() {
        return adDownloadEnabled == 1;
    }

    public boolean isMediaPreloadEnabled() {
        return mediaPreloadEnabled == 1;
    }

    public int getRetryCount() {
        return retryCount;
    }

    public int getCacheSizeBytes() {
        // Converts megabytes to bytes with int arithmetic. For example, 30 gives 30 * 1048576 =
        // 31457280. The product fits in an int only for values below 2048.
        return cacheSizeMb * 1024 * 1024;
    }

    public String getPrivacyUrl() {
        return privacyUrl;
    }

    public String getPermissionUrl() {
        return permissionUrl;
    }

    public String getDownloadPath() {
        return downloadPath;
    }

    public long getCacheTimeoutMillis() {
        return cacheTimeoutMillis;
    }

    public int getMaxRequestCount() {
        return maxRequestCount;
    }

    public int getIntervalSeconds() {
        return intervalSeconds;
    }

    public int getCacheDurationSec() {
        return cacheDurationSec;
    }

    public int getRefreshIntervalSec() {
        return refreshIntervalSec;
    }

    public String getFeedbackUrl() {
        return feedbackUrl;
    }

    public String getReportUrl() {
        return reportUrl;
    }

    public int getMediaType() {
        return interactionType;
    }

    public int getPageStyle() {
        return pageStyle;
    }

    public boolean hasInteractionType() {
        // True for media types 1, 2 and 3. A fresh instance has 0, so it reports false until a
        // load or apply sets the type.
        return getMediaType() != 0;
    }

    public boolean isOuterPolicyEnabled() {
        // True for page style 1, the fallback that parsePageStyle uses for unknown values.
        return getPageStyle() == 1;
    }

    public boolean isSplashEnabled() {
        return splashEnabled == 1;
    }

    public boolean isVideoPreloadEnabled() {
        return videoPreloadEnabled == 1;
    }

    public boolean isLandingEnabled() {
        return landingEnabled == 1;
    }

    public boolean isFullscreenEnabled() {
        return fullscreenEnabled == 1;
    }

    public String getUserAgent() {
        return userAgent;
    }

    public int getTimeoutMillis() {
        return timeoutMillis;
    }

    public String getFallbackUrl() {
        return fallbackUrl;
    }

    public int getPollingInterval() {
        return pollingInterval;
    }

    public int getCacheExpirySec() {
        return cacheExpirySec;
    }

    public int getMaxCacheCount() {
        return maxCacheCount;
    }

    public boolean isLogEnabled() {
        return logEnabled == 1;
    }

    public boolean isDebugEnabled() {
        return debugEnabled == 1;
    }

    public int getMaxPreloadCount() {
        return maxPreloadCount;
    }

    public int getPreloadThreshold() {
        return preloadThreshold;
    }

    public int getClickInterval() {
        return clickInterval;
    }

    public int getReportCount() {
        return reportCount;
    }

    public int getFlagBits() {
        return flagBits;
    }

    public int getSampleRate() {
        return sampleRate;
    }

    public int getPriorityLevel() {
        return priorityLevel;
    }

    public boolean isPrivacyAllowed() {
        return privacyAllowed == 1;
    }

    public boolean isSlotActive(int slotId) {
        // The int key is turned into its decimal string, so slot 123 looks up "123". A missing
        // slot gives a default config whose active value comes from the builder.
        SlotConfig config = getSlotConfig(String.valueOf(slotId));
        return config.active == 1;
    }

    public boolean isNetworkAllowed(String slotKey) {
        // Reads the slot through AppContext.getAdSdkConfig() rather than this object. Network type
        // 1 requires Wi-Fi, 2 accepts any network state other than 0, and any other value,
        // including the default -1, returns false.
        int networkType = AppContext.getAdSdkConfig().getSlotConfig(String.valueOf(slotKey)).networkType;
        if (networkType == 1) {
            return NetworkUtils3.isWifi(AppContext.getContext());
        }
        if (networkType == 2) {
            return NetworkUtils3.getNetworkState(AppContext.getContext()) != 0;
        }
        return false;
    }

    public boolean isTrackingEnabled(String slotKey) {
        SlotConfig config = getSlotConfig(String.valueOf(slotKey));
        // Checks cacheMode, which the default slot config leaves to the builder.
        return config.cacheMode == 1;
    }

    public int getSlotLoadCount(String slotKey) {
        SlotConfig config = getSlotConfig(String.valueOf(slotKey));
        return config.loadCount;
    }

    public boolean isSkipDownloadTip(String slotKey) {
        // A null key returns true without a lookup. Otherwise, only a skipDownloadTip of 1 gives
        // true, and the default of 2 gives false.
        if (slotKey == null) {
            return true;
        }
        return AppContext.getAdSdkConfig().getSlotConfig(String.valueOf(slotKey)).skipDownloadTip == 1;
    }

    public boolean isDeepLinkDisabled(String slotKey) {
        // A null key counts as disabled. For a real key, only a deep-link mode of 0 disables it;
        // the default mode is 1.
        if (slotKey == null) {
            return true;
        }
        return AppContext.getAdSdkConfig().getSlotConfig(String.valueOf(slotKey)).deepLinkMode == 0;
    }

    public int getSlotTimeoutMillis(String slotKey) {
        // A null key returns 1500. A slot without its own value returns the default config's
        // timeoutMillis of 1, not 1500.
        if (slotKey == null) {
            return 1500;
        }
        return AppContext.getAdSdkConfig().getSlotConfig(String.valueOf(slotKey)).timeoutMillis;
    }

    public int getSlotMaxCount(String slotKey) {
        // With no null guard, String.valueOf turns a null key into the string "null", which
        // normally finds no entry and yields the default of -1.
        int count = AppContext.getAdSdkConfig().getSlotConfig(String.valueOf(slotKey)).maxCount;
        return count;
    }

    public JSONArray getSlotJsMethods(String slotKey) {
        // Resolves each configured method name through WebResourceCache.findResource and builds
        // one object per name it finds, with the method's name and script. Unknown names are
        // skipped, so the result can be an empty array. Null is returned when the slot has no
        // names or when building the array throws.
        try {
            SlotConfig config = AppContext.getAdSdkConfig().getSlotConfig(String.valueOf(slotKey));
            if (config != null && config.jsMethodNames != null) {
                JSONArray array = new JSONArray();
                for (String methodName : config.jsMethodNames) {
                    JsMethod method = WebResourceCache.findResource(methodName);
                    if (method != null) {
                        JSONObject jsonObj = new JSONObject();
                        jsonObj.put(StringDecryptor.decode(""), method.getName());
                        jsonObj.put(StringDecryptor.decode(""), method.getScript());
                        array.put(jsonObj);
                    }
                }
                return array;
            }
        } catch (Exception ignored) {
        }
        return null;
    }

    public boolean hasSlotJsMethods(String slotKey) {
        try {
            SlotConfig config = AppContext.getAdSdkConfig().getSlotConfig(String.valueOf(slotKey));
            // True only when the slot has method names. Default configs set them to null, so
            // unconfigured slots give false.
            return config != null && config.jsMethodNames != null;
        } catch (Exception ignored) {
        }
        return false;
    }

    public int getSlotSortType(String slotKey) {
        return getSlotConfig(String.valueOf(slotKey)).sortType;
    }

    public int getSlotPriority(String slotKey) {
        // Unlike the other lookups, the key is passed without String.valueOf. A null key therefore
        // reaches HashMap.get as null and, if absent, builds a default with a null key.
        SlotConfig config = getSlotConfig(slotKey);
        return config.priority;
    }

    public int getSlotRequestLimit(String slotKey) {
        // A null key returns -1. A slot without its own entry returns the default of 3.
        if (slotKey == null) {
            return -1;
        }
        return AppContext.getAdSdkConfig().getSlotConfig(String.valueOf(slotKey)).requestLimit;
    }

    public int getSlotWaitMillis(String slotKey, boolean isBatch) {
        // Uses 20 for a batch and 5 otherwise when the key is null or the slot's waitMillis is -1.
        // A default slot has waitMillis 1, so it returns 1 rather than falling back.
        if (slotKey == null) {
            return getDefaultLimit(isBatch);
        }
        SlotConfig config = AppContext.getAdSdkConfig().getSlotConfig(String.valueOf(slotKey));
        return config.waitMillis != -1 ? config.waitMillis : getDefaultLimit(isBatch);
    }

    public boolean isSlotPreloadDisabled(String slotKey) {
        // A null key counts as disabled. A slot counts as disabled unless preloadEnabled is
        // exactly 1; default slots have 1.
        if (slotKey == null) {
            return true;
        }
        return AppContext.getAdSdkConfig().getSlotConfig(String.valueOf(slotKey)).preloadEnabled != 1;
    }

    public boolean isSlotVideoMuted(String slotKey) {
        SlotConfig config = getSlotConfig(String.valueOf(slotKey));
        // Only a flag of 0 counts as muted. The default of -1 gives false.
        return config.videoMuteFlag == 0;
    }

    public int getSlotPreloadLimit(String slotKey) {
        // A null key returns 20. Other keys return the slot's preloadLimit, which default configs
        // leave to the builder.
        if (slotKey == null) {
            return 20;
        }
        return AppContext.getAdSdkConfig().getSlotConfig(String.valueOf(slotKey)).preloadLimit;
    }

    public int getSlotRefreshInterval(String slotKey) {
        // A null key returns -1. A slot without its own entry returns the default refresh interval
        // of 1.
        if (slotKey == null) {
            return -1;
        }
        return AppContext.getAdSdkConfig().getSlotConfig(String.valueOf(slotKey)).refreshInterval;
    }

    public boolean isSlotShowOnce(int slotKey) {
        // Slot 0 returns false without a lookup. Other slots without an entry default to true,
        // unless they were added through addExcludedSlot.
        if (slotKey == 0) {
            return false;
        }
        return AppContext.getAdSdkConfig().getSlotConfig(String.valueOf(slotKey)).showOnce == 1;
    }

    public boolean isSlotInterstitialEnabled(String slotKey) {
        // A null key returns true. Otherwise, only an interstitial value of 1 gives true.
        if (slotKey == null) {
            return true;
        }
        return AppContext.getAdSdkConfig().getSlotConfig(String.valueOf(slotKey)).interstitialEnabled == 1;
    }

    // Lists expire two days after the last update.
    public List<String> getTrustedDomains() {
        // 172800000 ms is 48 hours. Since lastUpdateTime is persisted, the window survives
        // restarts, and a time of 0 (never applied) returns null. A list that is still valid is
        // returned as a new ArrayList copy of the set.
        if (this.lastUpdateTime + 172800000L < System.currentTimeMillis()) {
            return null;
        }
        List<String> domains = new ArrayList<>();
        for (String domain : this.trustedDomains) {
            domains.add(domain);
        }
        return domains;
    }

    public List<String> getTrustedPackages() {
        // Same age check as getTrustedDomains. When it passes, a new list copied from the set is
        // returned, so callers cannot change the stored set through it.
        if (this.lastUpdateTime + 172800000L < System.currentTimeMillis()) {
            return null;
        }
        List<String> packages = new ArrayList<>();
        for (String packageName : this.trustedPackages) {
            packages.add(packageName);
        }
        return packages;
    }

    public boolean isDataCollectionEnabled() {
        return dataCollectionEnabled == 1;
    }

    public int getMaxEventCount() {
        return maxEventCount;
    }

    public int getTimeoutWindowMs() {
        // Writes the fallback back into the field, so a stored 0 or negative value reads as 3000
        // from then on.
        if (this.maxScriptTimeout <= 0) {
            this.maxScriptTimeout = 3000;
        }
        return this.maxScriptTimeout;
    }

    public int getSlotMaxShowCount(int slotKey) {
        // Int slot ids are turned into strings for the lookup. A missing slot returns the
        // builder's maxShowCount.
        SlotConfig config = getSlotConfig(String.valueOf(slotKey));
        return config.maxShowCount;
    }

    public int getSlotCooldownSec(int slotKey) {
        // A slot without its own entry returns the default cooldown of -1.
        SlotConfig config = getSlotConfig(String.valueOf(slotKey));
        return config.cooldownSec;
    }

    public int getMaxConcurrent() {
        return this.maxConcurrent;
    }

    public SlotConfig getSlotConfig(String slotKey) {
        // A missing slot gets a freshly built default that is not put into the map, so each miss
        // builds a new object and changes to it are not kept.
        SlotConfig config = this.slotConfigs.get(slotKey);
        return config == null ? createDefaultSlotConfig(slotKey) : config;
    }

    private SlotConfig createDefaultSlotConfig(String slotKey) {
        // Whether the key is in excludedSlots is checked at build time, so addExcludedSlot affects
        // only defaults built afterwards. preloadLimit, interstitialEnabled, requestTimeoutMs,
        // cacheMode, maxShowCount and active are not set here.
        SlotConfig config = SlotConfig.builder()
                .key(slotKey)
                .refreshInterval(1)
                .showOnce(!excludedSlots.contains(slotKey) ? 1 : 0)
                .skipDownloadTip(2)
                .deepLinkMode(1)
                .timeoutMillis(1)
                .cacheLimit(100)
                .loadCount(0)
                .waitMillis(1)
                .requestLimit(3)
                .maxCount(-1)
                .cooldownSec(-1)
                .sortType(2)
                .priority(-1)
                .preloadEnabled(1)
                .networkType(-1)
                .videoMuteFlag(-1)
                .itemLimit(20)
                .jsMethodNames(null);
        return config;
    }

    public List<TrackingItem> getTrackingItems() {
        // Returns the live list, not a copy. Callers see items appended later, and iteration works
        // on a snapshot.
        return trackingItems;
    }

    public void addExcludedSlot(String slotKey) {
        // Affects only default configs, not slots that came from the server.
        this.excludedSlots.add(slotKey);
    }

    private int getDefaultLimit(boolean isBatch) {
        // Fallback wait used by getSlotWaitMillis: 20 for a batch and 5 for a single request.
        return isBatch ? 20 : 5;
    }
}
