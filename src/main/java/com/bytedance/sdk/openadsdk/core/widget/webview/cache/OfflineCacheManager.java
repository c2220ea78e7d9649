package com.bytedance.sdk.openadsdk.core.widget.webview.cache;

import android.os.Environment;

import com.bytedance.sdk.openadsdk.core.AppContext;
import com.bytedance.sdk.openadsdk.core.ErrorMessages;
import com.bytedance.sdk.openadsdk.core.d.o;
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

    private OfflineCacheManager() {
        scheduleInit();
    }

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
                ResourceConfigManager.loadConfigFromFile();
                initializing.set(false);
                verifyCache();
                requestUpdate();
            }
        }, 10);
    }

    private void verifyCache() {
        LogUtils2.d(StringDecryptor.decode(""), StringDecryptor.decode(""));
        o config = ResourceConfigManager.getConfig();
        if (config == null || !config.e()) {
            LogUtils2.d(StringDecryptor.decode(""), StringDecryptor.decode(""));
            return;
        }

        boolean allReady = true;
        for (o.a item : config.d()) {
            String url = item.a();
            String fileName = HashUtils.hash(url);
            File file = new File(getCacheDir3(), fileName);
            String fileHash = HashUtils.hash(file);
            if (!file.exists() || !file.isFile() || item.b() == null || !item.b().equals(fileHash)) {
                allReady = false;
                LogUtils2.d(StringDecryptor.decode(""), StringDecryptor.decode("") + url + StringDecryptor.decode("") + file.getAbsolutePath());
                break;
            }
        }

        if (!allReady) {
            ResourceConfigManager.clearConfig();
        }
        LogUtils2.d(StringDecryptor.decode(""), StringDecryptor.decode("") + allReady);
        cacheReady = allReady;
    }

    public boolean isReady() {
        return cacheReady;
    }

    public o getManifest() {
        return ResourceConfigManager.getConfig();
    }

    public void requestUpdate() {
        performUpdate(false);
    }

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

            o newConfig = AppContext.getBundleStore().getBundle();
            o oldConfig = ResourceConfigManager.getConfig();

            if (newConfig == null || !newConfig.e()) {
                updating.set(false);
                reportStatus(109);
                LogUtils2.d(StringDecryptor.decode(""), StringDecryptor.decode(""));
                return;
            }

            if (!ResourceConfigManager.isNewerVersion(newConfig.b())) {
                updating.set(false);
                lastUpdateTime.set(System.currentTimeMillis());
                LogUtils2.d(StringDecryptor.decode(""), StringDecryptor.decode(""));
                return;
            }

            List<o.a> deleted = new ArrayList<>();
            List<o.a> updated = new ArrayList<>();

            if (oldConfig != null && !oldConfig.d().isEmpty()) {
                if (newConfig.d().isEmpty()) {
                    deleted.addAll(oldConfig.d());
                    LogUtils2.d(StringDecryptor.decode(""), StringDecryptor.decode(""));
                } else {
                    for (o.a newItem : newConfig.d()) {
                        if (!oldConfig.d().contains(newItem)) {
                            updated.add(newItem);
                        } else {
                            o.a oldItem = ResourceConfigManager.findResource(newItem.a());
                            if (oldItem != null && newItem.b() != null && !newItem.b().equals(oldItem.b())) {
                                updated.add(newItem);
                            }
                        }
                    }
                    for (o.a oldItem : oldConfig.d()) {
                        if (!newConfig.d().contains(oldItem)) {
                            deleted.add(oldItem);
                        }
                    }
                    LogUtils2.d(StringDecryptor.decode(""), StringDecryptor.decode(""));
                }

            } else {
                updated.addAll(newConfig.d());
                LogUtils2.d(StringDecryptor.decode(""), StringDecryptor.decode(""));
            }

            for (o.a item : updated) {
                String url = item.a();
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
                ResultCallback<File> callback = ResultCallback.create();
                DownloadRequest request = new DownloadRequest(file.getAbsolutePath(), url, callback);
                request.build(ImageManager.getInstance(AppContext.getContext()).getPrimaryQueue());
                Response2<File> response = null;
                try {
                    response = callback.getResult();
                } catch (Throwable ex) {
                }
                if (response == null || !response.isSuccess()) {
                    updating.set(false);
                    deleteFiles(updated);
                    LogUtils2.d(StringDecryptor.decode(""), StringDecryptor.decode(""));
                    return;
                }
            }

            for (o.a item : deleted) {
                String url = item.a();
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

            ResourceConfigManager.setConfig(newConfig);
            ResourceConfigManager.saveConfigToFile();

            LogUtils2.d(StringDecryptor.decode(""), StringDecryptor.decode("") + newConfig.b());
            verifyCache();

            updating.set(false);
            lastUpdateTime.set(System.currentTimeMillis());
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

    private void retryPendingUpdate() {
        if (pendingUpdates.getAndSet(0) > 0) {
            if ((System.currentTimeMillis() - lastUpdateTime.get()) > 10 * 60 * 1000) {
                requestUpdate();
            }
        }
    }

    private void deleteFiles(List<o.a> updated) {
        if (updated == null || updated.isEmpty()) {
            return;
        }
        for (o.a item : updated) {
            String url = item.a();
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
