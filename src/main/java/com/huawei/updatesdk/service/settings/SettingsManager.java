/*
 * Lazily creates a single settings object per process, backed by a SharedPrefs file with a decoded
 * name and the context from NetworkManager. It saves and loads a timestamp, a URL value used as
 * the request sign, auth and extra strings, and a stored base URL. handleEvent type 3 feeds
 * saveBaseUrl, which joins the current URL's path to a new protocol, host and port. A separate
 * sign is held only in memory.
 */
package com.huawei.updatesdk.service.settings;

import android.content.Context;
import android.text.TextUtils;

import java.net.URL;

import app.telemetry.StringDecryptor;
import com.huawei.updatesdk.sdk.base.util.log.core.Logger;
import com.huawei.updatesdk.sdk.service.network.NetworkManager;

public final class SettingsManager {
    private static final byte [] emptyBytes = new byte[0];
    private static final Object instanceLock = new Object();
    private static SettingsManager instance;
    private SharedPrefs prefs;

    /**
     * 当前的Sign, 只保存在内存中。
     */
    private String sign;

    private SettingsManager(Context context) {
        String prefName = StringDecryptor.decode("");
        prefs = SharedPrefs.create(prefName, context);
    }

    /**
     * 获取单例。
     *
     * @return SettingsManager的单例
     */
    public static SettingsManager getInstance() {
        // The lock ensures only one instance is created even when first calls race. The
        // NetworkManager context is read only on that first call.
        synchronized (instanceLock) {
            if (instance == null) {
                instance = new SettingsManager(NetworkManager.getInstance().getContext());
            }
            return instance;
        }
    }

    /**
     * 处理切换BaseUrl。
     *
     * @param type BaseUrl的类型
     * @param url  切换的Url
     */
    public void handleEvent(int type, String url) {
        // Only type 3 saves a base URL; every other type is ignored.
        switch (type) {
            case 3:
                saveBaseUrl(url);
                break;
            default:
                break;
        }
    }

    public void saveTime(long value) {
        prefs.putLongValue(StringDecryptor.decode(""), value);
    }

    public void saveUrlValue(String data) {
        prefs.putStringValue(StringDecryptor.decode(""), data);
    }

    public String loadUrlValue() {
        // A missing key yields the empty-string default passed here.
        return prefs.getStringValue(StringDecryptor.decode(""), "");
    }

    public void saveAuthValue(String data) {
        prefs.putStringValue(StringDecryptor.decode(""), data);
    }

    public String loadAuthValue() {
        return prefs.getStringValue(StringDecryptor.decode(""), "");
    }

    public void saveExtraValue(String data) {
        prefs.putStringValue(StringDecryptor.decode(""), data);
    }

    public long loadTime() {
        // Returns 0 when no time was saved, or when the stored value could not be read as a long.
        return prefs.getLongValue(StringDecryptor.decode(""), 0);
    }

    /**
     * 设置当前Sign
     * @param uuid
     */
    public void setSign(String uuid) {
        sign = uuid;
    }

    public String loadExtraValue() {
        return prefs.getStringValue(StringDecryptor.decode(""), "");
    }

    /**
     * 保存新的BASEURL, 沿用当前URL的路径。
     * @param data 要保存的URL
     */
    public void saveBaseUrl(String data) {
        // Null or empty input leaves the stored URL unchanged.
        if (TextUtils.isEmpty(data)) {
            return;
        }

        try {
            /*原地址的后缀*/
            String recentUrl = ServiceConfig.UrlCache.getUrl();
            String originUrlSuffix = new URL(recentUrl).getPath();
            /*需要替换的地址的协议和IP等*/
            URL newUrl = new URL(data);

            /*直接根据URL成员组合成新的URL*/
            StringBuilder newUrlBuilder = new StringBuilder();
            newUrlBuilder.append(newUrl.getProtocol()).append(StringDecryptor.decode(""));
            newUrlBuilder.append(newUrl.getHost());
            int port = newUrl.getPort();
            // getPort returns -1 when the URL names no port, so the colon is written only for an
            // explicit port.
            if (port > -1){
                newUrlBuilder.append(':');
                newUrlBuilder.append(port);
            }
            newUrlBuilder.append(originUrlSuffix);

            /*将URL入存储*/
            prefs.getEditor().putString(StringDecryptor.decode(""), newUrlBuilder.toString()).commit();
        } catch (Exception e) {
            // A malformed current or new URL throws before anything is written, so the failure is
            // only logged and nothing is stored.
            Logger.warn(StringDecryptor.decode(""), StringDecryptor.decode("") + e.toString());
        }
    }

    /**
     * 获取当前Sign
     * @return
     */
    public String getSign() {
        return sign;
    }

    /**
     * 返回存储中的BASEURL。
     *
     * @return 存储中的URL
     */
    public String loadStoredUrl() {
        /*获取URL， 从存储里面*/
        return prefs.getStringValue(StringDecryptor.decode(""), "");
    }
}
