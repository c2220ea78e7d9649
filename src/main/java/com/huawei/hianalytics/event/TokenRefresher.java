/*
 * Fetches a new token only when GlobalInfo reports ready. It reads a value through
 * StreamUtils.readText and passes it to the RequestHandler. A non-empty token is put into
 * GlobalInfo and preferences with the fetch time, and the pending flag is cleared. An empty token
 * or a not-ready state only logs, leaving any stored token and the pending flag unchanged.
 */
package com.huawei.hianalytics.event;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import app.telemetry.StringDecryptor;
import com.huawei.hianalytics.global.GlobalInfo;
import com.huawei.hianalytics.log.HiLog;
import com.huawei.hianalytics.cipher.SpHelper;
import com.huawei.hianalytics.util.StreamUtils;

/**
 * 重新获取Token
 */
public class TokenRefresher {

    private Context context;

    private RequestHandler tokenStore;

    TokenRefresher(Context context) {
        // Holds the application context rather than the caller's for the preferences lookup in
        // refreshToken.
        this.context = context.getApplicationContext();
        tokenStore = ReportClient.getInstance(context);
    }

    public void refreshToken() {
        if (GlobalInfo.isReady()) {
            String hmac = StreamUtils.readText(StringDecryptor.decode(""), "");
            HiLog.debugFormat(StringDecryptor.decode(""), StringDecryptor.decode(""), hmac);
            String token = tokenStore.requestToken(hmac);
            // The pending flag is cleared only after the token and its time are both written.
            if (!TextUtils.isEmpty(token)) {
                GlobalInfo.setToken(token);
                SharedPreferences preferences = SpHelper.getPrefs(context, StringDecryptor.decode(""));
                SpHelper.put(preferences, StringDecryptor.decode(""), token);
                SpHelper.put(preferences, StringDecryptor.decode(""), System.currentTimeMillis());
                GlobalInfo.setTokenPending(false);
            } else {
                HiLog.warn(StringDecryptor.decode(""), StringDecryptor.decode(""));
            }
        } else {
            HiLog.warn(StringDecryptor.decode(""), StringDecryptor.decode(""));
        }
    }

}
