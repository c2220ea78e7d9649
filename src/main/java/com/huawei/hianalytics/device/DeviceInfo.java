package com.huawei.hianalytics.device;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.AndroidRuntimeException;
import android.util.Pair;

import com.huawei.hianalytics.log.HiLog;
import com.huawei.hianalytics.util.StreamUtils;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.telemetry.StringDecryptor;

/**
 * Device and application information helpers.
 */
public abstract class DeviceInfo {
    /**
     * Reads a property value, with an empty default.
     *
     * @return the property value
     */
    public static String getSystemValue() {
        return StreamUtils.getProperty(StringDecryptor.decode(""), "");
    }

    /**
     * Returns the application's version name, or an empty string.
     *
     * @param context application context
     * @return the version name
     */
    public static String getVersionName(Context context) {
        String versionName;
        versionName = "";
        if (context != null) {
            try {
                PackageManager pm = context.getPackageManager();
                PackageInfo pi = pm.getPackageInfo(getPackageName(context), 0);
                versionName = pi.versionName;
            } catch (PackageManager.NameNotFoundException e) {
                HiLog.warn(StringDecryptor.decode(""),
                        StringDecryptor.decode(""));
            }
        }
        return versionName;
    }

    /**
     * Returns the package name, or an empty string if the context is null.
     *
     * @param context application context
     * @return the package name
     */
    public static String getPackageName(Context context) {
        String pkName = "";
        return null != context ? context.getPackageName() : pkName;
    }

    /**
     * Returns the telephony device id, or an empty string.
     *
     * @param context application context
     * @return the device id
     */
    public static String getDeviceId(Context context) {
        String deviceId = "";
        boolean isGranted = StreamUtils.isPermissionDenied(context, StringDecryptor.decode(""));
        if (isGranted) {
            return deviceId;
        }
        try {
            TelephonyManager tm = (TelephonyManager) context
                    .getSystemService(StringDecryptor.decode(""));
            if (null != tm) {
                deviceId = tm.getDeviceId();
            }
        } catch (SecurityException e) {
            HiLog.error(StringDecryptor.decode(""),
                    StringDecryptor.decode(""));
        }
        return deviceId;
    }

    /**
     * Reads a secure setting value, or an empty string if the context is null.
     *
     * @param context application context
     * @return the setting value
     */
    public static String getAndroidId(Context context) {
        String androidId = "";
        if (context != null) {
            androidId = Settings.Secure.getString(context.getContentResolver(),
                    StringDecryptor.decode(""));
        }
        return androidId;
    }

    /**
     * Returns the build serial, falling back to the permission-guarded serial.
     *
     * @param context application context
     * @return the serial number
     */
    public static String getSerialNumber(Context context) {
        String serialNum;
        serialNum = Build.SERIAL;
        if (!TextUtils.isEmpty(serialNum)
                && !serialNum.equalsIgnoreCase(StringDecryptor.decode(""))) {
            return serialNum;
        } else {
            serialNum = getSerialViaPermission(context);
        }
        return serialNum;

    }

    /**
     * Reads a meta-data value from the application info; overlong values are replaced.
     *
     * @param context application context
     * @return the meta-data value
     */
    public static String getMetaData(Context context) {
        String metaValue = StringDecryptor.decode("");
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(),
                            PackageManager.GET_META_DATA);
            if (info != null && info.metaData != null) {
                Object obj = info.metaData
                        .get(StringDecryptor.decode(""));
                if (obj != null) {
                    metaValue = obj.toString();
                    metaValue = metaValue.length() > 256
                            ? StringDecryptor.decode("") : metaValue;
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            HiLog.warn(StringDecryptor.decode(""),
                    StringDecryptor.decode(""));
        }
        return metaValue;
    }


    /**
     * Gets reflected ID.
     *
     * @return the reflected ID
     */
    public static String getReflectedId() {
        String reflectedId = "";
        try {
            Class<?> reflectedClazz = Class
                    .forName(StringDecryptor.decode(""));
            Method method = reflectedClazz
                    .getMethod(StringDecryptor.decode(""));
            reflectedId = (String) method.invoke(null);
            HiLog.debug(StringDecryptor.decode(""),
                    StringDecryptor.decode(""));
        } catch (ClassNotFoundException e) {
            HiLog.warn(StringDecryptor.decode(""),
                    StringDecryptor.decode(""));
        } catch (AndroidRuntimeException e) {
            HiLog.warn(StringDecryptor.decode(""),
                    StringDecryptor.decode(""));
        } catch (NoSuchMethodException e) {
            HiLog.warn(StringDecryptor.decode(""),
                    StringDecryptor.decode(""));
        } catch (IllegalAccessException e) {
            HiLog.warn(StringDecryptor.decode(""),
                    StringDecryptor.decode(""));
        } catch (IllegalArgumentException e) {
            HiLog.warn(StringDecryptor.decode(""),
                    StringDecryptor.decode(""));
        } catch (InvocationTargetException e) {
            HiLog.warn(StringDecryptor.decode(""),
                    StringDecryptor.decode(""));
        }
        return reflectedId;
    }

    /**
     * Splits the network operator into country and network codes.
     *
     * @param context application context
     * @return the pair of codes, or empty strings
     */
    public static Pair<String, String> getMccMnc(Context context) {
        if (StreamUtils.isPermissionDenied(context, StringDecryptor.decode(""))) {
            HiLog.warn(StringDecryptor.decode(""),
                    StringDecryptor.decode(""));
            return new Pair<String, String>("",
                    "");
        }
        TelephonyManager manager = (TelephonyManager) context
                .getSystemService(StringDecryptor.decode(""));
        if (manager == null) {
            return new Pair<String, String>("",
                    "");
        }
        if (manager.getSimState() != TelephonyManager.SIM_STATE_READY) {
            return new Pair<String, String>("",
                    "");
        }
        String mccMnc = manager.getNetworkOperator();
        if (TextUtils.isEmpty(mccMnc) || TextUtils
                .equals(mccMnc, StringDecryptor.decode(""))) {
            return new Pair<String, String>("",
                    "");
        }
        if (mccMnc.length() > 3) {
            //国家代号MCC(Mobile Country Code)
            String mcc = mccMnc.substring(0, 3);
            //运营商代号MNC(Mobile Network Code)
            String mnc = mccMnc.substring(3);
            return new Pair<String, String>(mcc, mnc);
        } else {
            return new Pair<String, String>("",
                    "");
        }
    }

    /**
     * Reads the serial through Build.getSerial when the permission is held.
     *
     * @param context application context
     * @return the serial, or an empty string
     */
    private static String getSerialViaPermission(Context context) {
        HiLog.info(StringDecryptor.decode(""), StringDecryptor.decode(""));
        String serial = "";
        if (context != null) {
            String perion = StringDecryptor.decode("");
            if (context.checkSelfPermission(perion) != PackageManager.PERMISSION_GRANTED) {
                return "";
            }
            try {
                serial = Build.getSerial();
            } catch (SecurityException e) {
                HiLog.warn(StringDecryptor.decode(""),
                        StringDecryptor.decode(""));
            }
        }
        return serial;
    }
}
