/*
 * Keeps a local copy of a bundle of web resources in a cache directory and decides whether that
 * copy can be served. The singleton's constructor queues a background task that loads the saved
 * config, clears the initializing flag, checks every listed file and then requests an update.
 * performUpdate compares the bundle from the app's bundle store with the saved config, downloads
 * new or changed entries one by one and removes dropped ones. It then saves the new config and
 * checks the files again, which sets the ready flag that isReady reads. The initializing flag, the
 * updating flag and the pending count keep update calls from overlapping.
 */
package com.bytedance.sdk.openadsdk.core.widget.webview.cache;

import android.os.Environment;

import com.bytedance.sdk.openadsdk.core.AppContext;
import com.bytedance.sdk.openadsdk.core.ErrorMessages;
import com.bytedance.sdk.openadsdk.core.d.AppBundle;
import com.bytedance.sdk.openadsdk.executor.TaskExecutor;
import com.bytedance.sdk.openadsdk.stats.EventReporter;
import com.bytedance.sdk.openadsdk.f.event.BaseEvent;
import com.bytedance.sdk.openadsdk.image.ImageManager;
import com.bytedance.sdk.openadsdk.utils.HashUtils;
import com.bytedance.sdk.openadsdk.utils.LogUtils2;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

import app.telemetry.DownloadRequest;
import app.telemetry.Response2;
import app.telemetry.ResultCallback;
import app.telemetry.StringDecryptor;

/**
 * Each cached file is named by HashUtils.hash of the item's getName() and counts as valid only
 * when HashUtils.hash of the file equals the item's getUrl().
 */
class OfflineCacheManager {

    // 单例实例
    private static volatile OfflineCacheManager instance;

    // 缓存目录
    private static File cacheDir;

    // 初始化状态标记
    private AtomicBoolean initializing = new AtomicBoolean(true);

    // 更新状态标记
    private AtomicBoolean updating = new AtomicBoolean(false);

    // 缓存是否就绪
    private boolean cacheReady = false;

    // 待执行的更新任务数
    private AtomicInteger pendingUpdates = new AtomicInteger(0);

    // 上次更新时间
    private AtomicLong lastUpdateTime = new AtomicLong();

    /**
     * Constructing the instance starts the asynchronous init, so the first getInstance call is
     * what triggers loading and the first update.
     */
    private OfflineCacheManager() {
        scheduleInit();
    }

    /**
     * Double-checked locking on the volatile instance field means the constructor, and so the init
     * task, runs once.
     */
    public static OfflineCacheManager getInstance() {
        if (instance == null) {
            synchronized (OfflineCacheManager.class) {
                if (instance == null) {
                    instance = new OfflineCacheManager();
                }
            }
        }
        return instance;
    }

    private void scheduleInit() {
        TaskExecutor.getInstance().executeOnLongPoolTask(new Runnable() {
            @Override
            public void run() {
                // The saved config must be loaded before initializing is cleared, because
                // performUpdate returns early while the flag is set and compares the store's
                // bundle against this config.
                ResourceConfigManager.loadConfigFromFile();
                initializing.set(false);
                // verifyCache runs before requestUpdate, so isReady reflects the files already on
                // disk even if the update then fails or finds nothing newer.
                verifyCache();
                requestUpdate();
            }
        }, 10);
    }

    private void verifyCache() {
        LogUtils2.d(StringDecryptor.decode(""), StringDecryptor.decode(""));
        AppBundle config = ResourceConfigManager.getConfig();
        // A missing or incomplete config returns early, leaving cacheReady unchanged and the
        // config in place.
        if (config == null || !config.isComplete()) {
            LogUtils2.d(StringDecryptor.decode(""), StringDecryptor.decode(""));
            return;
        }

        boolean allReady = true;
        for (AppBundle.BundleItem item : config.getItems()) {
            String url = item.getName();
            String fileName = HashUtils.hash(url);
            File file = new File(getCacheDir3(), fileName);
            String fileHash = HashUtils.hash(file);
            // The scan stops at the first item whose file is missing, is not a regular file, has
            // no expected hash or has a different hash, so one bad file marks the whole bundle as
            // not ready.
            if (!file.exists() || !file.isFile() || item.getUrl() == null || !item.getUrl().equals(fileHash)) {
                allReady = false;
                LogUtils2.d(StringDecryptor.decode(""), StringDecryptor.decode("") + url + StringDecryptor.decode("") + file.getAbsolutePath());
                break;
            }
        }

        if (!allReady) {
            // When any file fails the check, the config is cleared rather than kept as partly
            // valid.
            ResourceConfigManager.clearConfig();
        }
        LogUtils2.d(StringDecryptor.decode(""), StringDecryptor.decode("") + allReady);
        cacheReady = allReady;
    }

