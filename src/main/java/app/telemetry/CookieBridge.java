/*
 * Bridges network-layer cookies to the platform WebView CookieManager. Setup runs once, and runs
 * lazily from the SDK context if init was never called. A failed setup turns cookie handling off
 * for good instead of retrying. setCookie writes a cookie and persists it at once, setCookies
 * feeds it the matching response headers, and getCookie reads back the stored cookie string for a
 * URL.
 */
package app.telemetry;

import android.content.Context;
import android.os.Build;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

import anet.channel.util.ALog;

import anetwork.channel.http.NetworkSdkSetting;

import java.util.List;
import java.util.Map;

/**
 * simple proxy class to bridge native CookieManager and Anet.
 *
 */
public class CookieBridge {

    public static final String LOG_TAG = StringDecryptor.decode("");

    private static volatile boolean initialized = false;//ensure only call init once

    /**
     * Cleared when init throws. After that, setCookie does nothing and getCookie returns null.
     */
    private static boolean cookieEnabled = true;

    private static CookieManager cookieManager;

    /**
     * Marks itself initialized even after a failure, so setup runs at most once per process.
     */
    public static synchronized void init(Context context) {

        if (initialized) {
            return;
        }

        try {
            long time = System.currentTimeMillis();

            // On releases before Lollipop, CookieSyncManager has to exist before CookieManager is
            // used.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {// below lollipop
                CookieSyncManager.createInstance(context);
            }

            cookieManager = CookieManager.getInstance();
            cookieManager.setAcceptCookie(true);

            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                // drop expired cookies.
                cookieManager.removeExpiredCookie();
            }

            ALog.e(LOG_TAG, StringDecryptor.decode("") + (System.currentTimeMillis() - time), null);

        } catch (Throwable e) {
            cookieEnabled = false;
            ALog.e(LOG_TAG, StringDecryptor.decode(""), null, e);
        }
        initialized = true;
    }

    /**
     * Returns false only when init has not run and no SDK context is available yet. A true result
     * can still mean cookies are disabled.
     */
    private static boolean ensureInit() {
        if (!initialized && NetworkSdkSetting.getContext() != null) {
            init(NetworkSdkSetting.getContext());
        }
        return initialized;
    }

    /**
     * set cookie in native cookie manager.
     */
    public static synchronized void setCookie(String url, String value) {

        if (!ensureInit() || !cookieEnabled) {
            return;
        }
        try {
            cookieManager.setCookie(url, value);

            // Writes the cookie store to storage right away, with sync on older releases and flush
            // from Lollipop on.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                CookieSyncManager.getInstance().sync();
            } else {
                cookieManager.flush();
            }
        } catch (Throwable e) {
            ALog.e(LOG_TAG, StringDecryptor.decode("") + url, null, e);
        }
    }

    /**
     * Forwards every value of each entry whose key matches either of two header names, ignoring
     * case. A null url, map or key is skipped, and an exception stops the loop and is logged with
     * the URL.
     */
    public static void setCookies(String url, Map<String, List<String>> cookieList) {
        if (url == null || cookieList == null) {
            return;
        }

        try {
            for (Map.Entry<String, List<String>> entry : cookieList.entrySet()) {
                String key = entry.getKey();
                if (key == null) {
                    continue;
                }

                if (key.equalsIgnoreCase(StringDecryptor.decode("")) || key.equalsIgnoreCase(StringDecryptor.decode(""))) {
                    List<String> cookieStrList = entry.getValue();
                    for (String cookieStr : cookieStrList) {
                        setCookie(url, cookieStr);
                    }
                }
            }

        } catch (Exception e) {
            ALog.e(LOG_TAG, StringDecryptor.decode(""), null, e, StringDecryptor.decode(""), url);
        }
    }

    /**
     * get cookies from native cookie manager.
     *
     * @return null if native cookieManager not available or errors occur.
     */
    public static synchronized String getCookie(String url) {

        // Also returns null when no cookie exists for the URL or when the manager throws.
        if (!ensureInit() || !cookieEnabled) {
            return null;
        }
        try {
            return cookieManager.getCookie(url);

        } catch (Throwable e) {
            ALog.e(LOG_TAG, StringDecryptor.decode("") + url, null, e);
        }
        return null;
    }
}
