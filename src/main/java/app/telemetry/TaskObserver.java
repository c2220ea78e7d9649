/*
 * Observer for the lifecycle steps of a download task: pause, start, cancel, retry, remove,
 * finish, fail and resume, each receiving the task's DownloadInfo.
 */
package app.telemetry;

import com.ss.android.socialbase.downloader.exception.DownloadException;
import com.ss.android.socialbase.downloader.chunk.DownloadInfo;

public interface TaskObserver {

    /**
     * pauseTask, startTask and cancelTask each also have an overload that carries a
     * DownloadException alongside the info.
     */
    void pauseTask(DownloadInfo info);

    void pauseTask(DownloadInfo info, DownloadException ex);

    void startTask(DownloadInfo info);

    void startTask(DownloadInfo info, DownloadException ex);

    void cancelTask(DownloadInfo info);

    void cancelTask(DownloadInfo info, DownloadException ex);

    void retryTask(DownloadInfo info);

    void removeTask(DownloadInfo info);

    void finishTask(DownloadInfo info);

    void failTask(DownloadInfo info);

    void resumeTask(DownloadInfo info);
}
