package app.telemetry;

import java.io.InputStream;
import java.util.Collections;
import java.util.List;

/**
 * An HTTP response.
 */
public final class HttpResponse2 {
    private final int statusCode;
    private final List<HttpHeader> headers;
    private final int contentLength;
    private final InputStream body;

    /**
     * Creates an HTTP response.
     * 
     * @param statusCode the status code of the response
     * @param headers the list of headers
     */
    public HttpResponse2(int statusCode, List<HttpHeader> headers) {
        this(statusCode, headers, -1, null);
    }

    /**
     * Creates an HTTP response.
     * 
     * @param statusCode the status code of the response
     * @param headers the list of headers
     * @param contentLength content length or -1 if unknown
     * @param body response body stream
     */
    public HttpResponse2(int statusCode, List<HttpHeader> headers, int contentLength,
                        InputStream body) {
        this.statusCode = statusCode;
        this.headers = headers;
        this.contentLength = contentLength;
        this.body = body;
    }

    /**
     * Status code.
     */
    public final int getStatusCode() {
        return statusCode;
    }

    /**
     * The list of headers.
     */
    public final List<HttpHeader> getHeaders() {
        return Collections.unmodifiableList(headers);
    }

    /**
     * Content Length.
     *
     * @return the content length, or -1 if not known
     */
    public final int getContentLength() {
        return contentLength;
    }

    /**
     * Response body stream.
     */
    public final InputStream getBody() {
        return body;
    }

}
