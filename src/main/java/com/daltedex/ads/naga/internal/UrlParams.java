/*
 * Static URL helpers for ad pages. They append query parameters to network URLs, test a path
 * suffix, derive cache keys, map file extensions to MIME types through a small fixed map, and load
 * URLs into a WebView on the main thread. The loader is picked once in the static block:
 * JsWebLoader from KITKAT on, plain WebLoader before.
 */
package com.daltedex.ads.naga.internal;

import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.webkit.MimeTypeMap;
import android.webkit.URLUtil;
import android.webkit.WebView;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import app.telemetry.StringDecryptor;

public class UrlParams {

    /**
     * Filled with two entries in the static block and read only by getMimeType, so any other
     * extension yields null.
     */
    public static final Map<String, String> MIME_TYPE_MAP = new HashMap<>();

    public static WebLoader loader;

    static {
        MIME_TYPE_MAP.put(StringDecryptor.decode(""), StringDecryptor.decode(""));
        MIME_TYPE_MAP.put(StringDecryptor.decode(""), StringDecryptor.decode(""));
        // evaluateJavascript exists from KITKAT, so the JavaScript-capable loader is chosen only
        // there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            loader = new JsWebLoader();
        } else {
            loader = new WebLoader();
        }
    }

    /**
     * A non-network URL, null included, is returned unchanged without trimming or parameters.
     */
    public static String buildUrl(String url, Map<String, String> params) {
        if (!isNetworkUrl(url)) {
            return url;
        }
        String finalUrl = url.trim();
        if (!TextUtils.isEmpty(finalUrl)) {
            // The trimmed URL goes through five fixed regex replacements, the last turning its
            // matches into a space, before any parameters are added.
            finalUrl = finalUrl.replaceAll(StringDecryptor.decode(""), StringDecryptor.decode("")).replaceAll(StringDecryptor.decode(""), StringDecryptor.decode(""))
                    .replaceAll(StringDecryptor.decode(""), StringDecryptor.decode("")).replaceAll(StringDecryptor.decode(""), StringDecryptor.decode(""))
                    .replaceAll(StringDecryptor.decode(""), " ");
        }

        // Parameters are added only when present. A marker is appended if the URL lacks it, and a
        // joiner if the URL ends in neither of two fixed endings. Each non-empty value is then
        // encoded and formatted with its key.
        if (params != null && !params.isEmpty()) {
            StringBuilder builder = new StringBuilder(finalUrl);
            if (!finalUrl.contains(StringDecryptor.decode(""))) {
                builder.append(StringDecryptor.decode(""));
            }
            if (!builder.toString().endsWith(StringDecryptor.decode("")) && !builder.toString().endsWith(StringDecryptor.decode(""))) {
                builder.append(StringDecryptor.decode(""));
            }
            for (Map.Entry<String, String> entry : params.entrySet()) {
                final String k = entry.getKey();
                String v = entry.getValue();
                // Null or empty values are skipped, so their keys never appear in the URL.
                if (TextUtils.isEmpty(v)) {
                    continue;
                }
                try {
                    // If the charset is unsupported, the raw value is used as is.
                    v = URLEncoder.encode(v, StringDecryptor.decode(""));
                } catch (UnsupportedEncodingException ignored) {
                }
                builder.append(String.format(StringDecryptor.decode(""), k, v));
            }
            // The final character is always removed, whatever was appended last, even when every
            // value was skipped.
            builder.deleteCharAt(builder.length() - 1);
            finalUrl = builder.toString();
        }
        return finalUrl;
    }

    /**
     * True only for a network URL whose parsed path, lowercased, ends with a fixed suffix. Parse
     * failures and null paths give false.
     */
    public static boolean hasPathSuffix(String url) {
        if (isNetworkUrl(url)) {
            boolean endsWithSuffix = false;
            try {
                if (url != null) {
                    String path = Uri.parse(url).getPath();
                    if (path != null) {
                        endsWithSuffix = path.toLowerCase().endsWith(StringDecryptor.decode(""));
                    }
                }
            } catch (Exception e) {
                //ignore
            }
            return endsWithSuffix;
        } else {
            return false;
        }
    }

    public static boolean isNetworkUrl(String url) {
        return URLUtil.isNetworkUrl(url);
    }

    /**
     * The key comes from AdUtils.toKey. A fixed suffix is added only when type equals a fixed
     * value, so a null or other type yields the bare key.
     */
    public static String decorateUrl(String url, String type) {
        String typeAppend = "";
        if (StringDecryptor.decode("").equals(type)) {
            typeAppend = StringDecryptor.decode("");
        }
        String key = AdUtils.toKey(url);
        return key + typeAppend;
    }

    public static String getMimeType(String url) {
        String mimetype = null;
        // The extension from MimeTypeMap is looked up in MIME_TYPE_MAP, not in the system MIME
        // table.
        String url1 = MimeTypeMap.getFileExtensionFromUrl(url);
        if (null != url1) {
            mimetype = MIME_TYPE_MAP.get(url1);
        }
        return mimetype;
    }

    /**
     * WebView calls must run on its UI thread, so loading is posted to the main thread. The loader
     * chosen at class initialization does the work.
     */
    public static void loadUrlOnMainThread(final WebView webView, final String url) {
        MainThread.post(new Runnable() {
            @Override
            public void run() {
                loader.load(webView, url);
            }
        });
    }

    /**
     * Ignores a null WebView and swallows anything thrown by loadUrl.
     */
    public static class WebLoader{
        public void load(WebView webView, String url) {
            if (webView == null) {
                return;
            }
            try {
                webView.loadUrl(url);
            } catch (Throwable ignored) {
            }
        }
    }

    public static class JsWebLoader extends WebLoader{

        @Override
        public void load(WebView webView, String url) {
            if (webView == null) {
                return;
            }

            boolean jsLoaded = false;
            // URLs with a fixed prefix are run through evaluateJavascript. If that throws, or the
            // prefix does not match, or the URL is null, loadUrl is used instead.
            if (url != null && url.startsWith(StringDecryptor.decode(""))) {
                try {
                    webView.evaluateJavascript(url, null);
                    jsLoaded = true;
                } catch (Throwable ignored) {
                }
            }

            if (!jsLoaded) {
                try {
                    webView.loadUrl(url);
                } catch (Throwable ignored) {
                }
            }
        }
    }
}
