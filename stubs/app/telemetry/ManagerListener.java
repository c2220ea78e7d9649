// Stand-in for Pangle downloader's listener of its download service's state (IDownloadServiceStatusListener), which the service proxy is handed; no file calls one.
package app.telemetry;

public interface ManagerListener {
}
