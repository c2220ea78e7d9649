/*
 * Exposes methods to JavaScript running in a WebView. The getters return JSON describing the ad
 * request, the host app, the device and the SDK. The action methods are forwarded to the
 * controller and reward host of a JsonExtractor. The first constructor sets webView and leaves
 * host null; the second sets host and leaves webView null. Host-dependent calls therefore do
 * nothing or return null when built the first way, and getWebVisibility returns false when built
 * the second way. Exceptions are swallowed throughout, and string getters fall back to a decoded
 * default instead of failing in the page.
 */
package com.daltedex.ads.naga.internal;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.daltedex.ads.naga.NagaAdSlot;
import com.daltedex.ads.naga.NagaAds;
import com.daltedex.ads.naga.RewardedVideoAd;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONStringer;

import app.telemetry.StringDecryptor;

public class JsBridge2 {

    /**
     * Supplies controller and rewardHost to the landing-page methods and to postMessage. It is
     * null when the first constructor is used.
     */
    public JsonExtractor host;
    /**
     * Its headers.data provides the extras and info that ad() combines.
     */
    public DownloadRequest2 listener;
    public Context context;
    /**
     * Only an AdWebView3 instance can answer getWebVisibility.
     */
    public WebView webView;

    public JsBridge2(Context context, WebView webView, DownloadRequest2 requestData) {
        this.context = context;
        this.webView = webView;
        this.listener = requestData;
    }

    public JsBridge2(Context context, DownloadRequest2 requestData, JsonExtractor host) {
        this.context = context;
        this.listener = requestData;
        this.host = host;
    }

    @JavascriptInterface
    public String ad() {
        // With no request there is no ad data to describe, so the decoded fallback is returned.
        if (listener == null) {
            return StringDecryptor.decode("");
        }
        JSONObject ext = null;
        // extras is parsed as a JSON object. If parsing fails for any reason, the method starts
        // from an empty object so that info can still be reported.
        try {
            ext = new JSONObject(listener.headers.data.extras);
        } catch (Throwable t) {
            ext = new JSONObject();
        }
        String key = StringDecryptor.decode("");
        // info is stored under a single key, replacing any entry of that name taken from extras.
        // If put or toString throws, control falls through to the fallback below.
        try {
            ext.put(key, listener.headers.data.info);
            return ext.toString();
        } catch (Throwable t) {
        }
        return StringDecryptor.decode("");
    }

    @JavascriptInterface
    public String app() {
        // Builds a three-entry object from the app label, the version name and the package name.
        // Any exception thrown while building it returns the fallback instead.
        try {
            return new JSONStringer()
                    .object()
                    .key(StringDecryptor.decode(""))
                    .value(appName())
                    .key(StringDecryptor.decode(""))
                    .value(version())
                    .key(StringDecryptor.decode(""))
                    .value(context.getPackageName())
                    .endObject()
                    .toString();
        } catch (Throwable t) {
        }
        return StringDecryptor.decode("");
    }

    /**
     * The label comes from the PackageManager entry for this app's own package. It stays an empty
     * string if the lookup throws.
     */
    private CharSequence appName() {
        String packageName = context.getPackageName();
        PackageManager packageManager = context.getPackageManager();
        CharSequence label = "";
        try {
            label = packageManager.getPackageInfo(packageName, 0).applicationInfo.loadLabel(packageManager);
        } catch (Throwable e) {
        }
        return label;
    }

    /**
     * Returns an empty string when the package info cannot be read.
     */
    private String version() {
        String packageName = context.getPackageName();
        PackageManager packageManager = context.getPackageManager();
        String versionName = "";
        try {
            versionName = packageManager.getPackageInfo(packageName, 0).versionName;
        } catch (Throwable e) {
        }
        return versionName;
    }

    @JavascriptInterface
    public String device() {
        // Seven values are written in this order: manufacturer, brand, model,
        // AdUtils.getScreenHeight, Android ID, OS version and language. A throw from any of them
        // replaces the whole object with the fallback.
        try {
            return new JSONStringer()
                    .object()
                    .key(StringDecryptor.decode(""))
                    .value(manufacturer())
                    .key(StringDecryptor.decode(""))
                    .value(brand())
                    .key(StringDecryptor.decode(""))
                    .value(model())
                    .key(StringDecryptor.decode(""))
                    .value(AdUtils.getScreenHeight(context))
                    .key(StringDecryptor.decode(""))
                    .value(androidID())
                    .key(StringDecryptor.decode(""))
                    .value(androidVersion())
                    .key(StringDecryptor.decode(""))
                    .value(language())
                    .endObject()
                    .toString();
        } catch (Throwable t) {
        }
        return StringDecryptor.decode("");
    }

    private String language() {
        return AdUtils.safeString(AdUtils.getLanguage(context));
    }

