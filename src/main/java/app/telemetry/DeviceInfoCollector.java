package app.telemetry;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import com.bytedance.common.utility.NetworkUtils;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class DeviceInfoCollector {
    private static String signatureHash;
    private static String cachedId;
    private static String networkName;
    private static String deviceId;
    private static String userId;
    private static String installId;
    private static int appVersionCode;
    private static DeviceIdManager headerProvider;
    private static String buildInfo;
    private static JSONObject cachedParams;
    private static AppInfo2 paramProvider;
    private static String appVersionName;
    private static String channelName;
    private static String fallbackConfig;
    private static ConcurrentHashMap<String, Object> customParams;
    private static final Object lock = new Object();

    public static void setParamProvider(AppInfo2 provider) {
        paramProvider = provider;
    }

    public static void setHeaderProvider(DeviceIdManager provider) {
        if (provider != null) {
            headerProvider = provider;
        }
    }

    public static boolean fillParams(Context context, JSONObject params) {
        HashMap<String, String> stringMap = new HashMap<>();
        if (cachedParams != null) {
            synchronized (lock) {
                copyJson(cachedParams, params);
                return true;
            }
        }
        JSONObject cached = new JSONObject();
        try {
            String packageName = context.getPackageName();
            try {
                PackageInfo pkg = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
                appVersionName = pkg.versionName;
                appVersionCode = pkg.versionCode;
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (paramProvider != null) {
                stringMap.put(StringDecryptor.decode(""), paramProvider.getName());
            }
            stringMap.put(StringDecryptor.decode(""), context.getPackageName());
            stringMap.put(StringDecryptor.decode(""), appVersionName);
            PackageInfo appInfo = context.getPackageManager().getPackageInfo(packageName, 0);
            int labelRes;
            if (appInfo.applicationInfo != null && (labelRes = appInfo.applicationInfo.labelRes) > 0) {
                cached.put(StringDecryptor.decode(""), context.getString(labelRes));
            }
            if (paramProvider != null && appVersionCode > 0) {
                cached.put(StringDecryptor.decode(""), appVersionCode);
                if (appVersionCode > 0) {
                    cached.put(StringDecryptor.decode(""), appVersionCode);
                }
            }
        } catch (Exception e2) {
            AppLog2.warn(StringDecryptor.decode(""), StringDecryptor.decode("") + e2);
            return false;
        }
        String[] required = {StringDecryptor.decode(""), StringDecryptor.decode(""), StringDecryptor.decode("")};
        try {
            if (paramProvider != null) {
                cached.put(StringDecryptor.decode(""), paramProvider.getVersion());
            }
            for (int i = 0; i < 3; i++) {
                String key = required[i];
                String value = stringMap.get(key);
                if (StringUtils2.isEmpty(value)) {
                    AppLog2.warn(StringDecryptor.decode(""), StringDecryptor.decode(""));
                    return false;
                }
                cached.put(key, value);
            }
            cached.put(StringDecryptor.decode(""), appVersionCode);
            cached.put(StringDecryptor.decode(""), 2);
            cached.put(StringDecryptor.decode(""), StringDecryptor.decode(""));
            cached.put(StringDecryptor.decode(""), StringDecryptor.decode(""));
            cached.put(StringDecryptor.decode(""), Build.VERSION.RELEASE);
            cached.put(StringDecryptor.decode(""), Build.VERSION.SDK_INT);
            cached.put(StringDecryptor.decode(""), Build.MODEL);
            cached.put(StringDecryptor.decode(""), Build.BRAND);
            cached.put(StringDecryptor.decode(""), Build.MANUFACTURER);
            cached.put(StringDecryptor.decode(""), Build.CPU_ABI);
            cached.put(StringDecryptor.decode(""), Build.SERIAL);
            String chn = channelName != null ? channelName : "";
            cached.put(StringDecryptor.decode(""), chn);
        } catch (Exception e3) {
            AppLog2.warn(StringDecryptor.decode(""), StringDecryptor.decode("") + e3);
        }
        try {
            DisplayMetrics metrics = context.getResources().getDisplayMetrics();
            int density = metrics.densityDpi;
            cached.put(StringDecryptor.decode(""), density);
            String dpi = StringDecryptor.decode("");
            if (240 == density) {
                dpi = StringDecryptor.decode("");
            } else if (320 == density) {
                dpi = StringDecryptor.decode("");
            } else if (120 == density) {
                dpi = StringDecryptor.decode("");
            }
            cached.put(StringDecryptor.decode(""), dpi);
            cached.put(StringDecryptor.decode(""), metrics.heightPixels + StringDecryptor.decode("") + metrics.widthPixels);
        } catch (Exception e4) {
            AppLog2.warn(StringDecryptor.decode(""), StringDecryptor.decode("") + e4);
        }
        try {
            String language = context.getResources().getConfiguration().locale.getLanguage();
            if (!StringUtils2.isEmpty(language)) {
                cached.put(StringDecryptor.decode(""), language);
            }
            String access = NetworkUtils.cba(context);
            if (!StringUtils2.isEmpty(access)) {
                cached.put(StringDecryptor.decode(""), access);
                networkName = access;
            }
            // raw offset in whole hours, clamped to [-12, 12]
            int tzOffset = TimeZone.getDefault().getRawOffset() / 3600000;
            if (tzOffset < -12) {
                tzOffset = -12;
            }
            if (tzOffset > 12) {
                tzOffset = 12;
            }
            cached.put(StringDecryptor.decode(""), tzOffset);
            String carrier = NetworkUtils.cbb(context);
            if (carrier != null) {
                cached.put(StringDecryptor.decode(""), carrier);
            }
        } catch (Exception e5) {
            AppLog2.warn(StringDecryptor.decode(""), StringDecryptor.decode("") + e5);
        }
        putTelephonyInfo(context, cached);
        putSignatureHash(context, cached);
        SharedPreferences prefs = context.getSharedPreferences(StringDecryptor.decode(""), 0);
        boolean changed;
        String prefNetwork = prefs.getString(StringDecryptor.decode(""), null);
        String prefDevice = prefs.getString(StringDecryptor.decode(""), null);
        String prefSerial = prefs.getString(StringDecryptor.decode(""), null);
        String prefSim = prefs.getString(StringDecryptor.decode(""), null);
        if (StringUtils2.isEmpty(prefNetwork)) {
            changed = !StringUtils2.isEmpty(networkName);
        } else {
            if (StringUtils2.isEmpty(networkName)) {
                networkName = prefNetwork;
                try {
                    cached.put(StringDecryptor.decode(""), networkName);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                changed = false;
            } else {
                changed = !prefNetwork.equals(networkName);
            }
        }
        try {
            String deviceIdMajor = DeviceIds2.getDeviceId();
            boolean changed5 = false;
            String deviceIdMinor = DeviceIds2.getSerialId();
            boolean changed6 = false;
            String simId = DeviceIds2.getSimId();
            boolean changed7 = false;
            if (!StringUtils2.isEmpty(deviceIdMajor) && !deviceIdMajor.equals(prefDevice)) {
                changed5 = true;
                prefDevice = deviceIdMajor;
            }
            if (!StringUtils2.isEmpty(prefDevice)) {
                cached.put(StringDecryptor.decode(""), prefDevice);
            }
            if (!StringUtils2.isEmpty(deviceIdMinor) && !deviceIdMinor.equals(prefSerial)) {
                changed6 = true;
                prefSerial = deviceIdMinor;
            }
            if (!StringUtils2.isEmpty(prefSerial)) {
                cached.put(StringDecryptor.decode(""), prefSerial);
            }
            if (!StringUtils2.isEmpty(simId) && !simId.equals(prefSim)) {
                changed7 = true;
                prefSim = simId;
            }
            if (!StringUtils2.isEmpty(prefSim)) {
                cached.put(StringDecryptor.decode(""), prefSim);
            }
            SharedPreferences.Editor editor = prefs.edit();
            if (changed5) {
                editor.putString(StringDecryptor.decode(""), prefDevice);
            }
            if (changed6) {
                editor.putString(StringDecryptor.decode(""), prefSerial);
            }
            if (changed7) {
                editor.putString(StringDecryptor.decode(""), prefSim);
            }
            if (changed6 || changed7 || changed5) {
                editor.commit();
            }
        } catch (Throwable th) {
        }
        if (changed) {
            SharedPreferences.Editor editor2 = prefs.edit();
            editor2.putString(StringDecryptor.decode(""), networkName);
            editor2.commit();
        }
        String configStr = prefs.getString(StringDecryptor.decode(""), "");
        if (StringUtils2.isEmpty(configStr)) {
            configStr = fallbackConfig;
        }
        try {
            if (!StringUtils2.isEmpty(configStr)) {
                cached.put(StringDecryptor.decode(""), new JSONObject(configStr));
            }
        } catch (Throwable e6) {
            e6.printStackTrace();
            AppLog2.warn(StringDecryptor.decode(""), StringDecryptor.decode("") + e6);
        }
        try {
            if (headerProvider != null) {
                userId = headerProvider.getServerDid();
                installId = headerProvider.getStoredDeviceId();
                deviceId = headerProvider.getSecondaryId();
            }
            if (!StringUtils2.isEmpty(userId)) {
                cached.put(StringDecryptor.decode(""), userId);
            }
            if (!StringUtils2.isEmpty(installId)) {
                cached.put(StringDecryptor.decode(""), installId);
            }
            if (!StringUtils2.isEmpty(deviceId)) {
                cached.put(StringDecryptor.decode(""), deviceId);
            }
        } catch (Exception e7) {
            e7.printStackTrace();
            AppLog2.warn(StringDecryptor.decode(""), StringDecryptor.decode("") + e7);
        }
        try {
            String countryCode = Locale.getDefault().getCountry();
            if (!StringUtils2.isEmpty(countryCode)) {
                cached.put(StringDecryptor.decode(""), countryCode);
            }
            String tzId = Calendar.getInstance().getTimeZone().getID();
            if (!StringUtils2.isEmpty(tzId)) {
                cached.put(StringDecryptor.decode(""), tzId);
            }
            int currentOffset = Calendar.getInstance().getTimeZone().getOffset(System.currentTimeMillis());
            cached.put(StringDecryptor.decode(""), currentOffset);
            TelephonyManager tm = (TelephonyManager) context.getSystemService(StringDecryptor.decode(""));
            String simCountry = tm.getSimCountryIso();
            if (!StringUtils2.isEmpty(simCountry)) {
                cached.put(StringDecryptor.decode(""), simCountry);
            }
        } catch (Throwable th3) {
            AppLog2.warn(StringDecryptor.decode(""), StringDecryptor.decode("") + th3);
        }
        try {
            SharedPreferences prefs2 = context.getSharedPreferences(StringDecryptor.decode(""), 0);
            String accounts = prefs2.getString(StringDecryptor.decode(""), null);
            if (accounts != null && accounts.length() > 0) {
                JSONObject accountsObj = new JSONObject(accounts);
                if (accountsObj.length() > 0) {
                    cached.put(StringDecryptor.decode(""), accountsObj);
                }
            }
            String customId = prefs2.getString(StringDecryptor.decode(""), null);
            if (!StringUtils2.isEmpty(customId)) {
                cached.put(StringDecryptor.decode(""), customId);
                DeviceIdManager.setCustomId(customId);
            } else {
                String reportId = ReportSdk.getUserId();
                if (!StringUtils2.isEmpty(reportId)) {
                    cached.put(StringDecryptor.decode(""), reportId);
                }
            }
        } catch (Throwable th4) {
            AppLog2.warn(StringDecryptor.decode(""), StringDecryptor.decode("") + th4);
        }
        if (customParams != null) {
            for (Map.Entry<String, Object> entry : customParams.entrySet()) {
                try {
                    if (entry.getValue() != null) {
                        cached.put(entry.getKey(), entry.getValue());
                    }
                } catch (JSONException ex) {
                    ex.printStackTrace();
                }
            }
        }
        synchronized (lock) {
            cachedParams = cached;
            copyJson(cached, params);
        }
        return true;
    }

    private static void putSignatureHash(Context context, JSONObject params) {
        String hash = getSignatureHash(context);
        if (hash != null) {
            try {
                params.put(StringDecryptor.decode(""), hash);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    public static String getSignatureHash(Context context) {
        if (StringUtils2.isEmpty(signatureHash) && context != null) {
            try {
                PackageInfo pkg = context.getPackageManager().getPackageInfo(context.getPackageName(), 64);
                if (pkg != null && pkg.signatures != null && pkg.signatures.length >= 1) {
                    Signature sig = pkg.signatures[0];
                    if (sig != null) {
                        signatureHash = HexUtils.digestHex(sig.toByteArray());
                    }
                }
            } catch (Exception e) {
                AppLog2.warn(StringDecryptor.decode(""), StringDecryptor.decode("") + e);
            }
        }
        return signatureHash;
    }

    private static void putTelephonyInfo(Context context, JSONObject params) {
        String imei = null;
        String operatorName = null;
        String operator = null;
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(StringDecryptor.decode(""));
            imei = tm.getDeviceId();
            operatorName = tm.getNetworkOperatorName();
            operator = tm.getNetworkOperator();
        } catch (Exception e) {
        }
        StringBuilder builder = new StringBuilder();
        try {
            if (DeviceInfo6.hasMarkerClass()) {
                builder.append(StringDecryptor.decode(""));
            } else if (DeviceInfo6.isDevBuild()) {
                builder.append(StringDecryptor.decode(""));
            } else {
                String processName = DeviceInfo6.getProcessNameOrDefault();
                if (DeviceInfo6.isMainProcessName(processName)) {
                    builder.append(StringDecryptor.decode(""));
                }
                if (!TextUtils.isEmpty(processName)) {
                    builder.append(processName);
                    builder.append(StringDecryptor.decode(""));
                }
            }
            builder.append(Build.VERSION.INCREMENTAL);
        } catch (Throwable th) {
        }
        if (headerProvider != null) {
            try {
                String androidId = headerProvider.getAndroidId();
                String uuid = headerProvider.getUuid();
                if (!StringUtils2.isEmpty(uuid)) {
                    params.put(StringDecryptor.decode(""), uuid);
                }
                if (!StringUtils2.isEmpty(androidId)) {
                    params.put(StringDecryptor.decode(""), androidId);
                }
            } catch (Exception e3) {
                e3.printStackTrace();
            }
        }
        try {
            if (!StringUtils2.isEmpty(imei)) {
                params.put(StringDecryptor.decode(""), imei);
            }
            if (!StringUtils2.isEmpty(operatorName)) {
                params.put(StringDecryptor.decode(""), operatorName);
            }
            if (!StringUtils2.isEmpty(operator)) {
                params.put(StringDecryptor.decode(""), operator);
            }
            if (builder.length() > 0) {
                buildInfo = builder.toString();
                params.put(StringDecryptor.decode(""), buildInfo);
            }
        } catch (JSONException e4) {
            AppLog2.warn(StringDecryptor.decode(""), StringDecryptor.decode("") + e4);
        }
    }

    private static void copyJson(JSONObject source, JSONObject dest) {
        Iterator<?> it = source.keys();
        while (it.hasNext()) {
            String key = (String) it.next();
            try {
                Object value = source.opt(key);
                dest.put(key, value);
            } catch (JSONException ex) {
                ex.printStackTrace();
            }
        }
    }

    public static void putCustomParam(String key, Object value) {
        if (key == null || value == null) {
            return;
        }
        if (AppLog2.isDebugEnabled()) {
            AppLog2.debug(StringDecryptor.decode(""), StringDecryptor.decode("") + key + StringDecryptor.decode("") + value.toString());
        }
        if (customParams == null) {
            customParams = new ConcurrentHashMap<>();
        }
        customParams.put(key, value);
    }

    public static String getCachedId(Context context) {
        if (StringUtils2.isEmpty(cachedId)) {
            cachedId = context.getSharedPreferences(StringDecryptor.decode(""), 0).getString(StringDecryptor.decode(""), null);
        }
        return cachedId;
    }

    public static int getVersionCode() {
        return appVersionCode;
    }
}
