package app.telemetry;

import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;

import com.ss.android.downloadlib.d.a;
import com.ss.android.socialbase.downloader.chunk.DownloadInfo;

import java.io.File;
import java.util.List;
import java.util.ListIterator;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONObject;

/**
 * 下载完成提示管理器
 * 负责在下载完成后显示安装提示对话框，并管理待再次提示的下载记录
 */
public class DownloadPromptManager {
    private static final String TAG = DownloadPromptManager.class.getSimpleName();
    private static DownloadPromptManager instance;
    private TaskSpStore storage;
    private CopyOnWriteArrayList<DownloadRecord2> queue;
    private String pendingKey;
    private boolean handled = false;
    private CopyOnWriteArrayList<DownloadRecord2> retryQueue;

    /**
     * 私有构造函数
     */
    private DownloadPromptManager() {
        storage = new TaskSpStore();
        queue = storage.loadRecords(StringDecryptor.decode(""), StringDecryptor.decode(""));
        retryQueue = storage.loadRecords(StringDecryptor.decode(""), StringDecryptor.decode(""));
    }

    /**
     * 获取单例实例
     * @return DownloadPromptManager实例
     */
    public static DownloadPromptManager getInstance() {
        if (instance == null) {
            instance = new DownloadPromptManager();
        }
        return instance;
    }

    /**
     * 如果需要，显示下载完成提示对话框
     * @param context 上下文
     * @param isMainProcess 决定对话框标题与取消按钮文案
     * @param callback 回调接口
     * @return 是否显示了对话框
     */
    public boolean showIfNeeded(Context context, boolean isMainProcess, PromptCallback callback) {
        EventReporter9.sendEvent(TAG, StringDecryptor.decode("") + isMainProcess, null);
        int reqType = AppContextHolder.getSettingsJson().optInt(StringDecryptor.decode(""));
        if (reqType == 1) {
            return false;
        }
        if (handled) {
            return false;
        }
        DownloadInfo latest = findLatestCompleted(context);
        if (latest == null && this.queue.isEmpty()) {
            return false;
        }
        if (latest != null && this.queue.isEmpty()) {
            show(context, new DownloadRecord2(latest.getDownloadId(), 0, 0, latest.getTempFileName(),
                                                      latest.cbi(), null, latest.cbl()), isMainProcess, callback);
            return true;
        }
        long creatTime = 0;
        if (latest != null) {
            creatTime = new File(latest.cbl()).lastModified();
        }
        boolean showed = false;
        ListIterator<DownloadRecord2> it = this.queue.listIterator(this.queue.size());
        while (it.hasPrevious()) {
            DownloadRecord2 data = it.previous();
            if (data != null && !AppUtils.isInstalled(context, data.url) && AppUtils.isFileExists(data.filePath)) {
                long lastModified = new File(data.filePath).lastModified();
                if (lastModified >= creatTime) {
                    show(context, data, isMainProcess, callback);
                } else {
                    show(context, new DownloadRecord2(latest.getDownloadId(), 0, 0, latest.getTempFileName(),
                                                              latest.cbi(), null, latest.cbl()), isMainProcess, callback);
                }
                showed = true;
                break;
            }
        }
        EventReporter9.sendEvent(TAG, StringDecryptor.decode("") + showed, null);
        return showed;
    }

    /**
     * 显示下载完成提示对话框
     * @param context 上下文
     * @param last 最后下载的记录
     * @param isMainProcess 决定对话框标题与取消按钮文案
     * @param callback 回调接口
     */
    public void show(Context context, DownloadRecord2 last, boolean isMainProcess,
            PromptCallback callback) {
        this.queue.clear();
        showInstallDialog(context, last, callback, isMainProcess);
        handled = true;
        DownloadRunner store = DownloadRunner.get(context);
        store.reset();
        storage.clearRecords(StringDecryptor.decode(""), StringDecryptor.decode(""));
        EventReporter9.sendEvent(TAG, StringDecryptor.decode(""), null);
    }

