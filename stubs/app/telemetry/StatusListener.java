// Stand-in for Pangle app downloader's listener of the host app (appdownloader IAppDownloadEventListener), which the host hands the app downloader to hear of its tasks; this app hands none.
package app.telemetry;

import com.ss.android.socialbase.downloader.chunk.DownloadInfo;

public interface StatusListener {

    /** A task is about to be deleted by the user. */
    void onTaskUpdate(DownloadInfo info);
}
