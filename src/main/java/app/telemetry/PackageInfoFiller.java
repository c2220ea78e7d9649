/*
 * Writes package and version fields into the header JSON, preferring values set in InitConfig,
 * read through ConfigStore, over what PackageManager reports. Package names are written first,
 * outside the try, so they stay in the JSON even when the lookup fails and fill returns false.
 * Inside the try, string fields fall back to PackageInfo or to an empty string. The three integer
 * version fields fall back to PackageInfo.versionCode whenever the configured code is 0.
 */
package app.telemetry;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 包信息填充器
 * 负责填充与应用程序包相关的信息到事件头部JSON对象中
 * 包括包名、版本信息、应用名称等元数据
 */
class PackageInfoFiller extends HeaderFiller {
    private final Context context;
    private final ConfigStore configStore;

    /**
     * 构造函数
     *
     * @param context 应用上下文
     * @param configStore 配置存储，用于获取开发者配置信息
     */
    PackageInfoFiller(Context context, ConfigStore configStore) {
        super(false, false);
        this.context = context;
        this.configStore = configStore;
    }

    @Override
    protected boolean fill(JSONObject json) throws JSONException {
        // 获取当前包名
        String currentPackageName = this.context.getPackageName();
        
        // 填充包名信息，优先使用云端配置的包名，否则使用当前包名
        if (TextUtils.isEmpty(this.configStore.getCloudPackage())) {
            json.put(StringDecryptor.decode(""), currentPackageName);
        } else {
            // 仅在调试模式下记录日志
            if (Logger2.debugEnabled) {
                Logger2.debug(StringDecryptor.decode(""), null);
            }
            json.put(StringDecryptor.decode(""), this.configStore.getCloudPackage());
            json.put(StringDecryptor.decode(""), currentPackageName);
        }

        try {
            // 获取包信息
            PackageInfo pkgInfo = this.context.getPackageManager().getPackageInfo(currentPackageName, 0);
            int version = pkgInfo.versionCode;

            // 填充版本号（字符串形式），优先使用初始化配置的版本号
            if (!TextUtils.isEmpty(this.configStore.getVersion())) {
                json.put(StringDecryptor.decode(""), this.configStore.getVersion());
            } else {
                json.put(StringDecryptor.decode(""), pkgInfo.versionName);
            }

            // 填充次版本号，优先使用初始化配置的次版本号
            if (!TextUtils.isEmpty(this.configStore.getVersionMinor())) {
                json.put(StringDecryptor.decode(""), this.configStore.getVersionMinor());
            } else {
                // The minor version is written as an empty string rather than left out.
                json.put(StringDecryptor.decode(""), "");
            }

            // 填充版本号（整数形式），优先使用初始化配置的版本号
            if (this.configStore.getVersionCode() != 0) {
                json.put(StringDecryptor.decode(""), this.configStore.getVersionCode());
            } else {
                json.put(StringDecryptor.decode(""), version);
            }

            // 填充更新版本号，优先使用初始化配置的更新版本号
            if (this.configStore.getUpdateVersionCode() != 0) {
                json.put(StringDecryptor.decode(""), this.configStore.getUpdateVersionCode());
            } else {
                json.put(StringDecryptor.decode(""), version);
            }

            // 填充清单版本号，优先使用初始化配置的清单版本号
            if (this.configStore.getManifestVersionCode() != 0) {
                json.put(StringDecryptor.decode(""), this.configStore.getManifestVersionCode());
            } else {
                json.put(StringDecryptor.decode(""), version);
            }

            // 填充应用名称（如果开发者配置了）
            if (!TextUtils.isEmpty(this.configStore.getAppName())) {
                json.put(StringDecryptor.decode(""), this.configStore.getAppName());
            }

            // 填充渠道信息（如果开发者配置了）
            if (!TextUtils.isEmpty(this.configStore.getTweakedChannel())) {
                json.put(StringDecryptor.decode(""), this.configStore.getTweakedChannel());
            }

            // 尝试获取应用的标签（名称）
            if (pkgInfo.applicationInfo != null) {
                int labelResId = pkgInfo.applicationInfo.labelRes;
                // labelRes is 0 when the label is a literal string rather than a resource, and
                // then no label key is written.
                if (labelResId > 0) {
                    json.put(StringDecryptor.decode(""), this.context.getString(labelResId));
                }
            }

            return true;
        } catch (PackageManager.NameNotFoundException e) {
            // 记录包名未找到异常
            Logger2.logError(e);
            // Package-name keys put before the try remain in the JSON despite this false result.
            return false;
        }
    }
}
