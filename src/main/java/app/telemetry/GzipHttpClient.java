/*
 * Abstract HTTP client whose static default instance, a DefaultHttpClient2, is returned by
 * getInstance. Subclasses supply executeGet and executePost; the helpers here only build headers
 * and options before delegating. request issues a GET with the compressed option set, while
 * execute optionally gzips the body and adds a header for it, adds an optional encoding header,
 * then posts. gzip compresses a byte array in memory.
 */
package app.telemetry;

import com.bytedance.common.utility.CommonHttpException;

import java.io.ByteArrayOutputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.zip.GZIPOutputStream;

public abstract class GzipHttpClient {

    /**
     * Passed to the abstract executors; how compressed is acted on is up to the subclass.
     */
    public static class RequestOptions {
        public boolean compressed;
    }

    private static GzipHttpClient instance = new DefaultHttpClient2();

    public static GzipHttpClient getInstance() {
        return instance;
    }

    public abstract String executeGet(String url, Map<String, String> headers, RequestOptions options) throws Exception;

    public String request(String url) throws Exception {
        RequestOptions options = new RequestOptions();
        options.compressed = true;
        return executeGet(url, null, options);
    }

    public abstract String executePost(String url, byte[] bytes, Map<String, String> headers, RequestOptions options) throws CommonHttpException;

    public String execute(String url, byte[] bytes, boolean gzip, String encoding, boolean compressed) throws CommonHttpException {
        Map<String, String> headers = new HashMap<String, String>();
        // A compression failure becomes a CommonHttpException with code 0 and the original
        // message, so callers see one exception type; the header is added only after compression
        // succeeds.
        if (gzip) {
            try {
                bytes = gzip(bytes);
                headers.put(StringDecryptor.decode(""), StringDecryptor.decode(""));
            } catch (Exception e) {
                throw new CommonHttpException(0, e.getMessage());
            }
        }
        // A null or empty encoding adds no header.
        if (!StringUtils2.isEmpty(encoding)) {
            headers.put(StringDecryptor.decode(""), encoding);
        }

        RequestOptions options = new RequestOptions();
        options.compressed = compressed;
        return executePost(url, bytes, headers, options);
    }

    public static byte[] gzip(byte[] body) throws Exception {
        ByteArrayOutputStream bos = null;
        GZIPOutputStream gzipOutputStream = null;
        try {
            // 8 KiB is only the initial buffer capacity; the stream grows as needed.
            bos = new ByteArrayOutputStream(8 * 1024);
            gzipOutputStream = new GZIPOutputStream(bos);
            gzipOutputStream.write(body);
            // Closing before toByteArray flushes the deflater and writes the gzip trailer; reading
            // the buffer earlier would give an incomplete stream.
            gzipOutputStream.close();
            return bos.toByteArray();
        } finally {
            if (gzipOutputStream != null) {
                gzipOutputStream.close();
            }
        }
    }
}
