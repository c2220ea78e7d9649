/*
 * Turns a JSON ad response string into an AdData3 object tree and stamps it with the AdRequest
 * given at construction. parse reads the top-level scalar fields and passes nested objects to
 * private helpers: parseAdConfig, parseAdInfo, and from parseAdInfo on to parseAssets,
 * parseVideoConfig, parseBannerConfig and parseCallbackLists. Each helper receives its nested
 * object re-serialized with toString and parses it again into its own JSONObject, so every helper
 * depends only on a string. Missing scalar members take the opt* defaults or the explicit
 * fallbacks written beside them, while missing nested objects or arrays leave the matching field
 * at whatever the target class initialises it to.
 */
package com.daltedex.ads.naga.internal;

import android.os.SystemClock;
import android.text.TextUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.telemetry.StringDecryptor;

public class AdResponseParser2 {

    /**
     * Copied by reference into every AdData3 that parse builds, so every result from one parser
     * instance points at the same request object.
     */
    public AdRequest request;

    public AdResponseParser2(AdRequest request) {
        this.request = request;
    }

    /**
     * Fields are filled in a fixed order: scalars, then the optional config and info sections,
     * then attributes, which is always set. Text that is not a JSON object makes the JSONObject
     * constructor throw JSONException, and nothing is caught here.
     */
    public AdData3 parse(String data) throws JSONException {
        final AdData3 adData = new AdData3();
        adData.request = request;
        adData.rawJson = data;

        JSONObject root = new JSONObject(data);

        // With org.json, optInt gives 0, optDouble gives NaN and optString gives an empty string
        // when a member is missing or cannot be converted, so an absent value is not told apart
        // from a real zero or empty value.
        adData.code = root.optInt(StringDecryptor.decode(""));
        adData.value = root.optDouble(StringDecryptor.decode(""));
        adData.id = root.optString(StringDecryptor.decode(""));
        adData.extra = root.optString(StringDecryptor.decode(""));

        // The config section is optional; when it is missing, config stays unset and expireAt is
        // not computed either.
        JSONObject adConfig = root.optJSONObject(StringDecryptor.decode(""));
        if (adConfig != null) {
            String configStr = adConfig.toString();
            // expireAt is based on SystemClock.elapsedRealtime, which is monotonic milliseconds
            // since boot, so it should only be compared with the same clock. For example,
            // ttlSeconds 30 gives now + 30000, and the -1 default from parseAdConfig gives now -
            // 1000, a time already in the past. The product ttlSeconds * 1000 is computed in int,
            // so it is exact only for values up to 2147483 seconds.
            adData.config = parseAdConfig(configStr);

            // expiry time = now + ttlSeconds
            adData.expireAt = SystemClock.elapsedRealtime() + adData.config.ttlSeconds * 1000;
        }

        // An absent info object leaves adInfo unset, so consumers must handle that case.
        JSONObject adInfo = root.optJSONObject(StringDecryptor.decode(""));
        if (adInfo != null) {
            String adInfoStr = adInfo.toString();
            adData.adInfo = parseAdInfo(adInfoStr);
        }

        JSONObject options = root.optJSONObject(StringDecryptor.decode(""));
        // Built even when options is null, since optJSONObject returns null for a missing or
        // non-object member. It is paired with the current global config from the ConfigManager
        // singleton at parse time.
        adData.attributes = new JsonAttributeSource(options, ConfigManager.getInstance().getConfig());

        return adData;
    }

    /**
     * Three counters default to -1 rather than 0, so callers can tell a missing value from an
     * explicit zero. mode defaults to 2.
     */
    private AdConfig parseAdConfig(String data) throws JSONException {
        AdConfig adConfig = new AdConfig();
        JSONObject root = new JSONObject(data);

        adConfig.ttlSeconds = root.optInt(StringDecryptor.decode(""), -1);
        adConfig.limit = root.optInt(StringDecryptor.decode(""), -1);
        adConfig.interval = root.optInt(StringDecryptor.decode(""), -1);
        adConfig.mode = root.optInt(StringDecryptor.decode(""), 2);
        // the value is read from a second key when the first one is absent
        if (root.has(StringDecryptor.decode(""))) {
            adConfig.delay = root.optInt(StringDecryptor.decode(""));
        } else {
            // When neither of the two members exists, optInt gives delay 0.
            adConfig.delay = root.optInt(StringDecryptor.decode(""));
        }
        return adConfig;
    }

