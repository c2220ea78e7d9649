/*
 * Two yes-or-no checks on a DownloadInfo: whether to retry or resume it.
 */
package app.telemetry;

import com.ss.android.socialbase.downloader.chunk.DownloadInfo;

public interface TaskFilter {

    boolean shouldRetry(DownloadInfo info);

    boolean shouldResume(DownloadInfo info);

}
