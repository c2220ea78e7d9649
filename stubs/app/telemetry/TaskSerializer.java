// Stand-in for Pangle downloader's conversion of a task to its AIDL form (socialbase.downloader DownloadUtils.convertDownloadTaskToAidl): the task stand-in carries only its DownloadInfo, which crosses as a parcel.
package app.telemetry;

import com.ss.android.socialbase.downloader.chunk.DownloadInfo;

public final class TaskSerializer {
    private TaskSerializer() {
    }

    public static DownloadInfo serialize(DownloadBuilder2 task) {
        return task.getDownloadInfo();
    }
}
