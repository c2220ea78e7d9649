// Stand-in for Pangle downloader's AIDL service of its download process (socialbase.downloader ProcessDownloadHandlerService): hands each task to the download engine and sets the log level.
package app.telemetry;

import com.ss.android.socialbase.downloader.chunk.DownloadInfo;

public class DownloadBinder extends IDownloadManager.Stub {

    @Override
    public void start(DownloadInfo task) {
        DownloadNotifier4 engine = AppContextHolder.getNotifier();
        if (task != null && engine != null) {
            engine.notifyTask(new DownloadBuilder2(task));
        }
    }

    @Override
    public void clearTask(int logLevel) {
        DownloadLogger.setLogLevel(logLevel);
    }
}
