package app.telemetry;

import java.io.IOException;

/** The downloader's open http response: status, headers, release. */
public interface HttpResponse {
    int getStatusCode() throws IOException;

    String getHeader(String name);

    void release();
}
