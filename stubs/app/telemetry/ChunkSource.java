// Stand-in for Pangle downloader's body connection (socialbase.downloader.network IDownloadHttpConnection): an open http response whose body is read; DownloadTask takes it as an HttpResponse and closes it, ChunkDownloader reads its stream.
package app.telemetry;

import java.io.IOException;
import java.io.InputStream;

public interface ChunkSource extends HttpResponse {

    InputStream getInputStream() throws IOException;

    void close();
}
