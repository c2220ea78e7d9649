// Stand-in for Pangle downloader's download task (socialbase.downloader.model.DownloadTask) that the service host is handed; no file of the build creates one.
package app.telemetry;

public class DownloadBuilder2 {
}
