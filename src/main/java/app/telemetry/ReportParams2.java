package app.telemetry;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.UUID;

public abstract class ReportParams2 {

    private static final String prefsFileName = StringDecryptor.decode("");
    private static final String deviceIdKey = StringDecryptor.decode("");

    public abstract Context getContext();

    public abstract String getAppKey();

    public abstract String getUserId();

    public abstract String getAppId();

    public abstract String getChannel();

    public String getExtra(){
        return null;
    }

    public String getPackageName3() {
        return getContext().getPackageName();
    }

    public String getVersionCode() {
        return PackageInfos.getVersionCode(getContext(), getPackageName3());
    }

    public String getStoredDeviceId() {
        String value;
        SharedPreferences share = getContext().getSharedPreferences(prefsFileName, Context.MODE_PRIVATE);
        if (share.contains(deviceIdKey)) {
            value = share.getString(deviceIdKey, null);
        } else {
            value = UUID.randomUUID().toString();
            share.edit().putString(deviceIdKey, value).commit();
        }

        return value;
    }

    public String getDeviceModel() {
        return DeviceInfo4.getSecureSettingValue(getContext());
    }

    public String getVersionName() {
        return PackageInfos.getVersionName(getContext(), getPackageName3());
    }

    public String getAppVersion() {
        return getVersionName();
    }

    public String getNetworkType() {
        return NetworkUtils2.getNetworkType2(getContext());
    }

    public String getSessionData() {
        String uuid = getStoredDeviceId();
        return TextUtils.isEmpty(uuid) ? "" : uuid;
    }
}
