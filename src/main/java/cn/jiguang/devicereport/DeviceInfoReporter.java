package cn.jiguang.devicereport;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.text.TextUtils;

import cn.jiguang.device3.DeviceUtils;
import cn.jiguang.device3.StringUtils2;
import cn.jiguang.device4.DeviceInfo;
import cn.jiguang.action2.CoreEvents;
import cn.jiguang.prefs2.BaseReporter;
import cn.jiguang.prefs2.PrefStore;
import cn.jiguang.prefs2.ReportHelper;

import java.util.Locale;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.telemetry.StringDecryptor;

public class DeviceInfoReporter extends BaseReporter {

    private static volatile DeviceInfoReporter instance;
    private Context context;
    private JSONObject deviceInfo;
    private String stableHash;

    public static DeviceInfoReporter getInstance() {
        if (instance == null) {
            synchronized (DeviceInfoReporter.class) {
                instance = new DeviceInfoReporter();
            }
        }
        return instance;
    }

    private static JSONObject buildDeviceInfo(Context context) {
        if (context == null) {
            cn.jiguang.log2.Logger2.warn(StringDecryptor.decode(""), StringDecryptor.decode(""));
            return null;
        }
        try {
            String feature = cn.jiguang.n.a.a();
            String resolution = cn.jiguang.n.a.a(context);
            String screen = String.format(Locale.ENGLISH, StringDecryptor.decode(""), cn.jiguang.n.a.b(context));
            String systemVersion = String.format(Locale.ENGLISH, Build.VERSION.RELEASE);
            String model = String.format(Locale.ENGLISH, Build.MODEL);
            String brand = String.format(Locale.ENGLISH, Build.BRAND);
            String product = String.format(Locale.ENGLISH, Build.PRODUCT);
            String fingerprint = String.format(Locale.ENGLISH, Build.FINGERPRINT);
            String country = context.getResources().getConfiguration().locale.toString();
            String manufacturer = String.format(Locale.ENGLISH, Build.MANUFACTURER);

            long rawOffset = TimeZone.getDefault().getRawOffset() / (60 * 60 * 1000);
            String zoneText;
            if (rawOffset > 0) {
                zoneText = new StringBuilder(StringDecryptor.decode("")).append(rawOffset).toString();
            } else if (rawOffset < 0) {
                zoneText = new StringBuilder(StringDecryptor.decode("")).append(rawOffset).toString();
            } else {
                zoneText = new StringBuilder().append(rawOffset).toString();
            }

            String romVendor = DeviceUtils.identity("");
            long totalMem = cn.jiguang.n.a.c(context);
            long dataPartition = cn.jiguang.n.a.c();
            int coreCount = cn.jiguang.n.a.d();
            String chipset = cn.jiguang.n.a.b();
            int maxFreq = cn.jiguang.n.a.e();
            String imsiList = DeviceUtils.getDefaultValue();
            JSONArray networkStats = cn.jiguang.n.a.f();

            JSONObject json = new JSONObject();
            if (TextUtils.isEmpty(feature)) feature = "";
            json.put(StringDecryptor.decode(""), feature);
            json.put(StringDecryptor.decode(""), coreCount);
            json.put(StringDecryptor.decode(""), maxFreq);
            json.put(StringDecryptor.decode(""), chipset);
            json.put(StringDecryptor.decode(""), totalMem);
            json.put(StringDecryptor.decode(""), dataPartition);

            if (TextUtils.isEmpty(resolution)) resolution = "";
            json.put(StringDecryptor.decode(""), resolution);
            if (TextUtils.isEmpty(screen)) screen = "";
            json.put(StringDecryptor.decode(""), screen);
            if (TextUtils.isEmpty(systemVersion)) systemVersion = "";
            json.put(StringDecryptor.decode(""), systemVersion);
            if (TextUtils.isEmpty(model)) model = "";
            json.put(StringDecryptor.decode(""), model);
            if (TextUtils.isEmpty(brand)) brand = "";
            json.put(StringDecryptor.decode(""), brand);
            if (TextUtils.isEmpty(product)) product = "";
            json.put(StringDecryptor.decode(""), product);

            String deviceVal = "";
            if (TextUtils.isEmpty(deviceVal)) deviceVal = "";
            json.put(StringDecryptor.decode(""), deviceVal);

            if (TextUtils.isEmpty(fingerprint)) fingerprint = "";
            json.put(StringDecryptor.decode(""), fingerprint);
            if (TextUtils.isEmpty(country)) country = "";
            json.put(StringDecryptor.decode(""), country);
            if (TextUtils.isEmpty(manufacturer)) manufacturer = "";
            json.put(StringDecryptor.decode(""), manufacturer);
            if (TextUtils.isEmpty(zoneText)) zoneText = "";
            json.put(StringDecryptor.decode(""), zoneText);

            String romManufacturer = cn.jiguang.n.c.a();
            String romManufacturerVal;
            if (TextUtils.isEmpty(romManufacturer)) {
                romManufacturerVal = "";
            } else {
                romManufacturerVal = romManufacturer;
            }
            json.put(StringDecryptor.decode(""), romManufacturerVal);

            String romVendorVal;
            if (TextUtils.isEmpty(romVendor)) {
                romVendorVal = "";
            } else {
                romVendorVal = romVendor;
            }
            json.put(StringDecryptor.decode(""), romVendorVal);

            String rawVal = "";
            if (TextUtils.isEmpty(rawVal)) rawVal = "";
            json.put(StringDecryptor.decode(""), rawVal);

            json.put(StringDecryptor.decode(""), networkStats);

            String imsiVal = "";
            if (!TextUtils.isEmpty(imsiList)) imsiVal = imsiList;
            json.put(StringDecryptor.decode(""), imsiVal);

            JSONObject extra = cn.jiguang.info.DeviceInfoCollector.getDeviceInfo(context);
            if (extra != null) {
                json.put(StringDecryptor.decode(""), extra);
            }

            return json;
        } catch (JSONException e) {
            cn.jiguang.log2.Logger2.warn(StringDecryptor.decode(""), new StringBuilder(StringDecryptor.decode("")).append(e.getMessage()).toString());
        } catch (Throwable e) {
            cn.jiguang.log2.Logger2.warn(StringDecryptor.decode(""), new StringBuilder(StringDecryptor.decode("")).append(e.getMessage()).toString());
        }
        return null;
    }

