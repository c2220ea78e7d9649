package app.telemetry;

import org.json.JSONException;
import org.json.JSONObject;

public class DownloadRecord2 {

    public long createTime;
    public long downloadId;

    public String url;
    public String name;
    public String extra;
    public String filePath;

    public long totalBytes;

    /**
     * update 时间
     */
    public volatile long updateTime;

    public DownloadRecord2() {
    }

    public DownloadRecord2(long createTime, long downloadId, long totalBytes, String url, String name, String extra, String filePath) {
        this.createTime = createTime;
        this.downloadId = downloadId;
        this.totalBytes = totalBytes;
        this.url = url;
        this.name = name;
        this.extra = extra;
        this.filePath = filePath;
    }

    public void markUpdated() {
        updateTime = System.currentTimeMillis();
    }

    public JSONObject toJson() {
        JSONObject obj = new JSONObject();
        try {
            obj.put(StringDecoder.decode(""), createTime);
            obj.put(StringDecoder.decode(""), downloadId);
            obj.put(StringDecoder.decode(""), totalBytes);
            obj.put(StringDecoder.decode(""), url);
            obj.put(StringDecoder.decode(""), name);
            obj.put(StringDecoder.decode(""), extra);
            obj.put(StringDecoder.decode(""), filePath);
            obj.put(StringDecoder.decode(""), updateTime);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return obj;
    }

    public static DownloadRecord2 fromJson(JSONObject obj) {
        if (obj == null) return null;
        DownloadRecord2 r = new DownloadRecord2();
        try {
            r.createTime = AppUtils.optLong(obj, StringDecoder.decode(""));
            r.downloadId = AppUtils.optLong(obj, StringDecoder.decode(""));
            r.totalBytes = AppUtils.optLong(obj, StringDecoder.decode(""));
            r.url = obj.optString(StringDecoder.decode(""));
            r.name = obj.optString(StringDecoder.decode(""));
            r.extra = obj.optString(StringDecoder.decode(""));
            r.filePath = obj.optString(StringDecoder.decode(""));
            r.updateTime = AppUtils.optLong(obj, StringDecoder.decode(""));
            return r;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

}