    /**
     * Reads many scalar display fields, up to eight optional tracker lists, four optional
     * sub-objects, and a list of resources. Arrays are copied item by item with getString. When a
     * list member is absent, the field keeps its AdInfo default, but an empty array gives an empty
     * list. So null and empty mean different things downstream.
     */
    private AdInfo parseAdInfo(String data) throws JSONException {
        AdInfo adInfo = new AdInfo();
        JSONObject root = new JSONObject(data);

        adInfo.adType = root.optInt(StringDecryptor.decode(""));
        adInfo.style = root.optInt(StringDecryptor.decode(""));
        adInfo.adId = root.optString(StringDecryptor.decode(""));
        adInfo.title = root.optString(StringDecryptor.decode(""));
        adInfo.interactionType = root.optInt(StringDecryptor.decode(""));
        adInfo.description = root.optString(StringDecryptor.decode(""));
        adInfo.width = root.optInt(StringDecryptor.decode(""));
        adInfo.height = root.optInt(StringDecryptor.decode(""));
        adInfo.iconUrl = root.optString(StringDecryptor.decode(""));
        adInfo.imageUrl = root.optString(StringDecryptor.decode(""));
        adInfo.videoUrl = root.optString(StringDecryptor.decode(""));
        adInfo.landingUrl = root.optString(StringDecryptor.decode(""));
        adInfo.deepLink = root.optString(StringDecryptor.decode(""));
        // A missing rating comes back from optDouble as NaN, and casting it to float keeps it NaN
        // rather than 0.
        adInfo.rating = (float) root.optDouble(StringDecryptor.decode(""));
        adInfo.packageName = root.optString(StringDecryptor.decode(""));
        adInfo.appName = root.optString(StringDecryptor.decode(""));
        adInfo.duration = root.optInt(StringDecryptor.decode(""));
        adInfo.orientation = root.optInt(StringDecryptor.decode(""));
        adInfo.buttonText = root.optString(StringDecryptor.decode(""));
        adInfo.templateId = root.optInt(StringDecryptor.decode(""));
        adInfo.source = root.optString(StringDecryptor.decode(""));
        adInfo.size = root.optLong(StringDecryptor.decode(""));
        adInfo.brandName = root.optString(StringDecryptor.decode(""));
        adInfo.html = root.optString(StringDecryptor.decode(""));
        adInfo.position = root.optInt(StringDecryptor.decode(""));
        // The fallbacks here are explicit: displayMode 2, closeDelay 0 and aspectRatio 1.0. The
        // fields above fall back to 0, NaN or an empty string.
        adInfo.displayMode = root.optInt(StringDecryptor.decode(""), 2);
        adInfo.closeDelay = root.optInt(StringDecryptor.decode(""), 0);
        adInfo.aspectRatio = (float) root.optDouble(StringDecryptor.decode(""), 1.0);

        adInfo.flags = root.optInt(StringDecryptor.decode(""), 0);
        adInfo.options = root.optInt(StringDecryptor.decode(""), 0);
        adInfo.level = root.optInt(StringDecryptor.decode(""), 0);

        // The same copy pattern repeats for each tracker list below: the list is assigned only if
        // the array is present, and each item is read with getString in array order.
        JSONArray jsonArray = root.optJSONArray(StringDecryptor.decode(""));
        if (jsonArray != null) {
            ArrayList<String> impressionTrackers = new ArrayList<>();
            for (int i = 0; i < jsonArray.length(); i++) {
                impressionTrackers.add(jsonArray.getString(i));
            }
            adInfo.impressionTrackers = impressionTrackers;
        }

        jsonArray = root.optJSONArray(StringDecryptor.decode(""));
        if (jsonArray != null) {
            ArrayList<String> clickTrackers = new ArrayList<>();
            for (int i = 0; i < jsonArray.length(); i++) {
                clickTrackers.add(jsonArray.getString(i));
            }
            adInfo.clickTrackers = clickTrackers;
        }

        jsonArray = root.optJSONArray(StringDecryptor.decode(""));
        if (jsonArray != null) {
            ArrayList<String> closeTrackers = new ArrayList<>();
            for (int i = 0; i < jsonArray.length(); i++) {
                closeTrackers.add(jsonArray.getString(i));
            }
            adInfo.closeTrackers = closeTrackers;
        }

        jsonArray = root.optJSONArray(StringDecryptor.decode(""));
        if (jsonArray != null) {
            ArrayList<String> downloadTrackers = new ArrayList<>();
            for (int i = 0; i < jsonArray.length(); i++) {
                downloadTrackers.add(jsonArray.getString(i));
            }
            adInfo.downloadTrackers = downloadTrackers;
        }

        jsonArray = root.optJSONArray(StringDecryptor.decode(""));
        if (jsonArray != null) {
            ArrayList<String> installTrackers = new ArrayList<>();
            for (int i = 0; i < jsonArray.length(); i++) {
                installTrackers.add(jsonArray.getString(i));
            }
            adInfo.installTrackers = installTrackers;
        }

        jsonArray = root.optJSONArray(StringDecryptor.decode(""));
        if (jsonArray != null) {
            ArrayList<String> startTrackers = new ArrayList<>();
            for (int i = 0; i < jsonArray.length(); i++) {
                startTrackers.add(jsonArray.getString(i));
            }
            adInfo.startTrackers = startTrackers;
        }

        jsonArray = root.optJSONArray(StringDecryptor.decode(""));
        if (jsonArray != null) {
            ArrayList<String> completeTrackers = new ArrayList<>();
            for (int i = 0; i < jsonArray.length(); i++) {
                completeTrackers.add(jsonArray.getString(i));
            }
            adInfo.completeTrackers = completeTrackers;
        }

        jsonArray = root.optJSONArray(StringDecryptor.decode(""));
        if (jsonArray != null) {
            ArrayList<String> pauseTrackers = new ArrayList<>();
            for (int i = 0; i < jsonArray.length(); i++) {
                pauseTrackers.add(jsonArray.getString(i));
            }
            adInfo.pauseTrackers = pauseTrackers;
        }

        // The two asset objects below share parseAssets but go into different fields, assets and
        // extraAssets.
        JSONObject imageAsset = root.optJSONObject(StringDecryptor.decode(""));
        if (imageAsset != null) {
            String assetStr = imageAsset.toString();
            adInfo.assets = parseAssets(assetStr);
        }

        JSONObject videoEndcardAsset = root.optJSONObject(StringDecryptor.decode(""));
        if (videoEndcardAsset != null) {
            String assetStr = videoEndcardAsset.toString();
            adInfo.extraAssets = parseAssets(assetStr);
        }

        JSONObject videoAsset = root.optJSONObject(StringDecryptor.decode(""));
        if (videoAsset != null) {
            String assetStr = videoAsset.toString();
            adInfo.videoConfig = parseVideoConfig(assetStr);
        }

        JSONObject bannerAsset = root.optJSONObject(StringDecryptor.decode(""));
        if (bannerAsset != null) {
            String assetStr = bannerAsset.toString();
            adInfo.bannerConfig = parseBannerConfig(assetStr);
        }

        // The callback object becomes a separate CallbackLists with its own seven tracker lists,
        // apart from the tracker lists stored directly on AdInfo above.
        JSONObject slotCallback = root.optJSONObject(StringDecryptor.decode(""));
        if (slotCallback != null) {
            String callbackStr = slotCallback.toString();
            adInfo.callbackLists = parseCallbackLists(callbackStr);
        }

        adInfo.enabled = root.optBoolean(StringDecryptor.decode(""));
        adInfo.priority = root.optInt(StringDecryptor.decode(""));

        // resources stays null when the array is absent and is an empty list when the array has no
        // entries, or when every entry is skipped.
        jsonArray = root.optJSONArray(StringDecryptor.decode(""));
        ArrayList<AdResource> adResources = null;
        if (jsonArray != null) {
            adResources = new ArrayList<>();
            for (int i = 0; i < jsonArray.length(); i++) {
                // getJSONObject is called outside the try block, so an entry that is not an object
                // throws JSONException out of the whole parse rather than being skipped.
                JSONObject resource = jsonArray.getJSONObject(i);
                AdResource parsedResource = null;
                try {
                    // The first two members are read with getString, so an entry missing either
                    // one throws, is caught below, and is dropped, unlike the optional mime
                    // member.
                    String url = resource.getString(StringDecryptor.decode(""));
                    String host = resource.getString(StringDecryptor.decode(""));
                    String mime = resource.optString(StringDecryptor.decode(""));
                    // A missing or empty mime is derived from the URL through
                    // WebUtils.getMimeType. For example, an entry holding only a URL and a host
                    // gets its MIME type from the URL alone.
                    if (TextUtils.isEmpty(mime)) {
                        mime = WebUtils.getMimeType(url);
                    }
                    // A present but empty URL leaves parsedResource null, so that entry is skipped
                    // as well.
                    if (!TextUtils.isEmpty(url)) {
                        parsedResource = new AdResource(url, host, mime);
                    }
                } catch (JSONException e) {
                    // malformed entries are skipped
                }
                // We only add a valid resource.
                if (parsedResource != null) {
                    adResources.add(parsedResource);
                }
            }
        }
        adInfo.resources = adResources;

        return adInfo;
    }

