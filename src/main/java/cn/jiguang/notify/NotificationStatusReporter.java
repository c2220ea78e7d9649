package cn.jiguang.notify;

import android.app.AppOpsManager;
import android.app.NotificationManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Build;
import android.text.TextUtils;

import cn.jiguang.device4.DeviceInfo;
import cn.jiguang.device4.DeviceInfo2;
import cn.jiguang.log2.Logger2;
import cn.jiguang.prefs2.PrefStore;
import cn.jiguang.prefs2.ReportHelper;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import org.json.JSONObject;

import app.telemetry.StringDecryptor;

public final class NotificationStatusReporter {

    public static void reportNotificationStatus(Context context, int trigger) {
        String status = PrefStore.getStringDefault(context);
        new NotificationStatusReporter();

        boolean isNotifyEnabled;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            isNotifyEnabled = areNotificationsEnabled2(context);
        } else {
            isNotifyEnabled = isOpAllowed(context);
        }

        boolean isStatusChanged = true;
        if (!TextUtils.isEmpty(status)) {
            boolean isOn = false;
            boolean isOff = false;
            if (TextUtils.equals(StringDecryptor.decrypt(""), status)) {
                isOn = true;
            } else if (TextUtils.equals(StringDecryptor.decrypt(""), status)) {
                isOff = true;
            }
            if (isOn || isOff) {
                if (isOn == isNotifyEnabled) {
                    isStatusChanged = false;
                }
            } else {
                // 本地值无法识别时照常上报
                Logger2.debug(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
            }
        }

        Logger2.debug(StringDecryptor.decrypt(""), StringDecryptor.decrypt("") + status + StringDecryptor.decrypt("") + isNotifyEnabled + StringDecryptor.decrypt("") + isStatusChanged + StringDecryptor.decrypt("") + trigger);

        if (isStatusChanged) {
            try {
                JSONObject json = new JSONObject();
                json.put(StringDecryptor.decrypt(""), isNotifyEnabled);
                json.put(StringDecryptor.decrypt(""), DeviceInfo2.currentServerSeconds(context));
                json.put(StringDecryptor.decrypt(""), trigger);

                DeviceInfo.addDeviceFields(context, json, StringDecryptor.decrypt(""));
                ReportHelper.reportEvent(context, (Object) json);

                PrefStore.setCurrentValue(context, isNotifyEnabled ? StringDecryptor.decrypt("") : StringDecryptor.decrypt(""));
            } catch (Throwable e) {
                Logger2.warn(StringDecryptor.decrypt(""), StringDecryptor.decrypt("") + e.getMessage());
            }
        } else {
            Logger2.debug(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
        }
    }


    private static boolean areNotificationsEnabled2(Context context) {
        try {
            NotificationManager notificationManager = (NotificationManager) context.getSystemService(StringDecryptor.decrypt(""));
            return notificationManager.areNotificationsEnabled();
        } catch (Throwable e) {
            Logger2.warn(StringDecryptor.decrypt(""), StringDecryptor.decrypt("") + e.getMessage());
        }
        return true;
    }

    private static boolean isOpAllowed(Context context) {
        try {
            AppOpsManager appOpsManager = (AppOpsManager) context.getSystemService(StringDecryptor.decrypt(""));
            ApplicationInfo appInfo = context.getApplicationInfo();
            String pkg = context.getApplicationContext().getPackageName();
            int uid = appInfo.uid;
            Class<?> appOpsClass = Class.forName(AppOpsManager.class.getName());
            Method method = appOpsClass.getMethod(StringDecryptor.decrypt(""), Integer.TYPE, Integer.TYPE, String.class);
            Field opField = appOpsClass.getDeclaredField(StringDecryptor.decrypt(""));
            int value = (Integer) opField.get(Integer.class);
            return (Integer) method.invoke(appOpsManager, value, uid, pkg) == AppOpsManager.MODE_ALLOWED;
        } catch (ClassNotFoundException | NoSuchMethodException | NoSuchFieldException | InvocationTargetException | IllegalAccessException | RuntimeException e) {
            //ignored
        } catch (Throwable e) {
            Logger2.warn(StringDecryptor.decrypt(""), StringDecryptor.decrypt("") + e.getMessage());
        }
        return true;
    }
}
