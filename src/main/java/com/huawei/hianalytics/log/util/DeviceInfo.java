/*
 * Builds identifying strings for analytics log reports: a device summary, a timestamped report
 * header and a JSON wrapper for payloads. Both builders depend on a per-install random UUID kept
 * in SharedPreferences by getOrCreateUuid. The summary digests that UUID directly. The header uses
 * it only as a last fallback after the cached and stored ids, and writes it back through
 * ConfigStore so later calls reuse it.
 */
package com.huawei.hianalytics.log.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.text.TextUtils;

import app.telemetry.StringDecryptor;
import com.huawei.hianalytics.config.AppConfig;
import com.huawei.hianalytics.config.ConfigStore;
import com.huawei.hianalytics.deviceid.EventManager;
import com.huawei.hianalytics.log.HiLog;
import com.huawei.hianalytics.system.SystemInfo;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

public class DeviceInfo {
    /**
     * Joins the digested install UUID with the device model, build display, system version, OS
     * release and app version into one string. The labels and layout come from decoded format
     * constants, and numbers are formatted in the default locale.
     */
    public static String buildDeviceSummary(Context context) {
        String hashedUuid = getHashedUuid(context);
        String model = Build.MODEL;
        String display = Build.DISPLAY;
        String systemVersion = SystemInfo.getSystemVersion();
        String release = Build.VERSION.RELEASE;
        String appVersion = AppConfig.getAppVersion();
        return String.format(Locale.getDefault(), StringDecryptor.decode(""),
                StringDecryptor.decode(""), hashedUuid, StringDecryptor.decode(""), model, StringDecryptor.decode(""), display,
                StringDecryptor.decode(""), systemVersion, StringDecryptor.decode(""), release, StringDecryptor.decode(""), appVersion);
    }

    /**
     * The flags pick among three templates, and hasHmsSdk wins when both are true. Every variant
     * carries the digested app id and the current time, formatted without an explicit locale.
     */
    public static String buildReportHeader(Context context, boolean hasHmsSdk, boolean hasServiceHints) {
        String nowTime = new SimpleDateFormat(StringDecryptor.decode("")).format(new Date());
        // Falls back from the cached id to the stored id, then to a locally generated one
        String appId = EventManager.getInstance().getCachedId();
        if (TextUtils.isEmpty(appId)) {
            appId = ConfigStore.getStoredId();
            if (TextUtils.isEmpty(appId)) {
                appId = getOrCreateUuid(context);
                ConfigStore.storeId(appId);
            }
        }
        String digestedId = DigestUtil.digest(appId);
        if (hasHmsSdk) {
            return StringDecryptor.decode("") + digestedId + StringDecryptor.decode("") + nowTime + StringDecryptor.decode("");
        }
        if (hasServiceHints) {
            return StringDecryptor.decode("") + digestedId + StringDecryptor.decode("") + nowTime + StringDecryptor.decode("");
        }
        return StringDecryptor.decode("") + digestedId + StringDecryptor.decode("") + nowTime + StringDecryptor.decode("");
    }

    /**
     * Returns json re-serialized when it parses as a JSON object. Any other input, such as the
     * array [1] or the plain text abc, becomes a new object that maps key to the raw string, for
     * example {"k":"abc"}. If that put also fails, the text of an empty object is returned.
     */
    public static String wrapAsJson(String key, String json) {
        JSONObject jSONObject;
        try {
            jSONObject = new JSONObject(json);
        } catch (JSONException e) {
            HiLog.debug(StringDecryptor.decode(""), StringDecryptor.decode(""));
            jSONObject = new JSONObject();
            try {
                jSONObject.put(key, json);
            } catch (JSONException e2) {
                HiLog.warn(StringDecryptor.decode(""), StringDecryptor.decode(""));
            }
        }
        return jSONObject.toString();
    }

    public static String getHashedUuid(Context context) {
        return DigestUtil.digest(getOrCreateUuid(context));
    }

    /**
     * Returns the UUID saved in the named preferences and creates it on first use. apply() writes
     * in the background, but the value is returned at once. When no preferences are available, a
     * fresh unsaved UUID is returned, so each such call yields a different id.
     */
    public static String getOrCreateUuid(Context context) {
        SharedPreferences prefs = PrefsHelper.getPrefs(context, StringDecryptor.decode(""));
        String uuid;
        if (prefs != null) {
            uuid = (String) PrefsHelper.getValue(prefs, StringDecryptor.decode(""), "");
            if (TextUtils.isEmpty(uuid)) {
                uuid = UUID.randomUUID().toString().replace(StringDecryptor.decode(""), "");
                SharedPreferences.Editor putString = prefs.edit().putString(StringDecryptor.decode(""), uuid);
                putString.apply();
            }
        } else {
            uuid = UUID.randomUUID().toString();
        }
        return uuid;
    }
}
