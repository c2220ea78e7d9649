package cn.jiguang.device;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import cn.jiguang.alarm.SafeInvoker;
import cn.jiguang.appinfo.AppInfoHelper;
import cn.jiguang.device3.DeviceUtils;
import cn.jiguang.log.Logger2;

import java.util.concurrent.atomic.AtomicBoolean;

import app.telemetry.StringDecryptor;

/**
 * 设备信息采集器 — 获取设备的静态硬件/系统信息。
 *
 * <p>采集 OS 版本、型号、制造商等标识信息，在首次创建单例时采集一次。
 */
public final class DeviceInfo {

    /** 一次性初始化守卫 */
    private transient AtomicBoolean initialized = new AtomicBoolean(false);

    /** 单例实例 */
    private static volatile DeviceInfo instance;

    /** 应用版本号缓存（静态共享） */
    private static String appVersionName;

    /** 单例同步锁 */
    private static final Object lock = new Object();

    /** 固定为一个空格 */
    public String separator;

    /** Android 系统版本号与 SDK_INT 的组合 */
    public String osVersion;

    /** 设备型号（Build.MODEL） */
    public String model;

    /** 渠道标识（AppInfoHelper.getChannel） */
    public String appKey;

    /** 通过 DeviceUtils.reflectValue 读取的系统属性（基带版本） */
    public String baseband;

    /** 设备名称（Build.DEVICE） */
    public String device;

    /** 产品名称 */
    public String product;

    /** 制造商 */
    public String manufacturer;

    /** 系统指纹（Build.FINGERPRINT） */
    public String fingerprint;

    /** 品牌名称 */
    public String brand;

    /** DeviceUtils.isSystemApp 的结果（1 或 0） */
    public int networkConnected;

    /** DeviceUtils.getScreenResolution 的结果 */
    public String screenSize;

    /** 注册包读取的字段：没有文件给它们赋值，保持为 null */
    public String timeZone;
    public String androidId;
    public String hardwareId;
    public String meid;

    /** DeviceUtils.identity 的结果 */
    public String serial;

    /** 应用版本名（versionName） */
    public String appVersion;

    /** 缓存的设备标识（通过 SafeInvoker 获取） */
    public String cachedId;

    /** 默认值字符串（DeviceUtils.getDefaultValue） */
    public String fallbackId;

    /**
     * 获取 DeviceInfo 单例实例（双重检查锁）。
     *
     * @param context 应用上下文
     * @return DeviceInfo 单例实例
     */
    public static DeviceInfo getInstance(Context context) {
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    instance = new DeviceInfo(context);
                }
            }
        }
        return instance;
    }

    /**
     * 私有构造器，执行所有设备信息的采集和初始化。
     *
     * <p>context 为 null 时不采集任何字段。
     */
    private DeviceInfo(Context context) {
        if(initialized.get() || context == null) return;
        osVersion = trimToNull(Build.VERSION.RELEASE) + StringDecryptor.decode("")
                + Build.VERSION.SDK_INT;

        model = trimToNull(Build.MODEL);
        baseband = DeviceUtils.reflectValue(context, StringDecryptor.decode(""), StringDecryptor.decode(""));

        device = trimToNull(Build.DEVICE);
        product = trimToNull(Build.PRODUCT);
        manufacturer = trimToNull(Build.MANUFACTURER);
        fingerprint = trimToNull(Build.FINGERPRINT);
        brand = trimToNull(Build.BRAND);

        appVersion = getAppVersion(context);
        appKey = AppInfoHelper.getChannel(context);

        networkConnected = DeviceUtils.isSystemApp(context)?1:0;
        screenSize = DeviceUtils.getScreenResolution(context);
        fallbackId = DeviceUtils.getDefaultValue();
        separator = " ";

        serial = DeviceUtils.identity("");

        Object obj = SafeInvoker.callSafely(context, StringDecryptor.decode(""), null);
        if (obj instanceof String) {
            cachedId = (String)obj;
        }
        initialized.set(true);
    }

    /**
     * 安全修剪字符串，输入为 null 时返回 null。
     *
     * @param value 要修剪的字符串，可为 null
     * @return 修剪后的字符串；输入为 null 时返回 null
     */
    private static String trimToNull(String value) {
        if (value != null) {
            return value.trim();
        }
        return null;
    }

    /**
     * 获取应用版本名（带缓存）。
     *
     * <p>从 {@link PackageInfo#versionName} 获取，超过 30 个字符时截断为前 30 个字符。
     *
     * @param context 应用上下文
     * @return 版本名，获取失败时返回空字符串
     */
    private static String getAppVersion(Context context) {
        if (appVersionName == null) {
            try {
                PackageManager pm = context.getPackageManager();
                PackageInfo packageInfo = pm.getPackageInfo(context.getPackageName(), 0);
                String ver = packageInfo.versionName;
                appVersionName = ver.length() > 30 ? ver.substring(0, 30) : ver;
            } catch (Throwable t) {
                Logger2.debugPublic(StringDecryptor.decode(""), StringDecryptor.decode(
                    ""
                ));
            }
        }
        return appVersionName == null ? "" : appVersionName;
    }
}
