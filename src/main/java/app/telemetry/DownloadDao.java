/*
 * Abstracts storage of download records and their chunks: lookups by id, url, name, tag or mime
 * type, whole-record saves, per-chunk inserts and updates, and checks for pending, running or
 * empty state. DownloadController calls several of these only for their effect and discards the
 * returned DownloadInfo or boolean, and it wraps some of those calls in catches for
 * SQLiteException.
 */
package app.telemetry;

import com.ss.android.socialbase.downloader.chunk.DownloadChunk;
import com.ss.android.socialbase.downloader.chunk.DownloadInfo;

import java.util.List;

/**
 * Persistence interface for download records and their segments.
 */
public interface DownloadDao {

    DownloadInfo getDownloadInfo(int downloadId);

    DownloadInfo getLatestInfo(int downloadId, long downloadedBytes);

    List<DownloadInfo> getInfosByMimeType(String mimeType);

    void clearAll();

    void updateChunks(int downloadId, List<DownloadChunk> chunks);

    void updateChunk(DownloadChunk chunk);

    void saveInfo(DownloadInfo info);

    DownloadInfo findInfoByIds(int downloadId, int status);

    DownloadInfo findInfoByTime(int downloadId, long downloadedBytes);

    DownloadInfo findInfoByUrl(int downloadId, long totalBytes, String etag, String url);

    List<DownloadInfo> getInfosByTag(String tag);

    void updateStatus(int downloadId, int chunkIndex, int httpCode, int connectionStatus);

    void updateBytes(int recordId, int chunkIndex, int currentBytes, long dBytes);

    void updateChunkProgress(int recordId, int chunkIndex, long chunkSize);

    void insertChunks(int downloadId, List<DownloadChunk> chunks);

    void insertChunk(DownloadChunk chunk);

    boolean checkInfo(DownloadInfo info);

    DownloadInfo findLatestInfo(int downloadId, long totalBytes);

    List<DownloadChunk> getChunks(int downloadId);

    List<DownloadInfo> getInfosByUrl(String url);

    boolean hasPendingTasks();

    boolean isRunning(int downloadId);

    DownloadInfo getInfoBySeq(int downloadId, long downloadedBytes);

    List<DownloadInfo> getInfosByName(String name);

    void removeInfo(int downloadId);

    boolean isEmpty();

    DownloadInfo getInfoByGroup(int downloadId);

    /**
     * DownloadController calls this when an error's cause is SQLiteFullException, or when
     * getLatestInfo throws SQLiteException.
     */
    boolean isCompleted(int downloadId);

    DownloadInfo getInfoByIndex(int downloadId);

    DownloadInfo getLastInfo(int downloadId);

    /**
     * DownloadController.start calls this on the io executor before dispatching status 1.
     */
    DownloadInfo getTaskInfo(int downloadId);
}
