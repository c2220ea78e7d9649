package app.telemetry;

import android.os.Environment;

import com.ss.android.socialbase.downloader.chunk.DownloadInfo;

import java.io.File;

public class StorageCleaner implements LocalRangeChecker {

    private int settingsType;
    public void setSettingsType(int settingsType) {
        this.settingsType = settingsType;
    }

    @Override
    public boolean verifyLocalRange(long reservedLength, long minSize, CompletionListener listener) {
        // 1. 检查是否到了清理时间
        DownloadSettings config = DownloadSettings.getById(settingsType);
        if (!isCleanDue(config)) {
            return false;
        }

        // 2. 标记清理事件并开始清理
        long t1 = System.currentTimeMillis();
        FileCacheManager.getInstance().markCleaned();
        
        File sdcardRoot = Environment.getExternalStorageDirectory();
        long usedBeforeClean = calculateSize(sdcardRoot.toString());

        clearExpiredDownloads();

        long usedAfterClean = calculateSize(sdcardRoot.toString());
        long cleanDuration = System.currentTimeMillis() - t1;

        // 3. 统计清理效果并上报
        long waitTime = 0;
        if (usedAfterClean < minSize) {
            waitTime = delayBeforeClean(config);
            if (waitTime > 0) {
                usedAfterClean = calculateSize(sdcardRoot.toString());
            }
        }

        String cleanTag = StringDecryptor.decode("");
        String cleanMsg = StringDecryptor.decode("") + minSize + StringDecryptor.decode("") + usedAfterClean + StringDecryptor.decode("") + (usedAfterClean - usedBeforeClean);
        EventReporter9.sendAltEvent(cleanTag, cleanMsg, null);

        reportCleanResult(usedBeforeClean, usedAfterClean, minSize, cleanDuration, waitTime);

        // 4. 判断是否满足最小空间
        if (usedAfterClean < minSize) {
            return false;
        }

        if (listener != null) {
            listener.onComplete();
        }

        return true;
    }

    private boolean isCleanDue(DownloadSettings config) {
        int autoClean = config.getInt(StringDecryptor.decode(""), 0);
        if (autoClean != 1) {
            return false;
        }

        long cleanInterval = config.getLong(StringDecryptor.decode(""), 600000L);
        long lastClean = FileCacheManager.getInstance().getLastCleanTime();
        return (System.currentTimeMillis() - lastClean) >= cleanInterval;
    }

    private void clearExpiredDownloads() {
        AnalyticsHandler analytics = DownloadConfig2.getAppInstallListener();
        if (analytics != null) {
            analytics.flush();
        }

        FileCleaner2.cleanStale();    // 清除无效文件
        FileCleaner2.cleanUnused();   // 清除无效文件
    }

    private long delayBeforeClean(DownloadSettings cleanConfig) {
        long cleanWaitTimeMills = cleanConfig.getLong(StringDecryptor.decode(""), 0);
        if (cleanWaitTimeMills <= 0) {
            return 0;
        }

        int threshold = 5000;
        if (cleanWaitTimeMills > threshold) {
            cleanWaitTimeMills = threshold;
        }

        String waitTag = StringDecryptor.decode("");
        String waitMsg = StringDecryptor.decode("") + cleanWaitTimeMills;
        EventReporter9.sendAltEvent(waitTag, waitMsg, null);
        
        try {
            Thread.sleep(cleanWaitTimeMills);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

        String doneTag = StringDecryptor.decode("");
        String doneMsg = StringDecryptor.decode("");
        EventReporter9.sendAltEvent(doneTag, doneMsg, null);

        return cleanWaitTimeMills;
    }

    private void reportCleanResult(long usedAfterClean, long usedAfterDelay, long requiredSpaceSize, long cleanDuration, long cleanWaitTimeMills) {
        DownloadInfo downloadModel = ConfigBuilder2.getInstance(DownloadConfig2.getContext()).getDownloadInfo(settingsType);
        if (downloadModel == null) {
            return;
        }
        boolean success = usedAfterDelay > requiredSpaceSize;
        try {
            DownloadEventManager.getInstance().reportDownloadSpeed(downloadModel, usedAfterClean, usedAfterDelay, requiredSpaceSize, cleanDuration, cleanWaitTimeMills, success);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private long calculateSize(String filePath) {
        long size = 0;
        try {
            size = DownloadUtils.getDirSize(filePath);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return size;
    }

}
