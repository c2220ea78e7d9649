package app.telemetry;

import android.text.TextUtils;
import android.util.LongSparseArray;

import com.ss.android.socialbase.downloader.chunk.DownloadInfo;

import java.io.File;
import java.util.HashMap;

public class FileCacheManager {

    private static volatile FileCacheManager instance;
    private long lastCleanTime = 0;
    private LongSparseArray<String> mDownloadPathMap = new LongSparseArray<>();
    private HashMap<String, Integer> mDownloadCountMap = new HashMap<>();

    public static FileCacheManager getInstance() {
        if (instance == null) {
            synchronized (FileCacheManager.class) {
                if (instance == null) {
                    instance = new FileCacheManager();
                }
            }
        }
        return instance;
    }

    public LongSparseArray<String> getPathMap() {
        return mDownloadPathMap;
    }

    long getLastCleanTime() {
        return lastCleanTime;
    }

    void markCleaned() {
        lastCleanTime = System.currentTimeMillis();
    }

    public void recordAccess(String fileInfo) {
        int downloadCount = getAccessCount(fileInfo);
        downloadCount = downloadCount + 1;
        mDownloadCountMap.put(fileInfo, downloadCount);
    }

    public int getAccessCount(String fileInfo) {
        if (TextUtils.isEmpty(fileInfo)) {
            return 0;
        }
        int downloadCount = 0;
        if (mDownloadCountMap == null) {
            mDownloadCountMap = new HashMap<>();
        }
        if (mDownloadCountMap.containsKey(fileInfo)) {
            downloadCount = mDownloadCountMap.get(fileInfo);
        }
        return downloadCount;
    }

    /**
     * 该文件是否为极少下载
     */
    public boolean isRarelyAccessed(String fileInfo) {
        if (mDownloadCountMap == null || TextUtils.isEmpty(fileInfo)) {
            return false;
        }
        int downloadCount = 0;
        if (mDownloadCountMap.containsKey(fileInfo)) {
            downloadCount = mDownloadCountMap.get(fileInfo);
        }
        if (downloadCount <= 2) {
            // 认为是极少下载的文件
            return true;
        }
        return false;
    }

    public static void deleteIfNeeded(DownloadRecord downloadRecord) {
        if (downloadRecord == null) {
            return;
        }

        if (downloadRecord.getDownloadId() <= 0) {
            return;
        }

        DownloadInfo model = ConfigBuilder2.getInstance(DownloadConfig2.getContext()).getDownloadInfo(downloadRecord.getPriority());
        if (model == null) {
            return;
        }

        deleteFile(model);
    }

    public static void deleteFile(DownloadInfo downloadModel) {
        if (downloadModel == null) {
            return;
        }

        DownloadSettings config = DownloadSettings.getById(downloadModel.getDownloadId());
        int useAppCacheDir = config.getInt(StringDecryptor.decode(""), 0);
        if (useAppCacheDir == 0) {
            return;
        }

        try {
            String filePath = downloadModel.getSavePath() + File.separator + downloadModel.getName();
            if (TextUtils.isEmpty(filePath)) {
                return;
            }
            File file = new File(filePath);
            if (file.isFile() && file.exists()) {
                file.delete();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
