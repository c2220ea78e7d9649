package com.bytedance.sdk.openadsdk.cache2;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;

import com.bytedance.sdk.openadsdk.core.AppContext;
import com.bytedance.sdk.openadsdk.core.applist.AdSdkConfig;
import com.bytedance.sdk.openadsdk.core.cache.ResourceCache;
import com.bytedance.sdk.openadsdk.core.d.AdRequest;
import com.bytedance.sdk.openadsdk.core.d.EventParams;
import com.bytedance.sdk.openadsdk.core.widget.webview.cache.ResourceRequest;
import com.bytedance.sdk.openadsdk.utils.LogUtils2;
import com.bytedance.sdk.openadsdk.utils.NetworkUtils3;
import com.bytedance.sdk.openadsdk.utils.WebViewUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONException;
import org.json.JSONObject;

import app.telemetry.StringDecryptor;

/**
 * 页面事件
 */
public class WebPageMonitor {

    private int loadState = LOAD_INIT;//1:init,2:success,3:error
    private boolean pageFinished = false;
    private boolean timingReported = false;

    private boolean errorReported = false;
    private int errorCode = -1;
    private String errorDesc;
    private String tag = StringDecryptor.decrypt("");
    private JSONObject extraJson;

    private long startTime = 0;
    private long endTime = 0;
    private long progressStartTime = 0;//有进度时开始
    private long loadedTime = 0;//progress=100时
    private boolean loading = false;//只在第一次onPageFinished时执行
    private AtomicInteger maxPercent = new AtomicInteger(0);

    private boolean enabled = false;

    private AtomicInteger requestCount = new AtomicInteger(0);

    private final Context context;
    private final AdRequest ad;

    private WebView webView;
    private List<EventParams> resources;
    private ConcurrentHashMap<String, EventParams> resourceMap;
    private String url = "";

    private static final int LOAD_INIT = 1;
    private static final int LOAD_SUCCESS = 2;
    private static final int LOAD_ERROR = 3;

    public WebPageMonitor(Context context, AdRequest ad, WebView webView) {
        this.context = context;
        this.ad = ad;
        this.webView = webView;
        this.resources = new ArrayList<>();
        this.resourceMap = new ConcurrentHashMap<>();
        if (android.os.Build.VERSION.SDK_INT >= 19) {
            webView.addJavascriptInterface(new JsBridge(), StringDecryptor.decrypt(""));
        }
    }

    public void setTag(String tag) {
        if (TextUtils.isEmpty(tag)) return;
        this.tag = tag;
    }

    public void setExtra(JSONObject extraJson) {
        this.extraJson = extraJson;
    }

    public WebPageMonitor setEnabled(boolean enabled) {
        this.enabled = enabled;
        return this;
    }

    public void onProgressChanged(final WebView view, final int percent) {
        LogUtils2.debug(StringDecryptor.decrypt(""), StringDecryptor.decrypt("") + percent);
        if (progressStartTime == 0 && percent > 0) {
            progressStartTime = System.currentTimeMillis();
        } else if (loadedTime == 0 && percent == 100) {
            loadedTime = System.currentTimeMillis();
        }
    }

    public void onPageStarted(WebView view, final String url, Bitmap favicon) {
        LogUtils2.debug(StringDecryptor.decrypt(""), StringDecryptor.decrypt("") + url);
        if (!pageFinished) {
            pageFinished = true;
            report(StringDecryptor.decrypt(""), new JSONObject());
        }
    }

