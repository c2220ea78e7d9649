/*
 * Callback for a reset and for a state change carrying a DownloadException.
 */
package app.telemetry;

import com.ss.android.socialbase.downloader.exception.DownloadException;

public interface IDownloadStateListener {
    void onReset();

    void onStateChanged(DownloadException error);
}
