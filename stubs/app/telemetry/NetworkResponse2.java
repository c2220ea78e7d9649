// Stand-in for the raw answer of Pangle's network layer (com.bytedance.sdk.adnet's NetworkResponse, a Volley fork no
// registry serves): the HTTP status a server gave.
package app.telemetry;

public class NetworkResponse2 {
    public final int statusCode;

    public NetworkResponse2(int statusCode) {
        this.statusCode = statusCode;
    }
}
