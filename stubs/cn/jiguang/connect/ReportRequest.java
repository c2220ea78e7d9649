// Stand-in for JPush core's lookup request body (cn.jiguang.connect.ReportRequest), which no registry serves:
// the app, device, network and location fields the probe sends, with the hosts it prefers, as JSON text.
package cn.jiguang.connect;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.Set;

public final class ReportRequest {
    private final JSONObject json = new JSONObject();

    public ReportRequest(int netKey, String appKey, String sdkVersion, long deviceTime, String mccMnc,
                         double latitude, double longitude, long timestamp) {
        try {
            json.put("netKey", netKey);
            json.put("appKey", appKey);
            json.put("sdkVersion", sdkVersion);
            json.put("deviceTime", deviceTime);
            json.put("mccMnc", mccMnc);
            json.put("latitude", latitude);
            json.put("longitude", longitude);
            json.put("timestamp", timestamp);
        } catch (Exception ignored) {
        }
    }

    public ReportRequest withHosts(Set<String> hosts) {
        try {
            json.put("hosts", new JSONArray(hosts));
        } catch (Exception ignored) {
        }
        return this;
    }

    @Override
    public String toString() {
        return json.toString();
    }
}
