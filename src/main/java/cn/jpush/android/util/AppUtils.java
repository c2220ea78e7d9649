package cn.jpush.android.util;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AppOpsManager;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.ComponentInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;
import android.webkit.WebSettings;
import android.webkit.WebView;

import cn.jpush.android.helper.Logger;
import cn.jpush.android.local.JPushConstants;
import cn.jpush.android.service.JNotifyActivity;
import cn.jpush.android.ui.PopWinActivity;
import cn.jpush.android.ui.PushActivity;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.telemetry.StringDecryptor;

public class AppUtils {

    private static String appName = "";
    private static String processName;

    /**
     * 比较版本号大小
     *
     * @return > 0 : newVersion > oldVersion
     * = 0 : newVersion == oldVersion
     * < 0 : newVersion < oldVersion
     */
    public static int compareVersion(final String newVersion, final String oldVersion) {
        if (newVersion.equals(oldVersion)) {
            return 0;
        }
        try {
            String[] newVersionArr = newVersion.split(StringDecryptor.decode(""));
            String[] oldVersionArr = oldVersion.split(StringDecryptor.decode(""));
            if (newVersionArr.length > oldVersionArr.length) {
                oldVersionArr = Arrays.copyOf(oldVersionArr, newVersionArr.length);
            } else if (newVersionArr.length < oldVersionArr.length) {
                newVersionArr = Arrays.copyOf(newVersionArr, oldVersionArr.length);
            }
            for (int i = 0; i < newVersionArr.length; i++) {
                long newVersionIndex = TextUtils.isEmpty(newVersionArr[i]) ? 0 : Long.parseLong(newVersionArr[i]);
                long oldVersionIndex = TextUtils.isEmpty(oldVersionArr[i]) ? 0 : Long.parseLong(oldVersionArr[i]);
                long result = newVersionIndex - oldVersionIndex;
                if (result > 0) {
                    return 1;
                } else if (result < 0) {
                    return -1;
                }
            }
            return 0;
        } catch (Throwable throwable) {
            return newVersion.compareTo(oldVersion);
        }
    }

    /**
     * 获取 ComponentInfo 对象
     */
    public static ComponentInfo getComponentInfo(Context context, String packageName, Class<?> component) {
        if (context == null || TextUtils.isEmpty(packageName) || component == null) {
            Logger.w(StringDecryptor.decode(""), StringDecryptor.decode("") + context + StringDecryptor.decode("") + packageName + StringDecryptor.decode("") + component);
            return null;
        }
        try {
            int type = 0;
            if (Service.class.isAssignableFrom(component)) {
                type = 4;
            } else if (BroadcastReceiver.class.isAssignableFrom(component)) {
                type = 2;
            } else if (Activity.class.isAssignableFrom(component)) {
                type = 1;
            } else if (ContentProvider.class.isAssignableFrom(component)) {
                type = 8;
            }
            // 使用 PackageManager 显式获取对应的组件信息列表
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(packageName, type);
            ComponentInfo[] components = null;
            switch (type) {
                case 1:
                    components = packageInfo.activities;
                    break;
                case 2:
                    components = packageInfo.receivers;
                    break;
                case 4:
                    components = packageInfo.services;
                    break;
                case 8:
                    components = packageInfo.providers;
                    break;
            }
            if (components == null) {
                return null;
            }
            // 查找指定组件
            for (ComponentInfo component1 : components) {
                Class<?> clazz = null;
                try {
                    clazz = Class.forName(component1.name);
                } catch (Throwable e) {
                    continue;
                }
                if (component.isAssignableFrom(clazz)) {
                    return component1;
                }
            }
        } catch (Throwable throwable) {
            Logger.ww(StringDecryptor.decode(""), StringDecryptor.decode("") + throwable.getMessage());
        }
        return null;
    }

    /**
     * 字节数组转十六进制字符串
     */
    public static String bytesToHex(byte[] bytes) {
        if (bytes == null) {
            return "";
        }
        final StringBuffer sb = new StringBuffer(bytes.length * 2);
        for (byte element : bytes) {
            appendHexByte(sb, element);
        }
        return sb.toString();
    }

