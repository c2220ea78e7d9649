/*
 * Process-wide holder of two maps: pending install entries keyed by their key, and unfinished
 * downloads keyed by url. handlePendingInstall consumes a pending entry by opening its url and, on
 * status 1 or 3, passes the record's task params to the action handler. removeDownload moves a
 * cached download into DownloadPromptManager's retry queue through addRetry.
 */
package app.telemetry;

import android.text.TextUtils;

import com.ss.android.downloadlib.d.a;

import java.util.HashMap;
import java.util.Map;

/**
 * 待处理信息存储类
 * 单例模式，用于管理待处理的跳转信息和未完成的下载任务
 */
public class PendingDownloadStore {
    private static PendingDownloadStore instance = null;
    // 待处理信息映射表
    private Map<String, PendingInstallInfo> pendingInfos;
    // 未完成的下载任务映射表，key为下载URL
    private Map<String, DownloadRecord2> downloads;

    /**
     * 私有构造函数
     * 初始化待处理信息映射表
     */
    private PendingDownloadStore() {
        // downloads is not created here. addDownload creates it on first use, and removeDownload
        // checks it for null.
        pendingInfos = new HashMap<>();
    }

    /**
     * 获取单例实例
     * 使用双重检查锁实现线程安全的单例模式
     */
    public static PendingDownloadStore getInstance() {
        // The lock is taken only while instance is still null; the second check inside keeps two
        // racing callers from each building one.
        if (instance == null) {
            synchronized (PendingDownloadStore.class) {
                if (instance == null) {
                    instance = new PendingDownloadStore();
                }
            }
        }
        return instance;
    }

    /**
     * 判断是否包含待处理信息
     * @param key 信息的键
     * @return 是否包含该key的待处理信息
     */
    private boolean containsPending(String key) {
        return pendingInfos.containsKey(key);
    }

    /**
     * 添加待处理信息
     * 如果info为null则忽略，如果URL为空则移除对应key的信息
     * @param info 待处理信息对象
     */
    public void addPending(PendingInstallInfo info) {
        if (info == null) {
            return;
        }
        // An entry with an empty or null url removes any stored entry for its key instead of being
        // stored.
        if (!TextUtils.isEmpty(info.getUrl())) {
            pendingInfos.put(info.getKey(), info);
        } else {
            pendingInfos.remove(info.getKey());
        }
    }

    /**
     * 移除待处理信息并返回
     * @param key 信息的键
     * @return 被移除的待处理信息，如果不存在则返回null
     */
    private PendingInstallInfo removePending(String key) {
        PendingInstallInfo info = pendingInfos.get(key);
        if (info != null) {
            pendingInfos.remove(key);
        }
        return info;
    }

    /**
     * 处理待处理任务：打开对应的链接，成功时交给处理器继续
     * @param key 信息的键
     * @param record 下载记录
     * @return 是否成功处理
     */
    public boolean handlePendingInstall(String key, DownloadRecord record) {
        // The entry is removed before the link is opened, so each stored entry gets a single
        // attempt whatever status comes back.
        if (containsPending(key)) {
            PendingInstallInfo pendingInfo = removePending(key);
            if (pendingInfo == null) {
                return false;
            }
            a.a().a(StringDecryptor.decode(""), record);
            int status = DeepLinkOpener.openDeepLink(pendingInfo.getUrl()).getStatus();
            // Only statuses 1 and 3 continue to the action handler, which gets the shared context,
            // the record's task params and the key.
            if (status == 1 || status == 3) {
                a.a().a(StringDecryptor.decode(""), record);
                DownloadConfig2.getActionHandler().handle(DownloadConfig2.getContext(), record.toTaskInfo(), null, null, key);
                return true;
            } else {
                a.a().a(StringDecryptor.decode(""), record);
            }
            return false;
        }
        return false;
    }

    /**
     * 添加未完成的下载任务到缓存
     * @param info 下载任务信息
     */
    public void addDownload(DownloadInfo info) {
        if (info == null || TextUtils.isEmpty(info.getUrl())) {
            return;
        }
        if (downloads == null) {
            downloads = new HashMap<>();
        }
        // A later download with the same url replaces the earlier one. The stored record gets
        // createTime 0, appName as its name, title as its extra, and an empty file path.
        downloads.put(info.getUrl(),
                new DownloadRecord2(0, info.getDownloadId(), info.getSize(), info.getUrl(),
                                          info.getAppName(), info.getTitle(), ""));
    }

    /**
     * 移除下载任务
     * 将任务标记为已更新并添加到重试队列
     * @param url 下载URL
     */
    public void removeDownload(String url) {
        if (downloads != null && !TextUtils.isEmpty(url) && downloads.containsKey(url)) {
            DownloadRecord2 data = downloads.remove(url);
            // markUpdated runs before addRetry, which ignores the record if one with the same
            // downloadId is already queued.
            data.markUpdated();
            DownloadPromptManager.getInstance().addRetry(data);
            downloads.remove(url);
        }
    }
}
