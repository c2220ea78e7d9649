package com.bytedance.sdk.openadsdk.core.widget.webview.cache;

import android.webkit.WebResourceResponse;

import com.bytedance.sdk.openadsdk.core.applist.ScriptConfig;
import com.bytedance.sdk.openadsdk.core.d.AdRequest;
import com.bytedance.sdk.openadsdk.core.d.o;
import com.bytedance.sdk.openadsdk.core.d.JsMethod;
import com.bytedance.sdk.openadsdk.utils.FileUtils;
import com.bytedance.sdk.openadsdk.utils.HashUtils;
import com.bytedance.sdk.openadsdk.utils.LogUtils2;

import java.io.File;
import java.io.FileInputStream;
import java.util.Set;

import app.telemetry.StringDecryptor;

public class WebResourceCache {

    public static void initCache() {
        OfflineCacheManager.getInstance();
        WebViewPreloader.getInstance();
    }

    public static void clearCache() {
        try {
            ResourceConfigManager.clearConfig();
            File dir = OfflineCacheManager.getCacheDir3();
            if (dir != null && dir.exists()) {
                if (dir.getParentFile() != null) {
                    FileUtils.delete(dir.getParentFile());
                } else {
                    FileUtils.delete(dir);
                }
            }
        } catch (Throwable ignored) {
        }
    }

    public static void refreshCache() {
        WebViewPreloader.getInstance().onIntervalChanged();
    }

    public static void registerAd(final AdRequest ad) {
        WebViewPreloader.getInstance().preloadFromAd(ad);
    }

    public static void registerWebView(final ScriptConfig network) {
        WebViewPreloader.getInstance().preloadPage(network, "");
    }


    public static String getCacheDirName() {
        return PageCache.getCacheName();
    }

    public static void registerUrls(Set<String> urls) {
        WebViewPreloader.getInstance().removeCachedPages(urls);
    }

    public static void trimCache() {
        WebViewPreloader.getInstance().scheduleTrim();
    }

    public static JsMethod findResource(String resUrl) {
        return WebViewPreloader.getInstance().getPage(resUrl);
    }

    public static JsMethod findResourceForAd(AdRequest ad) {
        if (ad != null && ad.getMaterial() != null) {
            String cacheKey = ad.getMaterial().getKey();
            return WebViewPreloader.getInstance().getPage(cacheKey);
        }
        return null;
    }

    public static o getManifest() {
        return OfflineCacheManager.getInstance().getManifest();
    }

    public static boolean isCacheReady() {
        return OfflineCacheManager.getInstance().isReady();
    }

    public static WebResourceResponse buildResponse(String url, ResourceRequest.RequestMimeProvider provider) {
        File cacheFile = null;
        if (isCacheReady()) {
            o config = getManifest();
            for (o.a item : config.d()) {
                if (item.a() != null && item.a().equals(url)) {
                    String fileName = HashUtils.hash(item.a());
                    File f = new File(OfflineCacheManager.getCacheDir3(), fileName);
                    String fileHash = HashUtils.hash(f);
                    if (item.b() != null && item.b().equals(fileHash)) {
                        cacheFile = f;
                    }
                    break;
                }
            }
        }

        WebResourceResponse response = null;
        if (cacheFile != null) {
            try {
                response = new WebResourceResponse(provider.getMimeType(), StringDecryptor.decode(""), new FileInputStream(cacheFile));
            } catch (Throwable ex) {
                LogUtils2.w(StringDecryptor.decode(""), StringDecryptor.decode(""), ex);
            }
        }
        return response;
    }
}