    private String androidVersion() {
        return AdUtils.safeString(AdUtils.getOsVersion(context));
    }

    /**
     * A failed Settings.Secure lookup leaves androidId null, and that null goes through safeString
     * like any other value.
     */
    private String androidID() {
        String androidId = null;
        try {
            androidId = Settings.Secure.getString(context.getContentResolver(), StringDecryptor.decode(""));
        } catch (Throwable e) {

        }
        return AdUtils.safeString(androidId);
    }

    private String brand() {
        return Build.BRAND;
    }

    private String model() {
        return Build.MODEL;
    }

    private String manufacturer() {
        return Build.MANUFACTURER;
    }

    /**
     * Only a bridge built with the first constructor around an AdWebView3 can report anything
     * other than false.
     */
    @JavascriptInterface
    public boolean getWebVisibility() {
        if (webView instanceof AdWebView3) {
            return ((AdWebView3) webView).getWebVisibility();
        }
        return false;
    }

    /**
     * The call is dropped silently when there is no host or the host has no controller.
     */
    @JavascriptInterface
    public void openLandingPageCloseButtonMonitor(boolean enable) {
        if (host != null) {
            WebPageController controller = host.controller;
            if (controller != null) {
                controller.monitorCloseButton(enable);
            }
        }
    }

    /**
     * isUrlHandler is passed unchanged to the controller. Nothing happens without a host and
     * controller.
     */
    @JavascriptInterface
    public void closeLandingPage(boolean isUrlHandler) {
        if (host != null) {
            WebPageController controller = host.controller;
            if (controller != null) {
                controller.closeLandingPage(isUrlHandler);
            }
        }
    }

    @JavascriptInterface
    public void clipData(String url) {
        StringDecryptor.decode("");
        // The text supplied by the page is copied to the clipboard through AdUtils with this
        // bridge's context.
        AdUtils.copyToClipboard(context, url);
    }

