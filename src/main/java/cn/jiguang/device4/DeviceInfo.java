package cn.jiguang.device4;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import app.telemetry.StringDecryptor;
import cn.jiguang.analytics.page.ActivityLifecycle;
import cn.jiguang.api.JCoreManager;
import cn.jiguang.device3.DeviceUtils;
import cn.jiguang.device3.FileUtils2;
import cn.jiguang.device3.StringUtils2;
import cn.jiguang.internal.JConstants;
import cn.jiguang.log.Logger2;
import cn.jiguang.prefs.PrefEntry;
import cn.jiguang.prefs.SpHelper;

import java.io.File;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public final class DeviceInfo {

    public static JSONObject readConfigJson(Context ctx, String name) {
        try {
            if (TextUtils.isEmpty(name)) {
                Logger2.debug(StringDecryptor.decode(""), StringDecryptor.decode(""));
                return null;
            }
            File f = FileUtils2.getFile(ctx, name);
            String content = FileUtils2.readString(f);
            if (StringUtils2.isBlank(content)) {
                Logger2.debug(StringDecryptor.decode(""), StringDecryptor.decode(""));
                return null;
            }
            return new JSONObject(content.trim());
        } catch (Throwable t) {
            Logger2.debug(StringDecryptor.decode(""), StringDecryptor.decode("") + name + StringDecryptor.decode("") + t);
            return null;
        }
    }

    public static JSONObject addDeviceFields(Context ctx, JSONObject target, String ts) {
        if (target == null) {
            target = new JSONObject();
        }
        try {
            target.put(StringDecryptor.decode(""), DeviceInfo2.toServerSeconds(ctx, System.currentTimeMillis()));
            target.put(StringDecryptor.decode(""), ts);
            target.put(StringDecryptor.decode(""), SpHelper.getValue(ctx, PrefEntry.stringPlainDefaultB()));
        } catch (JSONException e) {
            Logger2.warn(StringDecryptor.decode(""), StringDecryptor.decode("") + e);
        }
        return target;
    }

    public static synchronized void installActivityHook(Context ctx) {
        try {
            if (!(!JConstants.isInstrumentationHookFailed || Build.VERSION.SDK_INT < 14 || !(ctx instanceof Application))) {
                String processName = DeviceUtils.getProcessName(ctx);
                String pkg = ctx.getPackageName();
                // only register the callbacks from the main process
                if (processName != null && pkg != null && ctx.getPackageName().equals(processName)) {
                    JConstants.isInstrumentationHookFailed = false;
                    Application application = (Application) ctx;
                    application.registerActivityLifecycleCallbacks(new ActivityLifecycle());
                    Logger2.debug(StringDecryptor.decode(""), StringDecryptor.decode("") + pkg + StringDecryptor.decode("") + processName);
                    return;
                }
                Logger2.debug(StringDecryptor.decode(""), StringDecryptor.decode("") + processName);
                return;
            }
        } catch (Throwable e) {
            Logger2.warnPublic(StringDecryptor.decode(""), StringDecryptor.decode("") + e);
            JConstants.isInstrumentationHookFailed = true;
        }
    }

    public static void handleEventIntent(Context ctx, Intent intent) {
        try {
            if (intent == null || !StringDecryptor.decode("").equals(intent.getAction())) {
                Logger2.debug(StringDecryptor.decode(""), StringDecryptor.decode("") + (intent == null ? StringDecryptor.decode("") : intent.getAction()));
                return;
            }
            Bundle bundle = intent.getExtras();
            JCoreManager.onEvent(ctx, StringDecryptor.decode(""), 3, StringDecryptor.decode(""), bundle);
        } catch (Throwable t) {
            Logger2.warn(StringDecryptor.decode(""), StringDecryptor.decode("") + t.getMessage());
        }
    }

    public static String getRegistrationId(Context ctx) {
        return SpHelper.getValue(ctx, PrefEntry.stringMultiProcessDefault());
    }

    public static String getPlainString(Context ctx) {
        return SpHelper.getValue(ctx, PrefEntry.stringPlainDefaultB());
    }

    public static long getUid(Context ctx) {
        return SpHelper.getValue(ctx, PrefEntry.longMultiProcess()).longValue();
    }

    public static String getMultiProcessString(Context ctx) {
        return SpHelper.getValue(ctx, PrefEntry.stringMultiProcess());
    }

    public static String getPassword(Context ctx) {
        return SpHelper.getValue(ctx, PrefEntry.stringMultiProcessAlt());
    }

    public static Object buildSnapshot(Context ctx) {
        HashMap<String, Object> map = new HashMap<>();
        String s1 = SpHelper.getValue(ctx, PrefEntry.stringPrimaryFileMultiProcess());
        long l1 = SpHelper.getValue(ctx, PrefEntry.longPrimaryFileMultiProcess()).longValue();
        int i1 = SpHelper.getValue(ctx, PrefEntry.integerPrimaryFileMultiProcess()).intValue();
        map.put(StringDecryptor.decode(""), s1);
        map.put(StringDecryptor.decode(""), Long.valueOf(l1));
        map.put(StringDecryptor.decode(""), Integer.valueOf(i1));
        return map;
    }

    public static int getIntValue(Context ctx) {
        return SpHelper.getValue(ctx, PrefEntry.integerMultiProcessAlt()).intValue();
    }

    public static boolean shouldThrottle(Context ctx) {
        Logger2.debug(StringDecryptor.decode(""), StringDecryptor.decode(""));
        Boolean isShutdown = SpHelper.getValue(ctx, PrefEntry.booleanAlternateTrue());
        if (isShutdown != null && !isShutdown.booleanValue()) {
            Logger2.debugPublic(StringDecryptor.decode(""), StringDecryptor.decode(""));
            return false;
        }
        long expire = SpHelper.getValue(ctx, PrefEntry.longAlternateB()).longValue();
        long countTime = SpHelper.getValue(ctx, PrefEntry.longAlternate()).longValue();
        Logger2.debug(StringDecryptor.decode(""), StringDecryptor.decode("") + countTime + StringDecryptor.decode("") + expire);
        if (countTime <= 0) {
            SpHelper.putValues(ctx, new PrefEntry[]{PrefEntry.longAlternate().withValue(Long.valueOf(System.currentTimeMillis()))});
            if (expire <= 0) {
                return true;
            }
            return false;
        } else if (expire <= 0) {
            return true;
        } else {
            return System.currentTimeMillis() > countTime + expire;
        }
    }

    public static int getPrimaryFileInt(Context ctx) {
        return SpHelper.getValue(ctx, PrefEntry.integerPrimaryFileMultiProcess()).intValue();
    }

    public static boolean isWifiEnabled(Context ctx) {
        try {
            android.net.wifi.WifiManager wifiManager = (android.net.wifi.WifiManager) ctx.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            return wifiManager != null && wifiManager.isWifiEnabled();
        } catch (Throwable t) {
            return false;
        }
    }
}
