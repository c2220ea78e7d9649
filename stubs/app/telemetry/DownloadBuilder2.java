// Stand-in for Pangle downloader's download task (socialbase.downloader.model.DownloadTask) that the service host is handed: it carries the task's DownloadInfo, which its chunk runnables read, and its id.
package app.telemetry;

import com.ss.android.socialbase.downloader.chunk.DownloadInfo;

public class DownloadBuilder2 {
    private final DownloadInfo downloadInfo;

    public DownloadBuilder2(DownloadInfo downloadInfo) {
        this.downloadInfo = downloadInfo;
    }

    public DownloadInfo getDownloadInfo() {
        return downloadInfo;
    }

    public int getId() {
        return downloadInfo != null ? downloadInfo.getDownloadId() : 0;
    }
}
