package cn.jiguang.report;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import cn.jiguang.device4.DeviceInfo;
import cn.jiguang.log2.Logger2;
import cn.jiguang.prefs2.BaseReporter;
import cn.jiguang.prefs2.PrefStore;
import cn.jiguang.prefs2.ReportHelper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.telemetry.StringDecryptor;

public class VersionReporter extends BaseReporter {

    // 单例
    private static volatile VersionReporter instance;
    private Context appContext;

    public static VersionReporter getInstance(){
        if(instance == null){
            synchronized (VersionReporter.class){
                if(instance == null){
                    instance=new VersionReporter();
                }
            }
        }
        return instance;
    }

    private String packageName="";
    private int majorVersion=0;
    private int minorVersion=0;
    private int versionCode=0;
    private Bundle bundle;


    @Override
    public final String getTag(Context context) {
        appContext = context;
        return StringDecryptor.decode("");
    }

    @Override
    public final void logBundle(String day, Bundle bundle) {
        this.bundle = bundle;
    }

    @Override
    public final void saveToCache(Context context, String version) {

    }

    private JSONObject buildReport(String mPackageName,
                                   int mMajorVersion, int mMinorVersion) {
        try {
            JSONObject jAppVersionInfo = new JSONObject();
            JSONArray jVersion = new JSONArray();
            JSONObject jVersionInfo = new JSONObject();
            jVersion.put(mMajorVersion);
            jVersion.put(mMinorVersion);
            jVersionInfo.put(mPackageName, jVersion);
            jAppVersionInfo.put(StringDecryptor.decode(""), StringDecryptor.decode(""));
            jAppVersionInfo.put(StringDecryptor.decode(""), DeviceInfo.getUid(appContext));
            jAppVersionInfo.put(StringDecryptor.decode(""), jVersionInfo);
            return jAppVersionInfo;
        } catch (JSONException e1) {
            Logger2.warn(StringDecryptor.decode(""), StringDecryptor.decode("") + e1.getMessage());
            return null;
        }
    }

    @Override
    public final void clearCache(Context context, String day) {
        // 获取本次上报内容
        JSONObject report = buildReport(packageName, majorVersion, minorVersion);
        if (null == report) {
            Logger2.warn(StringDecryptor.decode(""), StringDecryptor.decode(""));
            return;
        }

        // 上报
        ReportHelper.reportEvent(context, (Object) report);
    }

    /**
     * 如果本次版本和历史版本相比有改变则返回 true，
     * 将当前版本存入缓存，用于下次版本更新的比较；
     * 同时设置当前version信息。
     * @return 判断是否进行上报的标识
     */
    @Override
    public final boolean isBundleAllowed() {
        if(null == bundle){
            return false;
        }
        // 从 bundle 读取版本信息，整数项缺省时取 0
        packageName = bundle.getString(StringDecryptor.decode(""));
        majorVersion = bundle.getInt(StringDecryptor.decode(""), 0);
        minorVersion = bundle.getInt(StringDecryptor.decode(""), 0);
        versionCode = bundle.getInt(StringDecryptor.decode(""), 0);

        Logger2.debug(StringDecryptor.decode(""), StringDecryptor.decode("") + packageName + StringDecryptor.decode("") + majorVersion + StringDecryptor.decode("") +
                minorVersion + StringDecryptor.decode("") + versionCode);

        boolean isNeedReport = needReport(appContext, packageName,
                majorVersion, minorVersion, versionCode);
        if (!isNeedReport) {
            Logger2.debug(StringDecryptor.decode(""), StringDecryptor.decode("")
                    + packageName + StringDecryptor.decode(""));
            return false;
        }
        String versionStr = majorVersion + StringDecryptor.decode("") + minorVersion;
        PrefStore.putIntForKey(appContext, packageName, versionCode);
        PrefStore.putString3(appContext, packageName, versionStr);
        return true;
    }

    /**
     * 版本信息无效时不上报；
     * 缓存的build号与本次不同则需要上报；
     * build号相同时，若缓存的版本号与本次不同也需要上报，否则不需要上报
     */
    private boolean needReport(Context context, String packageName, int majorVersion,
                               int minorVersion, int tempVersionCode) {
        // 版本信息检查
        if (TextUtils.isEmpty(packageName) || majorVersion < 0
                || minorVersion < 0) {
            return false;
        }
        String major = majorVersion + "";
        String minor = minorVersion + "";
        int preVersionCode = PrefStore.getIntByKey(context, packageName);
        Logger2.debug(StringDecryptor.decode(""), StringDecryptor.decode("") + preVersionCode +
                StringDecryptor.decode("") + tempVersionCode + StringDecryptor.decode("") + packageName);
        if (preVersionCode != tempVersionCode) {
            return true;
        } else {
            String preVersion = PrefStore.getStringByKey(context, packageName);
            if (preVersion.equals(major + StringDecryptor.decode("") + minor)) {
                return false;
            } else {
                return true;
            }
        }
    }
}
