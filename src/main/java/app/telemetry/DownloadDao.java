package app.telemetry;

import com.ss.android.socialbase.downloader.chunk.b;
import com.ss.android.socialbase.downloader.chunk.c;

import java.util.List;

/**
 * Persistence interface for download records and their segments.
 */
public interface DownloadDao {

    c findById(int downloadId);

    c saveProgress(int downloadId, long downloadedBytes);

    List<c> findTarget(String fileName);

    void clearAll();

    void replaceSegments(int downloadId, List<b> chunks);

    void updateSegment(b chunk);

    void updateTask(c info);

    c findByIdAndStatus(int downloadId, int status);

    c markCompleted(int downloadId, long downloadedBytes);

    c updateTaskRecord(int downloadId, long totalBytes, String etag, String url);

    List<c> findPath(String path);

    void updateChunkStatus(int downloadId, int chunkIndex, int httpCode, int connectionStatus);

    void updateChunkBytes(int recordId, int chunkIndex, int currentBytes, long dBytes);

    void updateChunkOffset(int recordId, int chunkIndex, long chunkSize);

    void saveOrUpdateSegments(int downloadId, List<b> chunks);

    void saveSegment(b chunk);

    boolean saveTask(c info);

    c updateTotalBytes(int downloadId, long totalBytes);

    List<b> saveSegments(int downloadId);

    List<c> findUrl(String url);

    boolean hasTasks();

    boolean isTaskRunning(int downloadId);

    c updateProgress(int downloadId, long downloadedBytes);

    List<c> findName(String name);

    void markDownloading(int downloadId);

    boolean isEmpty();

    c markResumed(int downloadId);

    boolean clearSegments(int downloadId);

    c resetTask(int downloadId);

    c removeTask(int downloadId);

    c prepareTask(int downloadId);
}
