// Stand-in for Pangle downloader's body connection (socialbase.downloader.network IDownloadHttpConnection): a head connection whose body is read; handed to DownloadDispatcher.addSegment(DownloadConnection) by DownloadWorker; members as openadsdk downloadnew g overrides them.
package app.telemetry;

import java.io.IOException;
import java.io.InputStream;

public interface ChunkSource extends DownloadConnection {

    InputStream getInputStream() throws IOException;

    void disconnect();
}
