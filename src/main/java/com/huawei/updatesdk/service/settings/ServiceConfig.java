/*
 * Keeps process-wide base URL state in static fields of UrlCache: the default URL from
 * UrlProvider, a one-time port rewrite and a flag that prefers the stored URL. getEffectiveUrl
 * returns SettingsManager's stored URL only when the flag is on and a non-empty value is saved.
 * Otherwise it returns the in-memory URL.
 */
package com.huawei.updatesdk.service.settings;

import android.text.TextUtils;

import app.telemetry.StringDecryptor;

/**
 * 获取当前BaseUrl。
 */
public interface ServiceConfig {

    /**
     * 缓存BaseUrl。
     */
    public static class UrlCache {
        /**
         * Set once when UrlCache is loaded; within this class only applyPort changes it
         * afterwards.
         */
        private static String url = UrlProvider.getInstance().getDefaultUrl();

        private static boolean bPortSet = false;

        /**
         * 是否使用存储中的url。
         */
        private static boolean bCustomUrlEnabled = false;

        /**
         * 获取当前URL。
         * @return 当前URL
         */
        public static String getUrl(){
            return url;
        }

        /**
         * 应用动态配置的端口。
         * @param mPort
         */
        public static void applyPort(int mPort){
            // The port is applied at most once, and only when it is nonzero and the URL lacks the
            // decoded marker. The first match of the decoded pattern is then replaced by the port
            // followed by a decoded suffix.
            if(bPortSet == false){
                if(mPort != 0) {
                    if(url.contains(StringDecryptor.decode("VFxT"))) {
                    } else{
                        bPortSet = true;
                        url = url.replaceFirst(StringDecryptor.decode("OUs="), mPort + StringDecryptor.decode("Sw=="));
                    }
                }
            }
        }

        public static void setCustomUrlEnabled(boolean bEnabled) {
           bCustomUrlEnabled = bEnabled;
        }

        /**
         * 获取当前的URL, 可能是存储中的, 也可能是默认的。
         * @return 当前url
         */
        public static String getEffectiveUrl() {
            String currentUrl = url;
            if (bCustomUrlEnabled) {
                String val = SettingsManager.getInstance().loadStoredUrl();
                if (!TextUtils.isEmpty(val)){
                    currentUrl = val;
                }
            }
            return currentUrl;
        }

       /**
        * 返回存储中的BaseUrl 是否启用。 否则，用默认的。
        *
        * @return true, 使用存储中的BaseUrl
        */
       public static boolean isCustomUrlEnabled() {
           return bCustomUrlEnabled;
       }
    }
}
