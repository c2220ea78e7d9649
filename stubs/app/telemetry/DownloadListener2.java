// Stand-in for the Pangle download library's status listener of an ad download (download.api.download.DownloadStatusChangeListener), which no registry serves; no compiled file calls its members.
package app.telemetry;

public interface DownloadListener2 {
}
