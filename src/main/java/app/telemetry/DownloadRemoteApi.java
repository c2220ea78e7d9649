/*
 * Same three download operations as DownloadRemote, declared without Binder types or
 * RemoteException.
 */
package app.telemetry;

import com.ss.android.socialbase.downloader.chunk.DownloadInfo;

public interface DownloadRemoteApi {

    String getVersion();

    void enqueue(int downloadId, DownloadInfo downloadInfo, String url, String md5);

    boolean updateWifiOnly(boolean z);
}
