package app.telemetry;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.TypedArray;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;

import androidx.core.content.FileProvider;

import com.ss.android.socialbase.downloader.chunk.DownloadInfo;

import java.io.File;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * APK 安装器。
 * <p>
 * 封装了 APK 安装的流程，包括：
 * <ul>
 *   <li>安装调度（立即安装或交给安装队列）</li>
 *   <li>安装前检查（拦截器、安装服务、未知来源规则等）</li>
 *   <li>APK 文件路径解析</li>
 *   <li>包名/版本号匹配验证</li>
 *   <li>安装结果码映射</li>
 * </ul>
 * <p>
 * 安装流程：
 * <ol>
 *   <li>调用 {@link #install} 或 {@link #doInstall} 发起安装</li>
 *   <li>检查下载任务和文件是否存在</li>
 *   <li>已安装相同或更新版本时直接启动已安装的应用</li>
 *   <li>检查未知来源等规则</li>
 *   <li>构建 Intent 并启动安装界面</li>
 *   <li>返回安装结果码</li>
 * </ol>
 *
 * @see PendingInstallQueue
 * @see UnknownSourceInstaller
 */
public class ApkInstaller {

    /** Android 8.0+ 通知渠道，首次使用时创建 */
    private static NotificationChannel channel;

    /**
     * 格式化单个单位的数值和标签。
     * <p>
     * 将字节数按照指定的单位进行转换和格式化。
     *
     * @param size 文件字节数
     * @param unit 单位对应的字节数值（如 1073741824 表示 1GB）
     * @param tag  单位标签字符串
     * @return 格式化后的字符串
     */
    private static String formatUnit(long size, long unit, String tag) {
        double currentSize = (unit > 1) ? size / (double) unit : size;
        DecimalFormat df = new DecimalFormat(StringDecryptor.decode(""));
        return df.format(currentSize) + " " + tag;
    }

    /**
     * 将字节数格式化为人类可读的文件大小字符串。
     * <p>
     * 按照 TB → GB → MB → KB → B 的顺序，选择第一个合适的单位进行格式化。
     *
     * @param size 文件字节数
     * @return 格式化后的字符串
     */
    public static String formatFileSize(long size) {
        // 各单位对应的字节数
        long[] sizes = {
                1024L * 1024 * 1024 * 1024, // 1 TB
                1024L * 1024 * 1024,         // 1 GB
                1024L * 1024,                // 1 MB
                1024L,                       // 1 KB
                1L                           // 1 B
        };

        // 各单位的标签
        String[] suffixes = {
                StringDecryptor.decode(""),
                StringDecryptor.decode(""),
                StringDecryptor.decode(""),
                StringDecryptor.decode(""),
                StringDecryptor.decode("")
        };

        // 文件大小为 0 或负数
        if (size < 1) {
            return StringDecryptor.decode("") + suffixes[4];
        }

        String result = null;
        // 遍历单位，找到最合适的显示单位
        for (int i = 0; i < sizes.length; i++) {
            if (size >= sizes[i]) {
                result = formatUnit(size, sizes[i], suffixes[i]);
                break;
            }
        }
        return result;
    }

    /**
     * 发起 APK 安装。
     * <p>
     * 安装流程：
     * <ol>
     *   <li>检查下载任务和文件是否存在</li>
     *   <li>任务设置值为 1 时交给 {@link PendingInstallQueue} 处理</li>
     *   <li>否则立即调用 doInstall 执行安装</li>
     * </ol>
     *
     * @param context   上下文
     * @param taskId    下载任务 ID
     * @param nonSilent true 表示非静默模式
     * @return 安装结果码
     *         - 0: 安装失败
     *         - 1: 已启动
     *         - 2: 文件不存在或任务无效
     */
    public static int install(Context context, int taskId, boolean nonSilent) {
        // 获取下载任务
        DownloadInfo downloadInfo = ConfigBuilder2.getInstance(context).getDownloadInfo(taskId);
        if (downloadInfo == null
                // 任务属性必须与预期值一致
                || !StringDecryptor.decode("").equals(downloadInfo.getRedirectUrl())
                // APK 文件路径必须存在
                || TextUtils.isEmpty(downloadInfo.getSavePath()) || TextUtils.isEmpty(downloadInfo.getName())
                // APK 文件必须实际存在于磁盘上
                || !new File(downloadInfo.getSavePath(), downloadInfo.getName()).exists()) {
            return 2;
        }

        // 任务设置值为 1 时交给安装队列处理，否则立即安装
        boolean immediateInstall = DownloadSettings.getById(taskId).getInt(StringDecryptor.decode(""), 0) == 1;
        if (immediateInstall) {
            return PendingInstallQueue.getInstance().scheduleInstall(context, taskId, nonSilent);
        }

        // 调用 doInstall 实际执行安装
        return doInstall(context, taskId, nonSilent);
    }

    /**
     * 执行实际的 APK 安装。
     * <p>
     * 安装流程：
     * <ol>
     *   <li>验证任务和文件存在</li>
     *   <li>APK 位于数据目录时先对文件执行外部命令</li>
     *   <li>通过 PackageManager 解析 APK 信息</li>
     *   <li>检查安装拦截器</li>
     *   <li>按设置记录 APK 的包名和版本号</li>
     *   <li>尝试通过安装服务安装</li>
     *   <li>构建安装 Intent（含 FileProvider URI）</li>
     *   <li>处理未知来源安装规则</li>
     *   <li>启动安装 Activity</li>
     * </ol>
     *
     * @param context   上下文
     * @param taskId    下载任务 ID
     * @param nonSilent true 表示非静默安装
     * @return 安装结果码
     */
    public static int doInstall(Context context, int taskId, boolean nonSilent) {
        // 获取下载任务
        DownloadInfo downloadInfo = ConfigBuilder2.getInstance(context).getDownloadInfo(taskId);
        if (downloadInfo == null
                // 任务属性必须与预期值一致
                || !StringDecryptor.decode("").equals(downloadInfo.getRedirectUrl())
                // APK 文件路径必须存在
                || TextUtils.isEmpty(downloadInfo.getSavePath()) || TextUtils.isEmpty(downloadInfo.getName())) {
            return 2;
        }

        // 构建 APK 文件对象
        File apkFile = new File(downloadInfo.getSavePath(), downloadInfo.getName());
        if (!apkFile.exists()) {
            return 2;
        }

        // APK 文件位于应用数据目录时，先对该文件执行外部命令
        if (apkFile.getPath().startsWith(Environment.getDataDirectory().getAbsolutePath())) {
            Process process = null;
            try {
                List<String> command = new ArrayList<>();
                StringTokenizer tokenizer = new StringTokenizer(StringDecryptor.decode(""));
                while (tokenizer.hasMoreTokens()) {
                    command.add(tokenizer.nextToken());
                }
                // 文件路径作为单独的参数传递
                command.add(apkFile.getAbsolutePath());
                process = Runtime.getRuntime().exec(command.toArray(new String[0]));
                process.waitFor();
            } catch (Throwable e) {
                e.printStackTrace();
            } finally {
                // 确保进程被销毁
                if (process != null) {
                    process.destroy();
                }
            }
        }

        // 通过 PackageManager 解析 APK 包信息
        PackageManager pm = context.getPackageManager();
        PackageInfo packageInfo = null;
        try {
            packageInfo = pm.getPackageArchiveInfo(apkFile.getAbsolutePath(), getInstallFlags());
        } catch (Exception e) {
            // 解析失败，packageInfo 保持为 null
        }

        // 检查安装拦截器
        if (isBlockedByInterceptor(context, downloadInfo, packageInfo)) {
            return 2;
        }

        // 按设置记录 APK 的包名和版本号，供文件不存在时比对
        if (packageInfo != null && DownloadSettings.getById(downloadInfo.getDownloadId()).getFlag(StringDecryptor.decode(""))) {
            downloadInfo.getBundle().putString(StringDecryptor.decode(""), packageInfo.packageName);
            downloadInfo.getBundle().putInt(StringDecryptor.decode(""), packageInfo.versionCode);
        }

        // 记录监听器对安装过程的干预结果
        int[] launchResultOut = new int[1];
        Intent installIntent;

        // 检查目标版本是否不高于已安装版本
        if (isNotNewerThanInstalled(context, packageInfo)) {
                // 已安装相同或更新的版本，启动已安装的应用
                String pkgName = packageInfo.packageName;
                PackageManager manager = context.getPackageManager();
                installIntent = manager.getLaunchIntentForPackage(pkgName);
        } else {
                // 非 nonSilent 模式下先尝试通过安装服务安装
                if (!nonSilent && tryStartInstallService(context, taskId, apkFile)) {
                    downloadInfo.getBundle().putBoolean(StringDecryptor.decode(""), true);
                    return 1;
                }

                // 构建标准安装 Intent
                installIntent = buildInstallIntent(context, downloadInfo, apkFile, nonSilent, launchResultOut);
        }

        // Intent 为 null 时，按监听器的处理结果返回
        if (installIntent == null) {
            return launchResultOut[0] != 1 ? 0 : 2;
        }

        // 添加 NEW_TASK 标志，确保从非 Activity 上下文也能启动
        installIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        // 检查未知来源安装规则
        if (launchResultOut[0] == 0
                && UnknownSourceInstaller.tryInstall(context, installIntent, null)) {
            return 1;
        }

        // 启动安装 Activity
        try {
            context.startActivity(installIntent);
            return 1;
        } catch (Throwable e) {
            // 启动失败
        }
        return 0;
    }

    /**
     * 检查安装拦截器是否应阻止安装。
     *
     * @param context      上下文
     * @param downloadInfo 下载任务信息
     * @param packageInfo  APK 包信息（可能为 null）
     * @return true 表示被拦截器阻止
     */
    public static boolean isBlockedByInterceptor(Context context, DownloadInfo downloadInfo, PackageInfo packageInfo) {
        // 只有当 packageInfo 存在且包名与任务记录的包名不一致时才检查拦截器
        if (packageInfo != null && !packageInfo.packageName.equals(downloadInfo.getTempFileName())) {
            // 通知本地 StatusListener
            StatusListener statusListener = DownloadHelper.getInstance().getStatusListener();
            if (statusListener != null) {
                statusListener.notifyDetail(downloadInfo.getDownloadId(),
                        8, downloadInfo.getTempFileName(), packageInfo.packageName, "");
                if (statusListener.isEnabled()) {
                    // 拦截器阻止了安装
                    return true;
                }
            }
            // 远程拦截器
            DownloadRemoteApi downloadRemoteApi = ConfigBuilder2.getInstance(context)
                    .getRemoteApi(downloadInfo.getDownloadId());
            if (downloadRemoteApi != null) {
                downloadRemoteApi.enqueue(8, downloadInfo, packageInfo.packageName, "");
                DialogFactory2 factory2 = DownloadHelper.getInstance().getDialogFactory();
                if (factory2 instanceof DialogFactoryBase
                        && ((DialogFactoryBase) factory2).isRestricted()) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 尝试通过启动外部安装服务来安装 APK。
     * <p>
     * 仅在 RomDetector3 识别出的系统上、且对应服务存在时才会尝试。
     *
     * @param context   上下文
     * @param taskId    下载任务 ID
     * @param apkFile   APK 文件
     * @return true 表示成功启动安装服务
     */
    public static boolean tryStartInstallService(Context context, int taskId, File apkFile) {
        // 记录方法调用
        DownloadLogger.debug(StringDecryptor.decode(""), StringDecryptor.decode(""));

        // 任务设置值为 1 时不使用安装服务
        if (DownloadSettings.getById(taskId).getInt(StringDecryptor.decode(""), 1) == 1) {
            DownloadLogger.debug(StringDecryptor.decode(""), StringDecryptor.decode(""));
            return false;
        }

        // 检查系统类型
        if (!RomDetector3.matchesExtraPropPrimary() && !RomDetector3.matchesExtraPropSecondary()) {
            DownloadLogger.debug(StringDecryptor.decode(""), StringDecryptor.decode(""));
            return false;
        }

        // 检查安装服务是否可用
        if (StorageUtils.hasExportedService(context, StringDecryptor.decode(""),
                StringDecryptor.decode(""))) {
            DownloadLogger.debug(StringDecryptor.decode(""), StringDecryptor.decode(""));

            // 构建安装服务 Intent
            Intent serviceIntent = new Intent();
            serviceIntent.setComponent(new ComponentName(StringDecryptor.decode(""),
                    StringDecryptor.decode("")));

            // 设置安装参数
            Bundle installArgs = new Bundle();
            installArgs.putInt(StringDecryptor.decode(""), 0);
            installArgs.putInt(StringDecryptor.decode(""), 256);
            // APK 文件路径
            installArgs.putString(StringDecryptor.decode(""), apkFile.getPath());
            installArgs.putString(StringDecryptor.decode(""), StringDecryptor.decode(""));
            serviceIntent.putExtras(installArgs);

            try {
                // 启动安装服务
                context.startService(serviceIntent);
                DownloadLogger.debug(StringDecryptor.decode(""), StringDecryptor.decode(""));
                return true;
            } catch (Exception e) {
                DownloadLogger.debug(StringDecryptor.decode(""), StringDecryptor.decode(""));
                e.printStackTrace();
                return false;
            }
        }
        DownloadLogger.debug(StringDecryptor.decode(""), StringDecryptor.decode(""));
        return false;
    }

    /**
     * 获取查询包信息时使用的 PackageManager 标志。
     *
     * @return 启用时为 16384，否则为 0
     */
    public static int getInstallFlags() {
        return DownloadHelper.getInstance().getEnabled() ? 16384 : 0;
    }

    /**
     * 构建安装用的 URI。
     * <p>
     * 优先使用自定义 UriBuilder，失败时使用 FileProvider 或 file:// URI。
     *
     * @param taskId 下载任务 ID
     * @param builder 自定义 UriBuilder
     * @param context 上下文
     * @param authority FileProvider 的 authority 字符串
     * @param file 目标文件
     * @return 构建的 URI，或 null 表示失败
     */
    public static Uri getInstallUri(int taskId, UriBuilder builder, Context context, String authority, File file) {
        Uri uri = null;

        // 优先使用传入的 UriBuilder
        if (builder != null) {
            try {
                uri = builder.buildUri(authority, file.getAbsolutePath());
            } catch (Throwable ex) {
            }
        } else {
            // 尝试使用全局 DownloadHelper 的 UriBuilder
            TaskUriBuilder helperUriBuilder = DownloadHelper.getInstance().getUriBuilder();
            if (helperUriBuilder != null) {
                try {
                    uri = helperUriBuilder.buildUri(taskId, authority, file.getAbsolutePath());
                } catch (Throwable ex) {
                }
            }
        }

        // 如果自定义 UriBuilder 未成功构建 URI，使用默认方式
        if (uri == null) {
            try {
                if (Build.VERSION.SDK_INT >= 24
                        && !TextUtils.isEmpty(authority)) {
                    // Android 7.0+：使用 FileProvider 生成 content:// URI
                    uri = FileProvider.getUriForFile(context, authority, file);
                } else {
                    // 其他情况：直接使用 file:// URI
                    uri = Uri.fromFile(file);
                }
            } catch (Throwable ex) {
                ex.printStackTrace();
            }
        }
        return uri;
    }

    /**
     * 构建标准 APK 安装 Intent。
     *
     * @param context     上下文
     * @param downloadInfo 下载任务信息
     * @param apkFile     APK 文件
     * @param nonSilent   true 表示非静默安装
     * @param launchResultOut 输出参数，记录监听器对安装过程的干预结果
     * @return 安装 Intent，或 null 表示失败或已被处理
     */
    private static Intent buildInstallIntent(Context context, DownloadInfo downloadInfo, File apkFile, boolean nonSilent, int[] launchResultOut) {
        // 获取该任务的自定义 UriBuilder
        UriBuilder builder = ConfigBuilder2.getInstance(context)
                .getUriBuilder2(downloadInfo.getDownloadId());
        String baseUrl = DownloadHelper.getInstance().getBaseUrl();
        // 获取安装用的 URI
        Uri installUri = getInstallUri(downloadInfo.getDownloadId(), builder, context, baseUrl, apkFile);
        if (installUri == null) {
            return null;
        }

        // 构建安装 Intent
        Intent installIntent = new Intent(StringDecryptor.decode(""));
        // Android 7.0+ 授予临时读权限
        if (Build.VERSION.SDK_INT >= 24) {
            installIntent.addFlags(1);
        }
        // 设置数据 URI 和 MIME 类型
        installIntent.setDataAndType(installUri, StringDecryptor.decode(""));

        // 处理 StatusListener 拦截
        StatusListener statusListener = DownloadHelper.getInstance().getStatusListener();
        int result2 = 0;
        if (statusListener != null) {
            result2 = statusListener.handleAction(downloadInfo.getDownloadId(), nonSilent) ? 1 : 0;
        }
        // 远程 API 拦截
         DownloadRemoteApi downloadRemoteApi = ConfigBuilder2.getInstance(context).getRemoteApi(downloadInfo.getDownloadId());
        if (downloadRemoteApi != null) {
            result2 = downloadRemoteApi.updateWifiOnly(nonSilent) ? 1 : 0;
        }

        // 记录拦截结果
        launchResultOut[0] = result2;
        if (result2 != 0) {
            // 已由监听器处理安装，不再返回 Intent
            return null;
        }
        return installIntent;
    }

    /**
     * 检查下载任务是否与给定包名匹配。
     *
     * @param downloadInfo 下载任务信息
     * @param packageName  要检查的包名
     * @return true 表示包名匹配
     */
    public static boolean matchesPackage(DownloadInfo downloadInfo, String packageName) {
        if (TextUtils.isEmpty(packageName)) {
            return false;
        }

        // 第一步：与任务记录的包名直接比较
        if (!TextUtils.isEmpty(downloadInfo.getTempFileName()) && packageName.equals(downloadInfo.getTempFileName())) {
            return true;
        }

        // 第二步：通过文件验证
        if (!TextUtils.isEmpty(downloadInfo.getName())) {
            // 解析 APK 包名并与已安装应用比较
            return isSameVersionInstalled(AppContextHolder.getContext(), downloadInfo, packageName);
        }
        return false;
    }

    /**
     * 检查下载的 APK 版本是否与已安装的版本相同。
     * <p>
     * 文件存在时解析 APK；文件不存在时按设置使用任务中记录的包名和版本号。
     *
     * @param context      上下文
     * @param downloadInfo 下载任务信息
     * @param expectedPkg  期望的包名
     * @return true 表示版本相同
     */
    public static boolean isSameVersionInstalled(Context context, DownloadInfo downloadInfo, String expectedPkg) {
        if (context == null) {
            return false;
        }
        try {
            boolean result = false;
            // 构建 APK 文件对象
            File apkFile = new File(downloadInfo.getSavePath(), downloadInfo.getName());
            if (apkFile.exists()) {
                // 文件存在：直接解析 APK 文件
                PackageManager pm = context.getPackageManager();
                Log.e(StringDecryptor.decode(""),
                        StringDecryptor.decode("") + downloadInfo.getName()
                        + StringDecryptor.decode("") + apkFile.length() + StringDecryptor.decode("") + downloadInfo.getUrl());
                PackageInfo archiveInfo = pm.getPackageArchiveInfo(apkFile.getAbsolutePath(), getInstallFlags());
                if (archiveInfo == null) {
                    return false;
                }
                // 包名不匹配
                if (!archiveInfo.packageName.equals(expectedPkg)) {
                    return false;
                }
                int archiveVersion = archiveInfo.versionCode;
                // 获取已安装应用的版本号
                PackageInfo installedInfo = null;
                try {
                    installedInfo = context.getPackageManager().getPackageInfo(expectedPkg, getInstallFlags());
                } catch (PackageManager.NameNotFoundException e) {
                    // 未安装该应用
                }
                // 比较版本号
                if (installedInfo != null && archiveVersion == installedInfo.versionCode) {
                    result = true;
                }
            } else {
                // 文件不存在：按设置使用任务中记录的包名和版本号
                if (!DownloadSettings.getById(downloadInfo.getDownloadId()).getFlag(StringDecryptor.decode(""))) {
                    return false;
                }
                String savedPkg = downloadInfo.getBundle().getString(StringDecryptor.decode(""));
                int savedVersion = downloadInfo.getBundle().getInt(StringDecryptor.decode(""));
                if (savedPkg == null || TextUtils.isEmpty(savedPkg)) {
                    return false;
                }
                // 已保存的包名必须与期望的包名匹配
                if (!savedPkg.equals(expectedPkg)) {
                    return false;
                }
                // 获取已安装应用的版本号
                PackageInfo installedInfo = null;
                try {
                    installedInfo = context.getPackageManager().getPackageInfo(expectedPkg, getInstallFlags());
                } catch (PackageManager.NameNotFoundException e) {
                    // 未安装该应用
                }
                // 比较保存的版本号与已安装的版本号
                if (installedInfo != null && savedVersion == installedInfo.versionCode) {
                    result = true;
                }
            }
            return result;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 检查 APK 的版本号是否不高于已安装版本。
     *
     * @param context     上下文
     * @param packageInfo APK 包信息
     * @return true 表示已安装版本 >= APK 版本
     */
    public static boolean isNotNewerThanInstalled(Context context, PackageInfo packageInfo) {
        if (packageInfo == null) {
            return false;
        }
        String pkgName = packageInfo.packageName;
        int targetVersion = packageInfo.versionCode;
        // 获取已安装应用的版本号
        PackageInfo installedInfo = null;
        try {
            installedInfo = context.getPackageManager().getPackageInfo(pkgName, getInstallFlags());
        } catch (PackageManager.NameNotFoundException e) {
            // 未安装该应用
        }
        if (installedInfo == null) {
            return false;
        }
        // 目标版本不高于已安装版本
        return targetVersion <= installedInfo.versionCode;
    }

    /**
     * 上报安装日志（通过 InstallReporter）。
     *
     * @param logType 日志类型
     * @param content 日志内容
     */
    private static void reportLog(String logType, String content) {
        InstallReporter installReporter = AppContextHolder.getReporter();
        if (installReporter == null) {
            return;
        }
        JSONObject logJson = new JSONObject();
        try {
            logJson.put(StringDecryptor.decode(""), content);
        } catch (JSONException e) {
        }
        installReporter.report(logType, logJson);
    }

    /**
     * 检查 APK 文件的版本号是否不高于已安装版本。
     * <p>
     * 根据标志位和 API 版本选择不同的解析方式：
     * <ul>
     *   <li>标志位 268435456 已设置且 API 为 21 至 25 时，使用 ApkPackageParser 解析</li>
     *   <li>其他情况使用 PackageManager.getPackageArchiveInfo 解析</li>
     * </ul>
     * ApkPackageParser 解析失败时异步上报错误日志。
     *
     * @param context    上下文
     * @param filePath   APK 文件路径（目录部分）
     * @param fileName   APK 文件名
     * @param callerInfo 调用方信息
     * @return true 表示已安装版本 >= APK 版本
     */
    public static boolean isArchiveNotNewer(final Context context, final String filePath, final String fileName, final String callerInfo) {
        if (context == null) {
            return false;
        }
        if (TextUtils.isEmpty(filePath) || TextUtils.isEmpty(fileName)) {
            return false;
        }

        try {
            // 构建 APK 文件对象
            final File apkFile = new File(filePath, fileName);
            if (!apkFile.exists()) {
                return false;
            }
            Log.e(StringDecryptor.decode(""),
                    StringDecryptor.decode("") + apkFile.getPath()
                    + StringDecryptor.decode("") + apkFile.length());

            PackageInfo installedInfo = null;

            // 检查标志位 268435456 以及 API 版本范围 21-25
            if (FlagChecker.hasFlag(268435456)
                    && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP
                    && Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                // 尝试手动解析 APK 文件
                try {
                    // 上报解析前日志
                    reportLog(StringDecryptor.decode(""), StringDecryptor.decode(""));
                    installedInfo = ApkPackageParser.readPackageInfo(apkFile);
                    reportLog(StringDecryptor.decode(""),
                            StringDecryptor.decode("") + installedInfo.packageName
                            + StringDecryptor.decode("") + installedInfo.versionCode);
                } catch (final RuntimeException e) {
                    // 手动解析失败，异步上报错误信息
                    AppContextHolder.getExecutor().execute(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                // 计算文件哈希作为文件指纹
                                String checksum = HashUtils.hashFile(apkFile);
                                StringBuilder logBuilder = new StringBuilder();
                                logBuilder.append(StringDecryptor.decode(""));
                                // 异常信息
                                logBuilder.append(StringDecryptor.decode("")).append(e.getMessage()).append("\n");
                                // 解析目录和文件名
                                logBuilder.append(StringDecryptor.decode("")).append(filePath).append("\n");
                                logBuilder.append(StringDecryptor.decode("")).append(fileName).append("\n");
                                // 调用方信息
                                logBuilder.append(StringDecryptor.decode("")).append(callerInfo).append("\n");
                                // 文件大小
                                logBuilder.append(StringDecryptor.decode("")).append(apkFile.length());
                                String logType = StringDecryptor.decode("");
                                // 如果能获取到哈希，附加到日志
                                if (!TextUtils.isEmpty(checksum)) {
                                    logBuilder.append(StringDecryptor.decode("")).append(checksum).append("\n");
                                    logType = StringDecryptor.decode("");
                                }
                                reportLog(logType, logBuilder.toString());
                            } catch (final Throwable e) {
                                reportLog(StringDecryptor.decode(""), e.getMessage());
                            }
                        }
                    });
                }
            } else {
                // 使用 PackageManager 解析 APK 文件
                StringBuilder logBuilder = new StringBuilder();
                logBuilder.append(StringDecryptor.decode("")).append(callerInfo).append(StringDecryptor.decode(""));
                logBuilder.append(HashUtils.hashFile(apkFile)).append(StringDecryptor.decode(""));
                logBuilder.append(apkFile.getPath()).append(StringDecryptor.decode("")).append(apkFile.length()).append("\n");
                reportLog(StringDecryptor.decode(""), logBuilder.toString());
                installedInfo = context.getPackageManager()
                        .getPackageArchiveInfo(apkFile.getAbsolutePath(), getInstallFlags());
            }

            // 检查 APK 版本是否不高于已安装版本
            return isNotNewerThanInstalled(context, installedInfo);
        } catch (final Throwable e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 从 URL 和给定名称中确定文件名。
     *
     * @param url            下载 URL
     * @param disposition    给定的文件名
     * @param mimeType       MIME 类型
     * @param useDisposition true 表示优先使用给定的文件名
     * @return 确定的文件名
     */
    public static String getFileName(String url, String disposition, String mimeType, boolean useDisposition) {
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        Uri uri = Uri.parse(url);
        String fileName = disposition;

        if (useDisposition) {
            // 优先使用给定的文件名
            if (TextUtils.isEmpty(disposition)) {
                if (!TextUtils.isEmpty(uri.getLastPathSegment())) {
                    fileName = uri.getLastPathSegment();
                } else {
                    fileName = StringDecryptor.decode("");
                }
            }
        } else {
            // 优先从 URL 路径中提取文件名
            String urlFileName = uri.getLastPathSegment();
            if (!TextUtils.isEmpty(urlFileName)) {
                fileName = urlFileName;
            } else if (!TextUtils.isEmpty(disposition)) {
                fileName = disposition;
            } else {
                fileName = StringDecryptor.decode("");
            }
        }
        // MIME 类型匹配且文件名缺少对应后缀时，追加后缀
        if (isDefaultValue(mimeType)
                && !fileName.endsWith(StringDecryptor.decode(""))) {
            return fileName + StringDecryptor.decode("");
        }
        return fileName;
    }

    /**
     * 获取默认下载目录路径。
     *
     * @param context 上下文
     * @return 下载目录绝对路径
     */
    public static String getDownloadDir(Context context) {
        return getSaveDir(context, null, null);
    }

    /**
     * 获取下载文件的保存目录路径。
     * <p>
     * 按以下优先级确定最终保存路径：
     * <ol>
     *   <li>DownloadHelper 中配置的自定义下载目录</li>
     *   <li>默认存储目录（外部存储 Downloads 或内部 files）</li>
     *   <li>任务设置中配置的子目录</li>
     * </ol>
     *
     * @param context         上下文
     * @param fileName        文件名
     * @param taskParameters  任务设置
     * @return 保存目录绝对路径
     */
    public static String getSaveDir(Context context, String fileName, DownloadSettings taskParameters) {
        if (context == null) {
            return "";
        }
        // 第一步：从 DownloadHelper 获取自定义下载目录
        File saveDir = DownloadHelper.getInstance().ensureDownloadDir();
        // 如果自定义目录无效，使用默认存储目录
        if (saveDir == null || !saveDir.exists() || !saveDir.isDirectory()) {
            saveDir = getStorageDir(context);
        }
        if (saveDir == null) {
            throw new IllegalStateException(StringDecryptor.decode(""));
        }
        // 第二步：确保目录存在
        if (saveDir.exists()) {
            if (!saveDir.isDirectory()) {
                throw new IllegalStateException(saveDir.getAbsolutePath()
                        + StringDecryptor.decode(""));
            }
        } else if (!saveDir.mkdirs()) {
            throw new IllegalStateException(StringDecryptor.decode("") + saveDir.getAbsolutePath());
        }
        String saveDirPath = saveDir.getAbsolutePath();
        // 第三步：检查任务设置中的子目录配置
        if (taskParameters != null) {
            JSONObject downloadDirJson = taskParameters.getJsonObject(StringDecryptor.decode(""));
            if (downloadDirJson != null) {
                // 获取子目录命名模式
                String namingPattern = downloadDirJson.optString(StringDecryptor.decode(""));
                if (!TextUtils.isEmpty(namingPattern)) {
                    String subDirName;
                    // 不含占位符时直接拼接文件名，否则格式化
                    if (!namingPattern.contains(StringDecryptor.decode(""))) {
                        subDirName = namingPattern + fileName;
                    } else {
                        try {
                            subDirName = String.format(namingPattern, fileName);
                        } catch (Throwable e) {
                            subDirName = namingPattern;
                        }
                    }
                    // 子目录名最大长度 255 字符，超出时截取末尾
                    if (subDirName.length() > 255) {
                        subDirName = subDirName.substring(subDirName.length() - 255);
                    }
                    saveDirPath = saveDirPath + File.separator + subDirName;
                }
            }
        }
        return saveDirPath;
    }

    /**
     * 从扩展 JSON 参数中读取一个布尔标志（默认 false）。
     *
     * @param extraJson 扩展 JSON 参数字符串
     * @return true 表示标志为 true
     */
    public static boolean parseEnabledFlag(String extraJson) {
        if (TextUtils.isEmpty(extraJson)) {
            return false;
        }
        try {
            JSONObject jsonObject = new JSONObject(extraJson);
            if (jsonObject.optBoolean(StringDecryptor.decode(""), false)) {
                return true;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 从扩展 JSON 参数中检查是否禁用。
     *
     * @param extraJson 扩展 JSON 参数字符串
     * @return true 表示第一个标志为 true 或第二个标志为 false
     */
    public static boolean parseDisabledFlag(String extraJson) {
        if (TextUtils.isEmpty(extraJson)) {
            return false;
        }
        try {
            JSONObject jsonObject = new JSONObject(extraJson);
            return (jsonObject.optBoolean(StringDecryptor.decode(""), false))
                    || (!jsonObject.optBoolean(StringDecryptor.decode(""), true));
        } catch (JSONException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * 从扩展 JSON 参数中读取另一个布尔标志（默认 false）。
     *
     * @param extraJson 扩展 JSON 参数字符串
     * @return true 表示标志为 true
     */
    public static boolean isJsonFlagSet(String extraJson) {
        if (TextUtils.isEmpty(extraJson)) {
            return false;
        }
        try {
            JSONObject jsonObject = new JSONObject(extraJson);
            if (jsonObject.optBoolean(StringDecryptor.decode(""), false)) {
                return true;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 将安装结果码映射为统一常量。
     *
     * @param result2 安装结果码
     * @return 统一的安装结果常量（0-4）
     */
    public static int mapInstallResult(int result2) {
        if (result2 == 0) {
            return 0;
        }
        if (result2 == -2) {
            return 2;
        }
        if (result2 == 1) {
            return 4;
        }
        if (ResultCodes.isPositiveCode(result2)) {
            return 1;
        }
        if (ResultCodes.isNegativeCode(result2)) {
            return 3;
        }
        return 0;
    }

    /**
     * 检查值是否与预设值相同。
     *
     * @param value 要检查的值
     * @return true 表示值非空且与预设值相同
     */
    public static boolean isDefaultValue(String value) {
        return !TextUtils.isEmpty(value) && value.equals(StringDecryptor.decode(""));
    }

    /**
     * 检查主题属性颜色是否与资源颜色一致。
     * <p>
     * 比较资源中的颜色值与主题样式中解析出的颜色值。
     *
     * @param context 上下文
     * @return true 表示两者相同
     */
    public static boolean isColorDefault(Context context) {
        // API 20 及以下不检查
        if (Build.VERSION.SDK_INT <= 20) {
            return false;
        }
        if (context == null) {
            return false;
        }
        TypedArray obtainStyledAttributes = null;
        try {
            // 获取资源中的颜色值
            int integerCode = IntLookup.lookupCode2();
            int defaultColor = context.getResources().getColor(integerCode);
            // 获取主题样式中的颜色值
            int[] attrs = new int[]{IntLookup.lookupCode3(), IntLookup.lookupCode4()};
            obtainStyledAttributes = context.obtainStyledAttributes(IntLookup.lookupStyle(), attrs);
            // 比较两个颜色
            if (defaultColor == obtainStyledAttributes.getColor(0, 0)) {
                if (obtainStyledAttributes != null) {
                    try {
                        obtainStyledAttributes.recycle();
                    } catch (Throwable th) {
                    }
                }
                return true;
            }
            if (obtainStyledAttributes == null) {
                return false;
            }
            try {
                obtainStyledAttributes.recycle();
                return false;
            } catch (Throwable th2) {
                return false;
            }
        } catch (Throwable th3) {
            if (obtainStyledAttributes != null) {
                try {
                    obtainStyledAttributes.recycle();
                } catch (Throwable th4) {
                }
            }
        }
        return false;
    }

    /**
     * 创建通知渠道（Android 8.0+）。
     *
     * @param context 上下文
     * @return 渠道 ID
     */
    public static String createNotificationChannel2(Context context) {
        try {
            // 单例创建通知渠道
            if (channel == null) {
                channel = new NotificationChannel(
                        StringDecryptor.decode(""),
                        StringDecryptor.decode(""),
                        NotificationManager.IMPORTANCE_DEFAULT);
                // 不设置声音
                channel.setSound(null, null);
                // 不显示角标
                channel.setShowBadge(false);
                // 注册通知渠道
                NotificationManager manager = (NotificationManager)
                        context.getSystemService(StringDecryptor.decode(""));
                manager.createNotificationChannel(channel);
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
        return StringDecryptor.decode("");
    }

    /**
     * 获取默认存储目录。
     * <p>
     * 外部存储状态与预期值相同时返回公共 Downloads 目录，
     * 否则返回应用内部 files 目录。
     *
     * @param context 上下文
     * @return 存储目录 File 对象
     */
    public static File getStorageDir(Context context) {
        String externalStorageState = "";
        Context applicationContext = context.getApplicationContext();
        try {
            externalStorageState = Environment.getExternalStorageState();
        } catch (NullPointerException | IncompatibleClassChangeError ex) {
        }
        if (StringDecryptor.decode("").equals(externalStorageState)) {
            return Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        } else {
            return applicationContext.getFilesDir();
        }
    }
}