    /**
     * 查找最新的已完成下载
     * @param context 上下文
     * @return 最新的已完成下载信息，如果没有则返回null
     */
    public DownloadInfo findLatestCompleted(Context context) {
        DownloadRunner store = DownloadRunner.get(context);
        long checkTime = store.getLastCheckTime();
        int status = AppContextHolder.getSettingsJson().optInt(StringDecryptor.decode(""), 0);
        if (status == 0) {
            return null;
        }
        List<DownloadInfo> list = ConfigBuilder2.getInstance(context)
                                         .queryDownloads(StringDecryptor.decode(""));
        long lastTime = 0L;
        DownloadInfo lastDownload = null;
        if (list == null || list.isEmpty()) {
            return null;
        }
        for (DownloadInfo d : list) {
            if (d == null || AppUtils.isInstalled(context, d.getTempFileName())) {
                continue;
            }
            String filePath = d.cbl();
            if (!AppUtils.isFileExists(filePath)) {
                continue;
            }
            long time = new File(filePath).lastModified();
            if (time < checkTime) {
                continue;
            }
            String extraStr = d.cbx();
            if (extraStr == null) {
                continue;
            }
            try {
                JSONObject extra = new JSONObject(extraStr);
                if (extra.has(StringDecryptor.decode(""))) {
                    if (lastTime == 0L || time > lastTime) {
                        lastTime = time;
                        lastDownload = d;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return lastDownload;
    }

    /**
     * 添加或更新待提示的下载记录，并保存队列
     * @param createTime 记录的第一个标识
     * @param downloadId 下载ID
     * @param length 文件大小
     * @param url 下载链接
     * @param name 名称
     * @param extra 扩展信息
     * @param filePath 文件路径
     */
    public void show(long createTime, long downloadId, long length, String url, String name, String extra,
            String filePath) {
        for (int i = 0; i < queue.size(); i++) {
            DownloadRecord2 old = queue.get(i);
            if (old != null && old.downloadId == downloadId) {
                queue.set(i, new DownloadRecord2(createTime, downloadId, length, url, name, extra, filePath));
                storage.saveRecords(StringDecryptor.decode(""), StringDecryptor.decode(""), queue);
                return;
            }
        }
        queue.add(new DownloadRecord2(createTime, downloadId, length, url, name, extra, filePath));
        storage.saveRecords(StringDecryptor.decode(""), StringDecryptor.decode(""), queue);
    }

    /**
     * 显示安装确认对话框
     * @param context 上下文
     * @param info 下载记录
     * @param callback 回调接口
     * @param isMainProcess 决定对话框标题与取消按钮文案
     */
    private void showInstallDialog(Context context, DownloadRecord2 info, PromptCallback callback,
            boolean isMainProcess) {
        DownloadRecord taskInfo =
                TaskRegistry.getInstance().getRecord(info.downloadId);
        if (taskInfo == null) {
            AppUtils.reportMissingRecord();
            return;
        }
        DownloadConfig2.getDialogProvider().b(
                new DialogParams.DialogParamsBuilder(context)
                        .setTitle(StringDecryptor.decode(
                                isMainProcess ? "" : ""))
                        .setMessage(String.format(
                                StringDecryptor.decode(""),
                                TextUtils.isEmpty(info.name) ? StringDecryptor.decode("") : info.name))
                        .setPositiveText(StringDecryptor.decode(""))
                        .setNegativeText(isMainProcess ? StringDecryptor.decode("") : String.format(
                                StringDecryptor.decode(""),
                                context.getResources().getString(
                                        context.getApplicationContext().getApplicationInfo().labelRes)))
                        .setCancelable(false)
                        .setIcon(AppUtils.getDialogIcon(context, info.filePath))
                        .setCallback(new DialogCallback() {
                            @Override
                            public void onPositive(DialogInterface dialog) {
                                a.a().a(StringDecryptor.decode(""), taskInfo);
                                int id = (int) info.createTime;
                                DownloadHelper.checkStatus(context, id);
                                dialog.dismiss();
                            }

                            @Override
                            public void onNegative(DialogInterface dialog) {
                                a.a().a(StringDecryptor.decode(""), taskInfo);
                                if (callback != null) {
                                    callback.onComplete();
                                }
                                DownloadPromptManager.this.clearPending("");
                                dialog.dismiss();
                            }

                            @Override
                            public void onCancel(DialogInterface dialog) {
                                DownloadPromptManager.this.clearPending("");
                            }
                        })
                        .setType(1)
                        .build());
        a.a().a(StringDecryptor.decode(""), taskInfo);
        pendingKey = info.url;
    }

    /**
     * 检查指定键的对话框是否待处理
     * @param key 对话框标识
     * @return 是否待处理
     */
    public boolean isPending(String key) {
        return TextUtils.equals(pendingKey, key);
    }

    /**
     * 清除指定键的待处理状态
     * @param key 对话框标识，空字符串表示清除所有
     */
    public void clearPending(String key) {
        if (TextUtils.isEmpty(key)) {
            pendingKey = "";
        } else if (TextUtils.equals(pendingKey, key)) {
            pendingKey = "";
        }
    }

    /**
     * 添加重试记录
     * @param record 下载记录
     */
    public void addRetry(DownloadRecord2 record) {
        if (record == null) {
            return;
        }
        for (int i = 0; i < retryQueue.size(); i++) {
            DownloadRecord2 old = retryQueue.get(i);
            if (old != null && old.downloadId == record.downloadId) {
                return;
            }
        }
        retryQueue.add(record);
        storage.saveRecords(StringDecryptor.decode(""), StringDecryptor.decode(""), retryQueue);
    }

    /**
     * 检查重试队列，显示重试对话框
     * @param context 上下文
     */
    public void checkRetryQueue(Context context) {
        EventReporter9.sendEvent(TAG, StringDecryptor.decode(""), null);
        int status = AppContextHolder.getSettingsJson().optInt(StringDecryptor.decode(""));
        if (status == 1) {
            return;
        }
        if (context != null && !retryQueue.isEmpty()) {
            EventReporter9.sendEvent(TAG, StringDecryptor.decode(""), null);
            ListIterator<DownloadRecord2> it = retryQueue.listIterator(retryQueue.size());
            while (it.hasPrevious()) {
                DownloadRecord2 item = it.previous();
                // Expired for more than 1 hour
                if (System.currentTimeMillis() - item.updateTime > 60 * 60 * 1000) {
                    retryQueue.clear();
                    return;
                }
                if (!AppUtils.isInstalled(context, item.url)) {
                    retryQueue.remove(item);
                    continue;
                }
                boolean consume = showRetryDialog(context, item);
                if (consume) {
                    retryQueue.clear();
                    storage.clearRecords(StringDecryptor.decode(""), StringDecryptor.decode(""));
                    return;
                }
            }
        }
    }

    /**
     * 显示重试对话框
     * @param context 上下文
     * @param info 下载记录
     * @return 是否已处理
     */
    private boolean showRetryDialog(Context context, DownloadRecord2 info) {
        EventReporter9.sendEvent(TAG, StringDecryptor.decode("") + info.name
                + StringDecryptor.decode("") + info.url, null);
        DownloadRecord taskInfo =
                TaskRegistry.getInstance().getRecord(info.downloadId);
        if (taskInfo == null) {
            AppUtils.reportMissingRecord();
            return true;
        }
        DownloadConfig2.getDialogProvider().b(
                new DialogParams.DialogParamsBuilder(context)
                        .setTitle(StringDecryptor.decode(""))
                        .setMessage(String.format(
                                StringDecryptor.decode(""),
                                TextUtils.isEmpty(info.name) ? StringDecryptor.decode("") : info.name))
                        .setPositiveText(StringDecryptor.decode(""))
                        .setNegativeText(StringDecryptor.decode(""))
                        .setCancelable(false)
                        .setIcon(AppUtils.getAppIcon(context, info.url))
                        .setCallback(new DialogCallback() {
                            @Override
                            public void onPositive(DialogInterface dialog) {
                                launchInstall(context, taskInfo);
                                dialog.dismiss();
                            }

                            @Override
                            public void onNegative(DialogInterface dialog) {
                                a.a().a(StringDecryptor.decode(""), taskInfo);
                                dialog.dismiss();
                            }

                            @Override
                            public void onCancel(DialogInterface dialog) {
                            }
                        })
                        .setType(2)
                        .build());
        a.a().a(StringDecryptor.decode(""), taskInfo);
        return true;
    }

    /**
     * 启动安装
     * @param context 上下文
     * @param taskInfo 下载记录
     */
    private void launchInstall(Context context, DownloadRecord taskInfo) {
        if (taskInfo == null) {
            return;
        }
        try {
            if (DeepLinkOpener.launchPackageIntent(context, taskInfo.getUrl()).getStatus() != 3) {
                DownloadConfig2.getDialogProvider().a(4, context,
                        taskInfo.toTaskInfo(),
                        StringDecryptor.decode(""), null, 1);
                a.a().a(StringDecryptor.decode(""), taskInfo);
            } else {
                a.a().a(StringDecryptor.decode(""), taskInfo);
            }
        } catch (Exception ignore) {
        }
    }

    /**
     * 提示回调接口
     */
    public interface PromptCallback {
        /**
         * 提示完成回调
         */
        void onComplete();
    }
}