    public boolean isReady() {
        return cacheReady;
    }

    public AppBundle getManifest() {
        return ResourceConfigManager.getConfig();
    }

    /**
     * Calls from init and from retryPendingUpdate pass false, so they are dropped rather than
     * counted when an update is already running.
     */
    public void requestUpdate() {
        performUpdate(false);
    }

    /**
     * Runs on the calling thread and blocks on each download. When scheduleRetry is true, a call
     * that arrives during a running update is counted in pendingUpdates instead of being dropped.
     */
    public void performUpdate(boolean scheduleRetry) {
        if (initializing.get()) {
            // config not loaded yet
            LogUtils2.d(StringDecryptor.decode(""), StringDecryptor.decode(""));
            return;
        }

        try {
            if (updating.get()) {
                if (scheduleRetry) {
                    pendingUpdates.getAndIncrement();
                }
                LogUtils2.d(StringDecryptor.decode(""), StringDecryptor.decode("") + scheduleRetry);
                return;
            }

            updating.set(true);

            AppBundle newConfig = AppContext.getBundleStore().getBundle();
            AppBundle oldConfig = ResourceConfigManager.getConfig();

            // A missing or incomplete bundle from the store is reported with status 109, and the
            // existing cache is left untouched.
            if (newConfig == null || !newConfig.isComplete()) {
                updating.set(false);
                reportStatus(109);
                LogUtils2.d(StringDecryptor.decode(""), StringDecryptor.decode(""));
                return;
            }

            // If the version is not newer, lastUpdateTime is still refreshed because the cache is
            // treated as current.
            if (!ResourceConfigManager.isNewerVersion(newConfig.getVersionName())) {
                updating.set(false);
                lastUpdateTime.set(System.currentTimeMillis());
                LogUtils2.d(StringDecryptor.decode(""), StringDecryptor.decode(""));
                return;
            }

            List<AppBundle.BundleItem> deleted = new ArrayList<>();
            List<AppBundle.BundleItem> updated = new ArrayList<>();

            // With no previous items every new item is downloaded, and with an empty new list
            // every old item is deleted. Otherwise, items absent from the old list or whose getUrl
            // differs from the stored item of the same name are downloaded, and old items absent
            // from the new list are deleted.
            if (oldConfig != null && !oldConfig.getItems().isEmpty()) {
                if (newConfig.getItems().isEmpty()) {
                    deleted.addAll(oldConfig.getItems());
                    LogUtils2.d(StringDecryptor.decode(""), StringDecryptor.decode(""));
                } else {
                    for (AppBundle.BundleItem newItem : newConfig.getItems()) {
                        if (!oldConfig.getItems().contains(newItem)) {
                            updated.add(newItem);
                        } else {
                            // The old entry is looked up by name through ResourceConfigManager, so
                            // a listed entry whose expected hash changed is fetched again.
                            AppBundle.BundleItem oldItem = ResourceConfigManager.findResource(newItem.getName());
                            if (oldItem != null && newItem.getUrl() != null && !newItem.getUrl().equals(oldItem.getUrl())) {
                                updated.add(newItem);
                            }
                        }
                    }
                    for (AppBundle.BundleItem oldItem : oldConfig.getItems()) {
                        if (!newConfig.getItems().contains(oldItem)) {
                            deleted.add(oldItem);
                        }
                    }
                    LogUtils2.d(StringDecryptor.decode(""), StringDecryptor.decode(""));
                }

            } else {
                updated.addAll(newConfig.getItems());
                LogUtils2.d(StringDecryptor.decode(""), StringDecryptor.decode(""));
            }

            for (AppBundle.BundleItem item : updated) {
                String url = item.getName();
                String fileName = HashUtils.hash(url);
                File file = new File(getCacheDir3(), fileName);
                // The stale file and its companion path, built from the decoded suffix, are
                // removed before the download so that a fresh file is written.
                File folder = new File(file + StringDecryptor.decode(""));
                if (file.exists()) {
                    try {
                        file.delete();
                    } catch (Throwable ignored) {
                    }
                }
                if (folder.exists()) {
                    try {
                        folder.delete();
                    } catch (Throwable ignored) {
                    }
                }
                ResultCallback<File> callback = ResultCallback.create();
                DownloadRequest request = new DownloadRequest(file.getAbsolutePath(), url, callback);
                // The request is queued on the image manager's primary queue, and getResult blocks
                // this thread until it finishes; if getResult throws, response stays null.
                request.build(ImageManager.getInstance(AppContext.getContext()).getPrimaryQueue());
                Response2<File> response = null;
                try {
                    response = callback.getResult();
                } catch (Throwable ex) {
                }
                // One failed download aborts the whole update: the files of every item in the
                // updated list are deleted, old items are not removed, and the old config stays
                // current.
                if (response == null || !response.isSuccess()) {
                    updating.set(false);
                    deleteFiles(updated);
                    LogUtils2.d(StringDecryptor.decode(""), StringDecryptor.decode(""));
                    return;
                }
            }

            // Dropped items are deleted only after every download succeeds, so a failed update
            // leaves their files in place.
            for (AppBundle.BundleItem item : deleted) {
                String url = item.getName();
                String fileName = HashUtils.hash(url);
                File file = new File(getCacheDir3(), fileName);
                File folder = new File(file + StringDecryptor.decode(""));
                if (file.exists()) {
                    try {
                        file.delete();
                    } catch (Throwable ignored) {
                    }
                }
                if (folder.exists()) {
                    try {
                        folder.delete();
                    } catch (Throwable ignored) {
                    }
                }
            }

            // The new config is made current and saved before verifyCache runs, which checks the
            // downloaded files against it and sets cacheReady.
            ResourceConfigManager.setConfig(newConfig);
            ResourceConfigManager.saveConfigToFile();

            LogUtils2.d(StringDecryptor.decode(""), StringDecryptor.decode("") + newConfig.getVersionName());
            verifyCache();

            updating.set(false);
            lastUpdateTime.set(System.currentTimeMillis());
            // lastUpdateTime is refreshed just before the pending check.
            retryPendingUpdate();
        } catch (Throwable ex) {
            LogUtils2.e(StringDecryptor.decode(""), StringDecryptor.decode(""), ex);
        }
    }

