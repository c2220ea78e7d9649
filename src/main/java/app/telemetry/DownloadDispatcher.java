/*
 * Callbacks a DownloadWorker uses to talk to the component that coordinates it. Through them a
 * worker fetches its next chunk by thread id, reports unexpected responses and errors, asks for a
 * retry decision and announces when it has finished.
 */
package app.telemetry;

import com.ss.android.socialbase.downloader.exception.DownloadException;
import com.ss.android.socialbase.downloader.exception.RetryResult;
import com.ss.android.socialbase.downloader.chunk.DownloadChunk;

public interface DownloadDispatcher {
    void handleError(DownloadException e);

    RetryResult handleRetry(DownloadException e, long downloadedBytes);

    RetryResult handleRetryWithTask(DownloadChunk chunk, DownloadException e, long downloadedBytes);

    /**
     * DownloadWorker.run stops its loop when this returns null.
     */
    DownloadChunk getTask(int threadId);

    void markError(DownloadException e, boolean permanent);

    void addSegment(HttpResponse response);

    void onTaskFinished(DownloadWorker worker);

    boolean onBytesWritten(long bytes);

    boolean checkStorage(long availableSpace) throws DownloadException;

    boolean canRetry(DownloadException e);

    void scheduleRetry(DownloadException e);
}
