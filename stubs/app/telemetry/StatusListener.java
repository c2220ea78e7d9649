// Stand-in for Pangle app downloader's listener of the host app (appdownloader IAppDownloadEventListener), which the host hands the app downloader to hear of its tasks; this app hands none.
package app.telemetry;

import com.ss.android.socialbase.downloader.chunk.DownloadInfo;

public interface StatusListener {

    /** A task is about to be deleted by the user. */
    void onTaskUpdate(DownloadInfo info);

    /** A notification event of a task (its id, the event, the package, the task's status and download time). */
    void notifyStatus(int id, int event, String packageName, int status, long downloadTime);

    /** The downloaded apk's package differs from the task's (id, type, the task's package, the apk's, extra). */
    void notifyDetail(int id, int type, String taskPackage, String apkPackage, String extra);

    /** Whether the host stops an install whose apk's package differs from the task's. */
    boolean isEnabled();

    /** Whether the host installs the task's apk itself. */
    boolean handleAction(int id, boolean nonSilent);
}