    private void reportStatus(int status) {
        BaseEvent event = BaseEvent.create()
                .setStatus(status)
                .setExtra(ErrorMessages.describe(status));
        EventReporter.getInstance().reportSkipEvent(event);
    }

    /**
     * Resets the pending count to zero. If at least one request had been counted, another update
     * starts only when more than 10 minutes (600,000 ms) have passed since lastUpdateTime.
     */
    private void retryPendingUpdate() {
        if (pendingUpdates.getAndSet(0) > 0) {
            if ((System.currentTimeMillis() - lastUpdateTime.get()) > 10 * 60 * 1000) {
                requestUpdate();
            }
        }
    }

    /**
     * Removes the cached file and its companion path for each listed item; a null or empty list
     * does nothing, and delete failures are ignored.
     */
    private void deleteFiles(List<AppBundle.BundleItem> updated) {
        if (updated == null || updated.isEmpty()) {
            return;
        }
        for (AppBundle.BundleItem item : updated) {
            String url = item.getName();
            String fileName = HashUtils.hash(url);
            File file = new File(getCacheDir3(), fileName);
            File folder = new File(file + StringDecryptor.decode(""));
            if (file.exists()) {
                try {
                    file.delete();
                } catch (Throwable ignored) {
                }
            }
            if (folder.exists()) {
                try {
                    folder.delete();
                } catch (Throwable ignored) {
                }
            }
        }
    }

    /**
     * Resolves the directory once and keeps it in a static field. The internal cache is used when
     * external storage is in a state other than the decoded one and is removable, or when there is
     * no external cache dir; otherwise the external cache is used. Two nested subdirectories are
     * created under it, and if anything throws, null is returned and the next call tries again.
     */
    public static File getCacheDir3() {
        if (cacheDir == null) {
            try {
                File dir;
                if (!StringDecryptor.decode("").equals(Environment.getExternalStorageState()) && Environment.isExternalStorageRemovable()
                        || AppContext.getContext().getExternalCacheDir() == null) {
                    dir = AppContext.getContext().getCacheDir();
                } else {
                    dir = AppContext.getContext().getExternalCacheDir();
                }
                File downloader = new File(dir, StringDecryptor.decode(""));
                File cacheDir3 = new File(downloader, StringDecryptor.decode(""));
                cacheDir3.mkdirs();
                cacheDir = cacheDir3;
            } catch (Throwable ex) {
                LogUtils2.w(StringDecryptor.decode(""), StringDecryptor.decode(""), ex);
            }
        }
        return cacheDir;
    }

}
