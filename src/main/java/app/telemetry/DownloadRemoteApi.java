package app.telemetry;

import com.ss.android.socialbase.downloader.chunk.c;

public interface DownloadRemoteApi {

    String getVersion();

    void enqueue(int downloadId, c downloadInfo, String url, String md5);

    boolean updateWifiOnly(boolean z);
}
