// Stand-in for JPush core's record of one connection attempt (cn.jiguang.connect.ProbeRecord), which no registry
// serves: the fields the probe fills, kept as JSON in the core's preferences.
package cn.jiguang.connect;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.LinkedList;

public final class ProbeRecord {
    public String appKey;
    public int type;
    public HostPort target;
    public long startTime;
    public long endTime;
    public int status;
    public int networkType;
    public long deviceTime;
    public double latitude;
    public double longitude;
    public long timestamp;

    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {
            json.put("appKey", appKey);
            json.put("type", type);
            json.put("target", target == null ? null : target.toString());
            json.put("startTime", startTime);
            json.put("endTime", endTime);
            json.put("status", status);
            json.put("networkType", networkType);
            json.put("deviceTime", deviceTime);
            json.put("latitude", latitude);
            json.put("longitude", longitude);
            json.put("timestamp", timestamp);
        } catch (Exception ignored) {
        }
        return json;
    }

    public static LinkedList<ProbeRecord> parseRecords(String text) {
        LinkedList<ProbeRecord> records = new LinkedList<ProbeRecord>();
        if (text == null || text.isEmpty()) {
            return records;
        }
        try {
            JSONArray array = new JSONArray(text);
            for (int i = 0; i < array.length(); i++) {
                JSONObject json = array.getJSONObject(i);
                ProbeRecord record = new ProbeRecord();
                record.appKey = json.optString("appKey", null);
                record.type = json.optInt("type");
                record.target = HostPort.parse(json.optString("target", null));
                record.startTime = json.optLong("startTime");
                record.endTime = json.optLong("endTime");
                record.status = json.optInt("status");
                record.networkType = json.optInt("networkType");
                record.deviceTime = json.optLong("deviceTime");
                record.latitude = json.optDouble("latitude", 200.0);
                record.longitude = json.optDouble("longitude", 200.0);
                record.timestamp = json.optLong("timestamp");
                records.add(record);
            }
        } catch (Exception ignored) {
        }
        return records;
    }
}