    public void onPageFinished(final WebView view, final String requestUrl) {
        LogUtils2.debug(StringDecryptor.decrypt(""), StringDecryptor.decrypt("") + requestUrl);
        if ((view != null) && (!loading)) {
            loading = true;
            WebViewUtils.loadJavascript(view, StringDecryptor.decrypt(""));
            if (isRecordable(requestUrl)) {
                url = requestUrl;
                WebViewUtils.loadJavascript(view, StringDecryptor.decrypt(""));
                requestCount.incrementAndGet();
            }
        }
        if (loadState != LOAD_ERROR) {
            loadState = LOAD_SUCCESS;
        }

        boolean success = loadState == LOAD_SUCCESS;

        if (success) {
            long costTime = loadedTime - progressStartTime;

            if (!timingReported) {
                timingReported = true;

                JSONObject json = new JSONObject();
                try {
                    json.put(StringDecryptor.decrypt(""), costTime);
                } catch (Exception e) {
                }

                report(StringDecryptor.decrypt(""), json);
            }
        } else {
            if (!errorReported) {
                errorReported = true;

                JSONObject json = new JSONObject();
                try {
                    json.put(StringDecryptor.decrypt(""), errorCode);
                    json.put(StringDecryptor.decrypt(""), errorDesc);
                } catch (Exception e) {
                }

                report(StringDecryptor.decrypt(""), json);
            }
        }

    }

    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        LogUtils2.debug(StringDecryptor.decrypt(""), StringDecryptor.decrypt("") + errorCode + StringDecryptor.decrypt("") + description + StringDecryptor.decrypt("") + failingUrl);
        loadState = LOAD_ERROR;
        this.errorCode = errorCode;
        this.errorDesc = description;
    }

    public void markStart() {
        LogUtils2.debug(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
        startTime = System.currentTimeMillis();
    }

    public void reportLoadResult() {
        LogUtils2.debug(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));

        boolean success = loadState == LOAD_SUCCESS;
        endTime = System.currentTimeMillis();
        long costTime = endTime - startTime;
        JSONObject json = new JSONObject();
        try {
            json.put(StringDecryptor.decrypt(""), loadState);
            json.put(StringDecryptor.decrypt(""), costTime);
            json.put(StringDecryptor.decrypt(""), success ? maxPercent.get() : 0);
        } catch (JSONException e) {
            //ignore
        }

        report(StringDecryptor.decrypt(""), json);
    }

    public void release() {
        LogUtils2.debug(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
        sendResources();
        webView = null;
    }

    public void onResourceRequest(WebView view, WebResourceRequest request) {
        if (request == null || (TextUtils.isEmpty(request.getUrl().toString()))) {
            return;
        }
        String url = request.getUrl().toString();
        if (!isRecordable(url)) return;
        if (resourceMap == null) {
            resourceMap = new ConcurrentHashMap<>();
        }
        EventParams bean;
        if (resourceMap.containsKey(url)) {
            bean = resourceMap.get(url);
        } else {
            bean = new EventParams();
            resourceMap.put(url, bean);
            bean.setEventName(url);
        }
        bean.setExtras(request.getRequestHeaders());
    }

    private void report(String event, JSONObject json) {
        if (!enabled) return;
        if (ad == null || TextUtils.isEmpty(event)) {
            return;
        }
        JSONObject params = null;
        if (json != null) {
            try {
                json.put(StringDecryptor.decrypt(""), ad.isActive() ? 1 : 0);
                json.put(StringDecryptor.decrypt(""), !ResourceCache.getInstance().isCached(ad) ?  0 : 1);
            } catch (JSONException ignore) {
            }

            params = new JSONObject();
            try{
                params.put(StringDecryptor.decrypt(""), json.toString());
            }catch(JSONException ignore){

            }
        }

        LogUtils2.debug(StringDecryptor.decrypt(""), StringDecryptor.decrypt("") + tag + StringDecryptor.decrypt("") + event + StringDecryptor.decrypt("") + params);
        EventReporter.sendEventJsonSafe(context, ad, tag, event, params);
    }

    private boolean isRecordable(String url) {
        if (TextUtils.isEmpty(url) || ad == null || ad.getRetryCount() == 0) {
            return false;
        }
        if (ResourceRequest.getType(url) != ResourceRequest.RequestMimeProvider.DEFAULT) {
            return false;
        }
        AdSdkConfig config = AppContext.getSettings();
        if (config == null) {
            return false;
        }
        if (config.getRefreshIntervalSec() > requestCount.get()) {
            return true;
        }
        return false;
    }

    private void sendResources() {
        if (resources == null || resources.size() == 0) return;
        if (AppContext.getSettings().isSplashEnabled() && NetworkUtils3.getNetworkType(AppContext.getContext()) != 4) {
            return;
        }
        com.bytedance.sdk.openadsdk.stats.EventReporter.getInstance().reportAdsBatch(resources, ad, extraJson);
    }

    class JsBridge {

        private JsBridge() {
        }

        @JavascriptInterface
        public void readPercent(String percent) {
            LogUtils2.debug(StringDecryptor.decrypt(""), StringDecryptor.decrypt("") + (webView == null ? 0 : webView.getMeasuredHeight()));
            LogUtils2.debug(StringDecryptor.decrypt(""), StringDecryptor.decrypt("") + percent);
            int value = 0;
            try {
                value = Float.valueOf(percent).intValue();
                if (value > 100) {
                    value = 100;
                } else if (value < 0) {
                    value = 0;
                }
            } catch (Throwable ignore) {
            }
            maxPercent.set(value);
        }

        @JavascriptInterface
        public String getUrl() {

            return url;
        }

        @JavascriptInterface
        public void readHtml(String key, final String value) {
            if (TextUtils.isEmpty(key) || TextUtils.isEmpty(value)) return;
            if (resourceMap == null) {
                resourceMap = new ConcurrentHashMap<>();
            }
            EventParams bean;
            if (resourceMap.containsKey(key)) {
                bean = resourceMap.get(key);
            } else {
                bean = new EventParams();
                resourceMap.put(key, bean);
                bean.setEventName(key);
            }
            bean.setEventType(value);
            if (resources == null) {
                resources = new ArrayList<>();
            }
            resources.add(bean);
        }
    }
}