    /**
     * 向所有对该 Intent 有响应的广播接收器发送广播
     *
     * @param receiverPermission 接收者需要声明的权限，可为 null
     */
    public static void sendBroadcastToReceivers(Context context, Intent intent, String receiverPermission) {
        if (intent == null) {
            return;
        }
        final String action = intent.getAction();
        // 仅处理两种指定的 action
        if (!StringDecryptor.decode("").equals(action) && !StringDecryptor.decode("").equals(action)) {
            return;
        }
        List<String> receivers = queryReceivers(context, intent, receiverPermission);
        if (receivers == null || receivers.isEmpty()) {
            Logger.ww(StringDecryptor.decode(""), StringDecryptor.decode("") + intent.getAction());
            return;
        }
        for (String receiver : receivers) {
            try {
                Intent newIntent = (Intent) intent.clone();
                newIntent.setComponent(new ComponentName(context.getPackageName(), receiver));
                if (TextUtils.isEmpty(receiverPermission)) {
                    context.sendBroadcast(newIntent);
                } else {
                    context.sendBroadcast(newIntent, receiverPermission);
                }
            } catch (Exception e) {
                Logger.ww(StringDecryptor.decode(""), StringDecryptor.decode("") + e.getMessage() + StringDecryptor.decode("") + intent.getAction());
            }
        }
    }

