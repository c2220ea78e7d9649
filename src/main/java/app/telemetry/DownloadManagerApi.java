/*
 * Declares the full surface of a download manager. It covers finding tasks by url, name, path or
 * target, and controlling their lifecycle through pause, resume, retry, cancel, remove and force
 * pause. It also covers persisting records and chunk progress, registering observers per download
 * id and slot, and exposing per-task state, retry counts, notifications and remote API handles.
 * Configuration arrives as a DownloadBuilder2 through configure or applyConfig.
 */
package app.telemetry;

import android.app.Notification;

import com.ss.android.socialbase.downloader.b.h;
import com.ss.android.socialbase.downloader.chunk.DownloadChunk;
import com.ss.android.socialbase.downloader.chunk.DownloadInfo;

import java.util.List;

/**
 * The download manager api
 */
public interface DownloadManagerApi {

    DownloadInfo findTask(String auth, String url);

    List<DownloadInfo> findTasksByTarget(String itemId);

    /**
     * Takes the same id, slot, observer, type and backup-url flag as registerObserver.
     */
    void unregisterObserver(int downloadId, int slotIndex, TaskObserver listener, h type, boolean isBackupUrl);

    void replaceSegments(int downloadId, List<DownloadChunk> chunks);

    void setTaskFlag(int taskId, boolean enable);

    void updateTask(DownloadInfo info);

    void configure(DownloadBuilder2 config);

    boolean isReady();

    boolean isWaiting(int taskId);

    int countTasks(String auth, String url);

    List<DownloadInfo> getTasksByUrl(String url);

    /**
     * Restore the active downloads.
     */
    void restoreTasks();

    void pauseTask(int id);

    void setStatus(int taskId, int newStatus);

    /**
     * The three chunk update methods share recordId and chunkIndex to pick the chunk, and differ
     * in the last value: an int connection status, a long byte count, or a long chunk offset.
     */
    void updateChunk(int recordId, int chunkIndex, int currentBytes, int connectionStatus);

    void updateChunkBytes(int recordId, int chunkIndex, int currentBytes, long bytes);

    void updateChunkOffset(int recordId, int chunkIndex, long chunkOffset);

    void registerObserver(int downloadId, int slotIndex, TaskObserver listener, h type, boolean isBackupUrl);

    void showNotification(int id, Notification notification);

    void saveSegments(int downloadId, List<DownloadChunk> chunks);

    /**
     * Pairs with getRemoteApi, which is looked up by the same int id.
     */
    void attachRemoteApi(int id, DownloadRemoteApi api);

    void setPaused(int recordId, boolean paused);

    void saveSegment(DownloadChunk chunk);

    void deleteFiles(List<String> files);

    void setListener(ManagerListener listener);

    void applyConfig(DownloadBuilder2 config);

    /**
     * Two independent booleans are passed together in one call.
     */
    void setNetworkFlags(boolean first, boolean second);

    boolean persistTask(DownloadInfo info);

    List<DownloadInfo> findTasks(String url);

    void cancelTask(int id);

    void setTaskOption(int taskId, boolean enable);

    boolean hasRunningTasks();

    boolean canResume(DownloadInfo info);

    /**
     * Returns a long, so byte counts beyond int range can be reported.
     */
    long getDownloadedBytes(int id);

    List<DownloadInfo> findTasksByName(String fileName);

    boolean isIdle();

    List<DownloadInfo> findTasksByPath(String path);

    void syncTasks();

    void resumeTask(int id);

    boolean isRunning();

    boolean isTaskActive(int taskId);

    int getTaskState(int taskId);

    void release();

    DownloadInfo getTask(int id);

    void retryTask(int taskId);

    List<DownloadChunk> getSegments(int id);

    boolean isPaused(int id);

    void removeTask(int id);

    boolean isQueued(int id);

    /**
     * Looked up per task id, like getTaskState and getTaskFilter.
     */
    int getRetryCount(int id);

    boolean isSegmented(int taskId);

    void forcePause(int id);

    TaskFilter getTaskFilter(int id);

    DownloadRemoteApi getRemoteApi(int id);

    UriBuilder2 getUriBuilder(int downloadId);
}
