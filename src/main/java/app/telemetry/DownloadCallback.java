/*
 * Deprecated single callback that receives a DownloadInfo, a DownloadException and an integer
 * event type.
 */
package app.telemetry;

import com.ss.android.socialbase.downloader.exception.DownloadException;
import com.ss.android.socialbase.downloader.chunk.DownloadInfo;

@Deprecated
public interface DownloadCallback {
    void onDownloadEvent(DownloadInfo info, DownloadException e, int eventType);
}