    /**
     * 配置 WebSettings
     *
     * @param settings WebSettings
     */
    public static void configureWebSettings(WebSettings settings) {
        // Enable responsive layout
        settings.setUseWideViewPort(true);
        // Zoom out if the content width is greater than the width of the viewport
        settings.setLoadWithOverviewMode(true);
        // Enable storage(供 H5 进行读写本地数据使用，如 LocalStorage)
        settings.setDomStorageEnabled(true);
        // Enable JavaScript
        settings.setJavaScriptEnabled(true);
        settings.setDefaultTextEncodingName(StringDecryptor.decode(""));
        // 开启缩放
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            settings.setDisplayZoomControls(false);
        }
        // 加载策略：不使用缓存
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        // 不保存表单数据
        settings.setSaveFormData(false);
        settings.setSavePassword(false);
    }

    /**
     * 配置 WebView 以提高其安全性
     *
     * @param webView WebView 实例
     */
    public static void secureWebView(WebView webView) {
        try {
            // 移除指定的 JavaScript 接口
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                webView.removeJavascriptInterface(StringDecryptor.decode(""));
                webView.removeJavascriptInterface(StringDecryptor.decode(""));
                webView.removeJavascriptInterface(StringDecryptor.decode(""));
            }
            // 禁止在 https 中调用 http 的资源
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
            }
        } catch (Throwable e) {
            Logger.e(StringDecryptor.decode(""), StringDecryptor.decode("") + e);
        }
    }

    private static void appendHexByte(StringBuffer sb, byte b) {
        sb.append(StringDecryptor.decode("").charAt((b >> 4) & 0x0f));
        sb.append(StringDecryptor.decode("").charAt(b & 0x0f));
    }

    /**
     * 判断外部存储状态是否为期望的状态
     */
    public static boolean checkExternalStorageState() {
        boolean matched;
        try {
            matched = Environment.getExternalStorageState().equals(StringDecryptor.decode(""));
        } catch (Throwable e) {
            Logger.w(StringDecryptor.decode(""), StringDecryptor.decode("") + e);
            matched = false;
        }
        if (!matched) {
            Logger.d(StringDecryptor.decode(""), StringDecryptor.decode(""));
        }
        return matched;
    }

    /**
     * 判断设备的联网状态
     */
    public static boolean isNetworkConnected(Context context) {
        try {
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(StringDecryptor.decode(""));
            NetworkInfo info = connectivityManager.getActiveNetworkInfo();
            return info != null && info.isConnected();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 判断 Activity 组件是否在应用中进行注册
     */
    public static boolean isActivityRegistered(Context context, Class<?> activity) {
        try {
            PackageManager pm = context.getPackageManager();
            List<ResolveInfo> resolveInfoList = pm.queryIntentActivities(
                    new Intent(context, activity), 0
            );
            return !resolveInfoList.isEmpty();
        } catch (Throwable e) {
            Logger.dd(StringDecryptor.decode(""), StringDecryptor.decode("") + e.getMessage());
        }
        return false;
    }

    /**
     * 兼容性检查指定权限的授权情况
     *
     * @param permission 期望获取的权限
     * @return 是否拥有该权限
     */
    public static boolean hasPermission(Context context, String permission) {
        boolean hasPermission = false;
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // 若 targetSdkVersion < 23, 需要使用 AppOpsManager 的方式来判断
                if (context.getApplicationInfo().targetSdkVersion < Build.VERSION_CODES.M) {
                    String opsName = AppOpsManager.permissionToOp(permission);
                    if (opsName != null) {
                        AppOpsManager manager = (AppOpsManager) context.getSystemService(StringDecryptor.decode(""));
                        int result = manager.noteProxyOpNoThrow(opsName, context.getPackageName());
                        hasPermission = (result == AppOpsManager.MODE_ALLOWED);
                    } else {
                        // 找不到对应的 Ops，跳过授权检测
                        hasPermission = true;
                    }
                } else {
                    if (context.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED) {
                        hasPermission = true;
                    }
                }
            } else {
                // 低于 Android 6.0 时不做运行时检查，视为已授权
                hasPermission = true;
            }
        } catch (Throwable e) {
            Logger.w(StringDecryptor.decode(""), StringDecryptor.decode("") + e.getMessage());
        }
        return hasPermission;
    }

    /**
     * 判断给定的字符串去除首尾空白后是否匹配指定的正则
     */
    public static boolean matchesPattern(String s) {
        if (!TextUtils.isEmpty(s)) {
            s = s.trim();
            boolean result = s.matches(StringDecryptor.decode(""));
            if (!result) {
                Logger.w(StringDecryptor.decode(""), StringDecryptor.decode("") + s);
            }
            return result;
        }
        return false;
    }

    /**
     * 获取当前应用的名称
     */
    public static String getAppLabel(Context context) {
        if (!TextUtils.isEmpty(appName)) {
            return appName;
        }
        try {
            PackageManager pm = context.getPackageManager();
            ApplicationInfo applicationInfo = pm.getApplicationInfo(context.getPackageName(), 0);
            appName = context.getPackageManager().getApplicationLabel(applicationInfo).toString();
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return appName;
    }

    /**
     * 给定原始字符串, 返回其摘要的十六进制字符串
     */
    public static String digestHex(String plainTextInput) {
        if (null != plainTextInput && !"".equals(plainTextInput)) {
            try {
                MessageDigest digest = MessageDigest.getInstance(StringDecryptor.decode(""));
                digest.update(plainTextInput.getBytes());
                byte[] result = digest.digest();
                return AppUtils.bytesToHex(result);
            } catch (NoSuchAlgorithmException e) {
                return null;
            }
        }
        return null;
    }

    /**
     * 查询指定隐式 Intent 的广播接收者列表
     *
     * @param context            Context
     * @param intent             需要查询的指定隐式 Intent
     * @param receiverPermission 接收者需要声明的权限，可为 null
     */
    public static List<String> queryReceivers(Context context, Intent intent, String receiverPermission) {
        List<String> receivers = new ArrayList<>();
        try {
            List<ResolveInfo> resolveInfos = context.getPackageManager().queryBroadcastReceivers(intent, 0);
            PackageManager packageManager = context.getPackageManager();
            for (ResolveInfo resolveInfo : resolveInfos) {
                if (null == resolveInfo.activityInfo) {
                    continue;
                }
                String receiverName = resolveInfo.activityInfo.name;
                if (TextUtils.isEmpty(receiverName)) {
                    continue;
                }
                boolean permissionChecked = true;
                if (!TextUtils.isEmpty(receiverPermission)) {
                    int permission = packageManager.checkPermission(receiverPermission, resolveInfo.activityInfo.packageName);
                    if (PackageManager.PERMISSION_GRANTED != permission) {
                        permissionChecked = false;
                    }
                }
                if (permissionChecked) {
                    receivers.add(receiverName);
                }
            }
        } catch (Throwable ignored) {
        }
        return receivers;
    }

    /**
     * 通过 Intent 启动新的主 Activity，允许添加额外数据
     *
     * @param context 上下文对象
     * @param extra   启动 Activity 时传递的额外数据
     */
    public static void startAppWithExtra(Context context, String extra) {
        try {
            Intent launchIntent = AppUtils.getLaunchIntent(context);
            if (null != launchIntent) {
                if (!TextUtils.isEmpty(extra)) {
                    launchIntent.putExtra(StringDecryptor.decode(""), extra);
                }
                context.startActivity(launchIntent);
            }
        } catch (Throwable throwable) {
            Logger.dd(StringDecryptor.decode(""), StringDecryptor.decode("") + throwable.getMessage());
        }
    }

    /**
     * 获取 process 信息
     */
    public static String getProcessName(final Context context) {
        if (!TextUtils.isEmpty(processName)) {
            return processName;
        }
        try {
            final Context appContext = JPushConstants.getAppContext(context);
            final ActivityManager manager = appContext != null ? (ActivityManager) appContext
                    .getSystemService(StringDecryptor.decode("")) : null;
            if (manager != null) {
                final int pid = android.os.Process.myPid();
                for (final ActivityManager.RunningAppProcessInfo process : manager.getRunningAppProcesses()) {
                    if (process.pid == pid) {
                        processName = process.processName;
                        break;
                    }
                }
            }
        } catch (final Throwable error) {
            Logger.ww(StringDecryptor.decode(""), StringDecryptor.decode("") + error.getMessage());
        }
        return processName;
    }

    /**
     * 判断指定包名的应用是否已安装
     */
    public static boolean isPackageInstalled(Context context, String packageName) {
        if (TextUtils.isEmpty(packageName)) {
            return false;
        }
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(
                    packageName, 0
            );
            return null != packageInfo;
        } catch (Throwable ignored) {
        }
        return false;
    }

    /**
     * 为当前进程设置 WebView 数据目录，避免冲突
     */
    public static void setWebViewDataDirectorySuffix(Context context) {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                String currentProcessName = AppUtils.getProcessName(context);
                final String packageName = context.getPackageName();
                // 当前进程为主进程时，直接跳过
                if (currentProcessName == null || packageName == null) {
                    return;
                } else if (packageName.equals(currentProcessName)) {
                    return;
                }
                WebView.setDataDirectorySuffix(currentProcessName);
                Logger.d(StringDecryptor.decode(""), StringDecryptor.decode("") + currentProcessName);
            }
        } catch (Throwable e) {
            Logger.e(StringDecryptor.decode(""), StringDecryptor.decode("") + e);
        }
    }

    /**
     * 判断给定的 Action 是否有 Activity 能够响应该 Action
     *
     * @param context Context 上下文对象
     * @param action  需要匹配的 ACTION 关键字
     * @return Boolean 结果
     */
    public static boolean hasActivityForAction(Context context, String action) {
        try {
            PackageManager manager = context.getPackageManager();
            Intent intent = new Intent(action);
            intent.addCategory(context.getPackageName());
            List<ResolveInfo> resolveInfos = manager.queryIntentActivities(intent, 0);
            if (resolveInfos.isEmpty()) {
                // no activity to deal with the intent
                return false;
            }
        } catch (Throwable throwable) {
            Logger.dd(StringDecryptor.decode(""), StringDecryptor.decode("") + throwable.getMessage());
        }
        return true;
    }

    /**
     * 返回包名与传入参数的拼接值
     *
     * @param context     Context
     * @param packageName 需要拼接的值
     * @return 包名与传入参数的拼接值
     */
    public static String getPackageKey(Context context, String packageName) {
        return context.getPackageName() + StringDecryptor.decode("") + packageName;
    }

    /**
     * 启动主 Activity
     */
    public static void startMainActivity(Context context) {
        startAppWithExtra(context, null);
    }

    /**
     * 获取 Application 的首 Activity, 基于 getLaunchIntentForPackage
     */
    public static Intent getLaunchIntent(Context context) {
        Intent newIntent = null;
        try {
            PackageManager pm = context.getPackageManager();
            String packageName = context.getApplicationContext().getPackageName();
            if (TextUtils.isEmpty(packageName)) {
                Logger.ww(StringDecryptor.decode(""), StringDecryptor.decode(""));
                return null;
            }
            newIntent = pm.getLaunchIntentForPackage(packageName);
            if (null == newIntent) {
                Logger.ww(StringDecryptor.decode(""), StringDecryptor.decode(""));
                return null;
            }
            newIntent.addFlags(Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB ? Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK : Intent.FLAG_ACTIVITY_NEW_TASK);
        } catch (Throwable e) {
            Logger.w(StringDecryptor.decode(""), StringDecryptor.decode("") + e.getMessage());
        }
        return newIntent;
    }

    public static boolean checkPushConfiguration(final Context context) {
        Logger.dd(StringDecryptor.decode(""), StringDecryptor.decode(""));
        final boolean isSdkEnableReceiver = isActivityRegistered(context, PushActivity.class);

        String code;
        String description;
        if (isSdkEnableReceiver) {
            if (!isActivityRegistered(context, PopWinActivity.class)) {
                Logger.ww(StringDecryptor.decode(""), StringDecryptor.decode("") + PopWinActivity.class.getCanonicalName());
                Logger.ww(StringDecryptor.decode(""), StringDecryptor.decode(""));
            }
            if (!hasActivityForAction(context, StringDecryptor.decode(""))) {
                code = StringDecryptor.decode("");
                description = StringDecryptor.decode("");
            } else if (!isActivityRegistered(context, JNotifyActivity.class)) {
                code = StringDecryptor.decode("");
                description = StringDecryptor.decode("") + JNotifyActivity.class.getCanonicalName();
            } else {
                final String extensionReceiver = JPushConstants.getMessageReceiverClass(context);
                if (!TextUtils.isEmpty(extensionReceiver)) {
                    return true;
                } else {
                    code = StringDecryptor.decode("");
                    description = StringDecryptor.decode("");
                }
            }
        } else {
            code = StringDecryptor.decode("");
            description = StringDecryptor.decode("") + PushActivity.class.getCanonicalName();
        }
        Logger.ee(code, description);
        return false;
    }

    /**
     * 判断应用是否处于前台
     */
    public static boolean isAppInForeground(Context context) {
        try {
            final ActivityManager am = (ActivityManager) context.getSystemService(StringDecryptor.decode(""));
            final List<ActivityManager.RunningAppProcessInfo> runningAppProcessInfos = am
                    .getRunningAppProcesses();
            if (runningAppProcessInfos == null) {
                return false;
            }
            for (final ActivityManager.RunningAppProcessInfo appInfo : runningAppProcessInfos) {
                if (appInfo.processName.equals(context.getPackageName())
                        && appInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                    return true;
                }
            }
        } catch (final Throwable error) {
            Logger.ww(StringDecryptor.decode(""), StringDecryptor.decode("") + error.getMessage());
        }
        return false;
    }

    /**
     * 本应用在前台时返回栈顶 Activity 的类名，否则为空
     */
    public static String getForegroundInfo(Context context) {
        try {
            if (isAppInForeground(context) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                List<ActivityManager.AppTask> tasks = ((ActivityManager) context
                        .getSystemService(Context.ACTIVITY_SERVICE)).getAppTasks();
                ComponentName top = tasks.isEmpty() ? null : tasks.get(0).getTaskInfo().topActivity;
                if (top != null) {
                    return top.getClassName();
                }
            }
        } catch (Throwable e) {
            Logger.ww("AppUtils", "no top activity: " + e.getMessage());
        }
        return "";
    }

}
