package app.telemetry;

import com.ss.android.socialbase.downloader.exception.a;
import com.ss.android.socialbase.downloader.exception.g;
import com.ss.android.socialbase.downloader.chunk.b;

public interface DownloadDispatcher {
    void handleError(a e);

    g handleRetry(a e, long downloadedBytes);

    g handleRetryWithTask(b chunk, a e, long downloadedBytes);

    b getTask(int threadId);

    void markError(a e, boolean permanent);

    void addSegment(DownloadConnection response);

    void onTaskFinished(DownloadWorker worker);

    boolean checkStorage(long availableSpace) throws a;

    boolean canRetry(a e);

    void scheduleRetry(a e);
}