    /**
     * Returns null when host is null. Otherwise the only non-null result is the JSON from the
     * installed-app check; every other action and any unknown type return null.
     */
    @JavascriptInterface
    public String postMessage(String value, String type) {
        StringDecryptor.decode("");
        JsonExtractor host = this.host;
        String result = null;
        if (host != null) {
            if (type != null) {
                // The action stays -1 for a null-safe but unrecognised type, and the second switch
                // ignores it.
                int action = -1;
                // Switching on hashCode and then confirming with equals maps each accepted type
                // string to an action index from 0 to 7. The equals check keeps another string
                // that shares the hash from matching.
                switch (type.hashCode()) {
                    case -1055234685:
                        if (type.equals(StringDecryptor.decode(""))) {
                            action = 6;
                        }
                        break;
                    case -977832064:
                        if (type.equals(StringDecryptor.decode(""))) {
                            action = 1;
                        }
                        break;
                    case -725346159:
                        if (type.equals(StringDecryptor.decode(""))) {
                            action = 7;
                        }
                        break;
                    case -716856718:
                        if (type.equals(StringDecryptor.decode(""))) {
                            action = 2;
                        }
                        break;
                    case -504325460:
                        if (type.equals(StringDecryptor.decode(""))) {
                            action = 3;
                        }
                        break;
                    case 114091258:
                        if (type.equals(StringDecryptor.decode(""))) {
                            action = 5;
                        }
                        break;
                    case 1767106165:
                        if (type.equals(StringDecryptor.decode(""))) {
                            action = 4;
                        }
                        break;
                    case 2049930618:
                        if (type.equals(StringDecryptor.decode(""))) {
                            action = 0;
                        }
                        break;
                    default:
                        break;
                }
                switch (action) {
                    case 0:
                        // The value is parsed into AdMetadata and handed to the controller as
                        // extra tracking data.
                        host.controller.setAdditionTracking(AdMetadata.fromJson(value));
                        break;
                    case 1:
                        // Actions 1, 4 and 5 each pass the value through host.parseMessage and
                        // then dispatch, report or perform it on the controller.
                        host.controller.dispatchEvent(host.parseMessage(value));
                        break;
                    // Installed-app check. The package name is read from one key of the value.
                    // Invalid JSON gives null and a missing key gives an empty string, and both
                    // lead to the false answer below.
                    case 2: {
                        String packageName;
                        try {
                            packageName = new JSONObject(value).optString(StringDecryptor.decode(""));
                        } catch (JSONException e) {
                            e.printStackTrace();
                            packageName = null;
                        }
                        // For a non-empty name, AdUtils.isAppInstalled is asked using
                        // NagaAds.getContext(). The break that follows skips the false result
                        // written below.
                        if (!TextUtils.isEmpty(packageName)) {
                            boolean installed = AdUtils.isAppInstalled(packageName, NagaAds.getContext());
                            try {
                                JSONObject object = new JSONObject();
                                object.put(StringDecryptor.decode(""), installed);
                                result = object.toString();
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            break;
                        }
                        // Reached only for an empty or unreadable name. The answer is then the
                        // same one-key object, with false.
                        try {
                            JSONObject object = new JSONObject();
                            object.put(StringDecryptor.decode(""), false);
                            result = object.toString();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        break;
                    }
                    // Opens the named app through AdUtils.launchApp. Nothing is returned to the
                    // page, and an empty name does nothing.
                    case 3: {
                        String packageName;
                        try {
                            packageName = new JSONObject(value).optString(StringDecryptor.decode(""));
                        } catch (JSONException e) {
                            e.printStackTrace();
                            packageName = null;
                        }
                        if (!TextUtils.isEmpty(packageName)) {
                            AdUtils.launchApp(NagaAds.getContext(), packageName);
                        }
                        break;
                    }
                    case 4:
                        host.controller.reportEvent(host.parseMessage(value));
                        break;
                    case 5:
                        host.controller.performAction(host.parseMessage(value));
                        break;
                    // Loads a rewarded video described by the value. Fields missing from the JSON
                    // become empty strings or 0. Invalid JSON leaves the fields null or 0, so
                    // placementId is empty and the load is skipped.
                    case 6: {
                        RewardHost rewardHost = (RewardHost) host.rewardHost;
                        String placementId = null;
                        String itemIds = null;
                        String userId = null;
                        int rewardAmount = 0;
                        String rewardName = null;
                        String mediaExtra = null;
                        try {
                            JSONObject object = new JSONObject(value);
                            placementId = object.optString(StringDecryptor.decode(""));
                            itemIds = object.optString(StringDecryptor.decode(""));
                            userId = object.optString(StringDecryptor.decode(""));
                            rewardAmount = object.optInt(StringDecryptor.decode(""));
                            rewardName = object.optString(StringDecryptor.decode(""));
                            mediaExtra = object.optString(StringDecryptor.decode(""));
                        } catch (JSONException e) {
                        }
                        if (TextUtils.isEmpty(placementId)) {
                            break;
                        }
                        // The loaded ad is delivered to a LoaderListener of the shared
                        // RewardedVideoCache. That listener reports load progress back through
                        // JsonEventReporter around the reward host.
                        RewardedVideoCache manager = RewardedVideoCache.instance;
                        JsonEventReporter loadCallback = new JsonEventReporter(rewardHost);
                        NagaAdSlot slot = new NagaAdSlot.Builder().placementId(placementId).placementItemIds(itemIds)
                                .userId(userId).rewardAmount(rewardAmount).rewardName(rewardName)
                                .mediaExtra(mediaExtra).build();
                        NagaAds.createAdLoader(NagaAds.getContext())
                                .loadRewardedVideoAd(slot, manager.new LoaderListener(loadCallback));
                        break;
                    }
                    // Shows a previously loaded rewarded video identified by an id from the value.
                    // The id defaults to 0 when the key is absent or the JSON is invalid.
                    case 7: {
                        RewardHost rewardHost = (RewardHost) host.rewardHost;
                        int adId = 0;
                        try {
                            adId = new JSONObject(value).optInt(StringDecryptor.decode(""));
                        } catch (JSONException e) {
                        }
                        RewardedVideoCache manager = RewardedVideoCache.instance;
                        Activity activity = rewardHost.activity;
                        RewardCallback showCallback = new RewardCallback(rewardHost);
                        // remove takes the ad out of the shared cache, so each cached ad can be
                        // shown at most once. A second request with the same id gets the failure
                        // reward below.
                        RewardedVideoAd ad = manager.ads.remove(Integer.valueOf(adId));
                        if (ad == null) {
                            // An unknown id is answered at once with onReward(false, ...) rather
                            // than staying silent.
                            showCallback.onReward(false, StringDecryptor.decode(""));
                            break;
                        }
                        // The listener is attached before show so that callbacks raised while the
                        // ad is shown reach RewardCallback, and from there the reward host.
                        ad.setAdListener(new RewardedVideoCache.RewardedAdListener(showCallback));
                        ad.show(activity);
                        break;
                    }
                    default:
                        break;
                }
            }
            return result;
        }
        return null;
    }

    /**
     * Builds a one-entry object whose key and value both come from StringDecryptor. It falls back
     * to the decoded default if building the object throws.
     */
    @JavascriptInterface
    public String sdk() {
        try {
            return new JSONStringer()
                    .object()
                    .key(StringDecryptor.decode(""))
                    .value(StringDecryptor.decode(""))
                    .endObject()
                    .toString();
        } catch (Throwable t) {
        }
        return StringDecryptor.decode("");
    }
}