    private static String buildAppInfo(Context context) {
        try {
            String channel = cn.jiguang.appinfo.AppInfoHelper.getChannel(context);
            String appKey = cn.jiguang.appinfo.AppInfoHelper.getAppKey(context);

            String pkgName = "";
            PackageInfo pkgInfo = null;
            try {
                pkgName = context.getPackageName();
                pkgInfo = context.getPackageManager().getPackageInfo(pkgName, 0);
            } catch (Throwable e) {
                cn.jiguang.log2.Logger2.warn(StringDecryptor.decode(""), new StringBuilder(StringDecryptor.decode("")).append(e.getMessage()).toString());
            }

            String versionName = (pkgInfo == null) ? "" : pkgInfo.versionName;
            String versionCode = (pkgInfo == null) ? "" : String.valueOf(pkgInfo.versionCode);

            String sdkVer = cn.jiguang.bootstrap.Launcher.sdkVersionName;
            String sdkCodeStr = String.valueOf(cn.jiguang.bootstrap.Launcher.buildCode);

            StringBuilder sb = new StringBuilder();
            sb.append(channel);
            sb.append(StringDecryptor.decode(""));

            if (TextUtils.isEmpty(appKey)) appKey = "";
            sb.append(appKey);
            sb.append(StringDecryptor.decode(""));

            if (TextUtils.isEmpty(versionName)) versionName = "";
            sb.append(versionName);
            sb.append(StringDecryptor.decode(""));

            if (TextUtils.isEmpty(versionCode)) versionCode = "";
            sb.append(versionCode);
            sb.append(StringDecryptor.decode(""));

            if (TextUtils.isEmpty(sdkVer)) sdkVer = "";
            sb.append(sdkVer);
            sb.append(StringDecryptor.decode(""));

            if (TextUtils.isEmpty(sdkCodeStr)) sdkCodeStr = "";
            sb.append(sdkCodeStr);
            sb.append(StringDecryptor.decode(""));

            if (TextUtils.isEmpty(pkgName)) pkgName = "";
            sb.append(pkgName);

            return sb.toString();
        } catch (Throwable e) {
            cn.jiguang.log2.Logger2.warn(StringDecryptor.decode(""), new StringBuilder(StringDecryptor.decode("")).append(e.getMessage()).toString());
            return null;
        }
    }

    @Override
    public final String getTag(Context context) {
        this.context = context;
        return StringDecryptor.decode("");
    }

    @Override
    public final void saveToCache(Context ctx, String cacheKey) {
        deviceInfo = buildDeviceInfo(ctx);
        if (deviceInfo != null) {
            cn.jiguang.log2.Logger2.debug(StringDecryptor.decode(""), new StringBuilder(StringDecryptor.decode("")).append(deviceInfo).toString());
        } else {
            cn.jiguang.log2.Logger2.warn(StringDecryptor.decode(""), StringDecryptor.decode(""));
        }
    }

    @Override
    public final boolean shouldUpload(Context ctx, String cacheKey) {
        if (!PrefStore.isIntervalElapsed(ctx, cacheKey)) {
            return false;
        }
        if (deviceInfo == null) {
            cn.jiguang.log2.Logger2.warn(StringDecryptor.decode(""), StringDecryptor.decode(""));
            return false;
        }

        String raw = deviceInfo.toString();
        if (TextUtils.isEmpty(raw)) {
            return false;
        }

        String appInfo = buildAppInfo(ctx);
        stableHash = StringUtils2.md5Hex(raw + appInfo);

        // Upload only when the content hash differs from the last stored one.
        String cachedHash = PrefStore.getStoredValue(ctx);
        if (TextUtils.isEmpty(stableHash) || TextUtils.equals(stableHash, cachedHash)) {
            cn.jiguang.log2.Logger2.debug(StringDecryptor.decode(""), StringDecryptor.decode(""));
            return false;
        }
        cn.jiguang.log2.Logger2.debug(StringDecryptor.decode(""), StringDecryptor.decode(""));
        return super.shouldUpload(ctx, cacheKey);
    }

    @Override
    public final void clearCache(Context ctx, String cacheKey) {
        if (deviceInfo == null) {
            cn.jiguang.log2.Logger2.debug(StringDecryptor.decode(""), StringDecryptor.decode(""));
            return;
        }
        DeviceInfo.addDeviceFields(ctx, deviceInfo, StringDecryptor.decode(""));
        ReportHelper.reportEventWithExtra(ctx, deviceInfo, new ReportFinishCallback(ctx, stableHash, cacheKey));
        deviceInfo = null;
    }

    @Override
    public final Object getData(Context context) {
        return buildDeviceInfo(context);
    }

    public final void scheduleReport(Context context) {
        CoreEvents.postNamedRunnable(StringDecryptor.decode(""), new DeviceInfoTask(this, context, (byte) 0));
    }
}
