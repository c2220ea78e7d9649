// Stand-in for the Pangle download library's ad download model (download.api.download.DownloadModel), which no registry serves: the ad's file, the members its record (DownloadRecord) reads.
package app.telemetry;

import org.json.JSONObject;

public interface DownloadInfo {

    long getDownloadId();

    long getSize();

    String getTitle();

    String getUrl();

    JSONObject getExtra();

    boolean isEnabled();

    int getRetryCount();

    String getPackageName();

    String getFilePath();
}