    /**
     * Fills two strings and two optional URL lists. It is shared by both AdInfo asset slots and by
     * the nested assets of VideoConfig.
     */
    private AdAssets parseAssets(String data) throws JSONException {
        AdAssets assets = new AdAssets();
        JSONObject root = new JSONObject(data);

        assets.name = root.optString(StringDecryptor.decode(""));
        assets.value = root.optString(StringDecryptor.decode(""));

        JSONArray jsonArray = root.optJSONArray(StringDecryptor.decode(""));
        if (jsonArray != null) {
            ArrayList<String> urls = new ArrayList<>();
            for (int i = 0; i < jsonArray.length(); i++) {
                urls.add(jsonArray.getString(i));
            }
            assets.urls = urls;
        }

        jsonArray = root.optJSONArray(StringDecryptor.decode(""));
        if (jsonArray != null) {
            ArrayList<String> fallbackUrls = new ArrayList<>();
            for (int i = 0; i < jsonArray.length(); i++) {
                fallbackUrls.add(jsonArray.getString(i));
            }
            assets.fallbackUrls = fallbackUrls;
        }

        return assets;
    }

    /**
     * Defaults are skipDelay 5, timeout 10 and retryCount 2, and format and quality have their own
     * string fallbacks.
     */
    private VideoConfig parseVideoConfig(String data) throws JSONException {
        VideoConfig config = new VideoConfig();
        JSONObject root = new JSONObject(data);

        config.skipDelay = root.optInt(StringDecryptor.decode(""), 5);
        config.timeout = root.optInt(StringDecryptor.decode(""), 10);

        config.url = root.optString(StringDecryptor.decode(""));
        config.format = root.optString(StringDecryptor.decode(""), StringDecryptor.decode(""));
        config.quality = root.optString(StringDecryptor.decode(""), StringDecryptor.decode(""));

        config.coverUrl = root.optString(StringDecryptor.decode(""));
        config.endCardUrl = root.optString(StringDecryptor.decode(""));

        config.duration = root.optInt(StringDecryptor.decode(""));

        int retry = root.optInt(StringDecryptor.decode(""), 2);
        // Negative retry values are clamped back to the default. For example, -3 becomes 2, while
        // 0 stays 0 and 4 stays 4.
        config.retryCount = retry < 0 ? 2 : retry;

        // Nested assets are handled by the same parseAssets used by parseAdInfo, so the asset
        // format is identical in all three places.
        JSONObject assets = root.optJSONObject(StringDecryptor.decode(""));
        if (assets != null) {
            String assetsStr = assets.toString();
            config.assets = parseAssets(assetsStr);
        }

        return config;
    }

