// Stand-in for the raw answer of Pangle's network layer (com.bytedance.sdk.adnet's NetworkResponse, a Volley fork no
// registry serves): the HTTP status, body and headers a server gave.
package app.telemetry;

public class NetworkResponse2 {
    public final int statusCode;

    public final byte[] data;
    public final java.util.Map<String, String> headers;

    public NetworkResponse2(int statusCode) {
        this(statusCode, null, null);
    }

    public NetworkResponse2(int statusCode, byte[] data, java.util.Map<String, String> headers) {
        this.statusCode = statusCode;
        this.data = data;
        this.headers = headers;
    }
}
