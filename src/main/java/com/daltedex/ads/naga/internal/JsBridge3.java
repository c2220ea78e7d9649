/*
 * Handles messages that a WebView's JavaScript posts for an ad container. postMessage maps the
 * action string to one of three handlers, reads fields from the JSON message through optJsonValue,
 * and acts on the AdContainerImpl held in adView. One action sets whether the container may be
 * cancelled. The other two perform a click: the URL is resolved to an Intent, an APK download may
 * be queued through DownloadManager, the activity is started, and a numeric result code is
 * reported through onClickResult. Every handler casts adView to AdContainerImpl, so it must hold
 * that type.
 */
package com.daltedex.ads.naga.internal;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import org.json.JSONObject;

import app.telemetry.StringDecryptor;

public class JsBridge3 extends JsBridge2 {

    public AdContainer adView;

    public JsBridge3(Context context, WebView webView, DownloadRequest2 request, AdContainer adView) {
        super(context, webView, request);
        this.adView = adView;
    }

    /**
     * Parses message as JSON and reads key with the type chosen by defaultValue's class. Malformed
     * JSON, or a default that is not a Boolean, String, Integer or Float, yields defaultValue
     * itself. A Float default is widened and read with optDouble, so the object returned is a
     * Double.
     */
    public final Object optJsonValue(String message, String key, Object defaultValue) {
        Object value;
        try {
            JSONObject json = new JSONObject(message);
            if (defaultValue instanceof Boolean) {
                value = json.optBoolean(key, (Boolean) defaultValue);
            } else if (defaultValue instanceof String) {
                value = json.optString(key, (String) defaultValue);
            } else if (defaultValue instanceof Integer) {
                value = json.optInt(key, (Integer) defaultValue);
            } else if (defaultValue instanceof Float) {
                value = json.optDouble(key, (Float) defaultValue);
            } else {
                value = defaultValue;
            }
        } catch (Throwable e) {
            value = defaultValue;
        }
        return value;
    }

    @JavascriptInterface
    @Override
    public String postMessage(String message, String action) {
        StringDecryptor.decode("");
        StringDecryptor.decode("");
        // Each action maps to 0, 1 or 2; any other action becomes -1 and reaches default, which
        // does nothing. A null action throws here.
        int type;
        if (action.equals(StringDecryptor.decode(""))) {
            type = 0;
        } else if (action.equals(StringDecryptor.decode(""))) {
            type = 1;
        } else if (action.equals(StringDecryptor.decode(""))) {
            type = 2;
        } else {
            type = -1;
        }
        switch (type) {
            case 2: { // 设置组件可取消
                if (adView != null) {
                    boolean defVal = true;
                    // A missing or unreadable field leaves the container cancelable, because the
                    // default is true.
                    boolean cancelable = (boolean) optJsonValue(message, StringDecryptor.decode(""), defVal);

                    ((AdContainerImpl) adView).cancelable = cancelable;
                }
                break;
            }
            // There is no break, so after applyPadding control falls into case 1 and runs the same
            // click handling.
            case 0: {
                if (adView != null) {
                    String url = (String) optJsonValue(message, StringDecryptor.decode(""), "");
                    ((AdContainerImpl) adView).applyPadding();
                }
                // 继续执行点击处理
            }
            case 1: { // 广告组件内的点击事件
                if (adView != null) {
                    String defVal = "";
                    String url = (String) optJsonValue(message, StringDecryptor.decode(""), defVal);
                    String macro = (String) optJsonValue(message, StringDecryptor.decode(""), defVal);
                    AdContainerImpl container = (AdContainerImpl) adView;
                    // The click event is created once per container, from the first clicked URL;
                    // later clicks reuse it.
                    if (container.clickEvent == null) {
                        container.clickEvent = ClickEvent.create(container.adContext, url);
                    }
                    // Result codes: -1 empty URL, -3 no Intent could be parsed, -4 no activity
                    // resolves the Intent, 4 an installed app was launched, 1 the Intent was
                    // started.
                    if (TextUtils.isEmpty(url)) {
                        container.onClickResult(url, macro, Integer.valueOf(-1));
                    } else {
                        Intent intent = AdUtils.parseIntent(url);
                        if (intent == null) {
                            container.onClickResult(url, macro, Integer.valueOf(-3));
                        } else if (intent.resolveActivity(container.context.getPackageManager()) == null) {
                            container.onClickResult(url, macro, Integer.valueOf(-4));
                        } else {
                            Uri uri = Uri.parse(url);
                            String scheme = uri.getScheme();
                            // When the scheme matches, a query parameter is checked with
                            // isAppInstalled. If the check passes, that app is launched and the
                            // method returns early with code 4. If not, the same value is queued
                            // as an APK download task, and the Intent is still started below.
                            if (StringDecryptor.decode("").equalsIgnoreCase(scheme)) {
                                String queryParameter = uri.getQueryParameter(StringDecryptor.decode(""));
                                if (!TextUtils.isEmpty(queryParameter)) {
                                    if (AdUtils.isAppInstalled(queryParameter, container.context)) {
                                        AdUtils.launchApp(container.context, queryParameter);
                                        container.applyPadding();
                                        container.onClickResult(url, macro, Integer.valueOf(4));
                                        return null;
                                    }
                                    TrackEvent event = TrackEvent.create(container.adContext, url, TrackSource.Type.DOWNLOAD);
                                    DownloadManager manager = DownloadManager.instance;
                                    AdInfo info = container.adContext.data.info;
                                    // The last argument is true only when autoInstall is positive,
                                    // so 1 gives true and 0 gives false.
                                    DownloadManager.Task downloadTask = new DownloadManager.Task(queryParameter, DownloadType.APK, false, event, info.appName, info.autoInstall > 0);
                                    manager.enqueue(downloadTask);
                                }
                            }
                            AdUtils.startActivity(container.context, intent);
                            container.applyPadding();
                            container.onClickResult(url, macro, Integer.valueOf(1));
                        }
                    }
                }
                break;
            }
            default:
                break;
        }
        // Every path returns null to the JavaScript caller.
        return null;
    }

}