    /**
     * Defaults are refreshDelay 5, refreshInterval 10, autoRefresh true, widthRatio 0.75 and
     * heightRatio 3.5. position, title and subtitle fall back to 0 or an empty string.
     */
    private BannerConfig parseBannerConfig(String data) throws JSONException {
        BannerConfig config = new BannerConfig();
        JSONObject root = new JSONObject(data);

        config.refreshDelay = root.optInt(StringDecryptor.decode(""), 5);
        config.refreshInterval = root.optInt(StringDecryptor.decode(""), 10);

        config.autoRefresh = root.optBoolean(StringDecryptor.decode(""), true);
        config.position = root.optInt(StringDecryptor.decode(""));

        config.title = root.optString(StringDecryptor.decode(""));
        config.subtitle = root.optString(StringDecryptor.decode(""));

        config.widthRatio = (float) root.optDouble(StringDecryptor.decode(""), 0.75);
        config.heightRatio = (float) root.optDouble(StringDecryptor.decode(""), 3.5);

        // images and trackers follow the same optional-array copy pattern: the field is set only
        // when the array is present.
        JSONArray jsonArray = root.optJSONArray(StringDecryptor.decode(""));
        if (jsonArray != null) {
            ArrayList<String> images = new ArrayList<>();
            for (int i = 0; i < jsonArray.length(); i++) {
                images.add(jsonArray.getString(i));
            }
            config.images = images;
        }

        jsonArray = root.optJSONArray(StringDecryptor.decode(""));
        if (jsonArray != null) {
            ArrayList<String> trackers = new ArrayList<>();
            for (int i = 0; i < jsonArray.length(); i++) {
                trackers.add(jsonArray.getString(i));
            }
            config.trackers = trackers;
        }

        return config;
    }

