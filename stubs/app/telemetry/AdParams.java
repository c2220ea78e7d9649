// Stand-in for the Pangle download library's controller settings of an ad download (download.api.download.DownloadController), which no registry serves: whether it downloads silently.
package app.telemetry;

public interface AdParams {

    boolean isSilent();
}
