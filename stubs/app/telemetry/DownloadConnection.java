// Stand-in for Pangle downloader's head connection (socialbase.downloader.network IDownloadHeadHttpConnection): the status and headers of an answered request; members as its implementers (openadsdk downloadnew g) override them.
package app.telemetry;

public interface DownloadConnection {

    int getResponseCode();

    String getHeader(String key);

    void cancel();
}
