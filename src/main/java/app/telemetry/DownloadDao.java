package app.telemetry;

import com.ss.android.socialbase.downloader.chunk.DownloadChunk;
import com.ss.android.socialbase.downloader.chunk.DownloadInfo;

import java.util.List;

/**
 * Persistence interface for download records and their segments.
 */
public interface DownloadDao {

    DownloadInfo findById(int downloadId);

    DownloadInfo saveProgress(int downloadId, long downloadedBytes);

    List<DownloadInfo> findTarget(String fileName);

    void clearAll();

    void replaceSegments(int downloadId, List<DownloadChunk> chunks);

    void updateSegment(DownloadChunk chunk);

    void updateTask(DownloadInfo info);

    DownloadInfo findByIdAndStatus(int downloadId, int status);

    DownloadInfo markCompleted(int downloadId, long downloadedBytes);

    DownloadInfo updateTaskRecord(int downloadId, long totalBytes, String etag, String url);

    List<DownloadInfo> findPath(String path);

    void updateChunkStatus(int downloadId, int chunkIndex, int httpCode, int connectionStatus);

    void updateChunkBytes(int recordId, int chunkIndex, int currentBytes, long dBytes);

    void updateChunkOffset(int recordId, int chunkIndex, long chunkSize);

    void saveOrUpdateSegments(int downloadId, List<DownloadChunk> chunks);

    void saveSegment(DownloadChunk chunk);

    boolean saveTask(DownloadInfo info);

    DownloadInfo updateTotalBytes(int downloadId, long totalBytes);

    List<DownloadChunk> saveSegments(int downloadId);

    List<DownloadInfo> findUrl(String url);

    boolean hasTasks();

    boolean isTaskRunning(int downloadId);

    DownloadInfo updateProgress(int downloadId, long downloadedBytes);

    List<DownloadInfo> findName(String name);

    void markDownloading(int downloadId);

    boolean isEmpty();

    DownloadInfo markResumed(int downloadId);

    boolean clearSegments(int downloadId);

    DownloadInfo resetTask(int downloadId);

    DownloadInfo removeTask(int downloadId);

    DownloadInfo prepareTask(int downloadId);
}
