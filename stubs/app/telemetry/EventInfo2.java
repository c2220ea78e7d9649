// Stand-in for the Pangle download library's event settings of an ad download (download.api.download.DownloadEventConfig), which no registry serves: the members the download record reads.
package app.telemetry;

public interface EventInfo2 {

    String getAppName();

    String getIconUrl();

    boolean isVisible();
}