    /**
     * Reads type, url, extra and timeout, then up to seven event tracker lists, each assigned only
     * when its array is present.
     */
    private CallbackLists parseCallbackLists(String data) throws JSONException {
        CallbackLists trackers = new CallbackLists();
        JSONObject root = new JSONObject(data);

        trackers.type = root.optInt(StringDecryptor.decode(""));
        // read but not stored
        root.optInt(StringDecryptor.decode(""));
        trackers.url = root.optString(StringDecryptor.decode(""));
        trackers.extra = root.optString(StringDecryptor.decode(""));
        trackers.timeout = root.optInt(StringDecryptor.decode(""));

        // Each block below copies one array into a new list in array order. An absent array leaves
        // that field at its CallbackLists default.
        JSONArray jsonArray = root.optJSONArray(StringDecryptor.decode(""));
        if (jsonArray != null) {
            ArrayList<String> onShowTrackers = new ArrayList<>();
            for (int i = 0; i < jsonArray.length(); i++) {
                onShowTrackers.add(jsonArray.getString(i));
            }
            trackers.onShowTrackers = onShowTrackers;
        }

        jsonArray = root.optJSONArray(StringDecryptor.decode(""));
        if (jsonArray != null) {
            ArrayList<String> onClickTrackers = new ArrayList<>();
            for (int i = 0; i < jsonArray.length(); i++) {
                onClickTrackers.add(jsonArray.getString(i));
            }
            trackers.onClickTrackers = onClickTrackers;
        }

        jsonArray = root.optJSONArray(StringDecryptor.decode(""));
        if (jsonArray != null) {
            ArrayList<String> onCloseTrackers = new ArrayList<>();
            for (int i = 0; i < jsonArray.length(); i++) {
                onCloseTrackers.add(jsonArray.getString(i));
            }
            trackers.onCloseTrackers = onCloseTrackers;
        }

        jsonArray = root.optJSONArray(StringDecryptor.decode(""));
        if (jsonArray != null) {
            ArrayList<String> onVideoStartTrackers = new ArrayList<>();
            for (int i = 0; i < jsonArray.length(); i++) {
                onVideoStartTrackers.add(jsonArray.getString(i));
            }
            trackers.onVideoStartTrackers = onVideoStartTrackers;
        }

        jsonArray = root.optJSONArray(StringDecryptor.decode(""));
        if (jsonArray != null) {
            ArrayList<String> onVideoEndTrackers = new ArrayList<>();
            for (int i = 0; i < jsonArray.length(); i++) {
                onVideoEndTrackers.add(jsonArray.getString(i));
            }
            trackers.onVideoEndTrackers = onVideoEndTrackers;
        }

        jsonArray = root.optJSONArray(StringDecryptor.decode(""));
        if (jsonArray != null) {
            ArrayList<String> onErrorTrackers = new ArrayList<>();
            for (int i = 0; i < jsonArray.length(); i++) {
                onErrorTrackers.add(jsonArray.getString(i));
            }
            trackers.onErrorTrackers = onErrorTrackers;
        }

        jsonArray = root.optJSONArray(StringDecryptor.decode(""));
        if (jsonArray != null) {
            ArrayList<String> onRewardTrackers = new ArrayList<>();
            for (int i = 0; i < jsonArray.length(); i++) {
                onRewardTrackers.add(jsonArray.getString(i));
            }
            trackers.onRewardTrackers = onRewardTrackers;
        }

        return trackers;
    }

}
