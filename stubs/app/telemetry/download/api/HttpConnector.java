// Stand-in for Pangle downloader's http service type (IDownloadHttpService): opens a download's connection with its request headers.
package app.telemetry.download.api;

import com.ss.android.socialbase.downloader.chunk.Segment;

import java.io.IOException;
import java.util.List;

import app.telemetry.ChunkSource;

public interface HttpConnector {
    ChunkSource open(int maxBytes, String url, List<Segment> headers) throws IOException;
}
