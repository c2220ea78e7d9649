// Stand-in for Pangle downloader's download engine type (socialbase.downloader.impls.AbsDownloadEngine), which the service handlers hand each task to; the engine of this source (worker.DownloadTask's) is of another version and stays out, so none is set.
package app.telemetry;

public interface DownloadNotifier4 {
    void notifyTask(DownloadBuilder2 task);
}
