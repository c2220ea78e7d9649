/*
 * Plain record of one download whose public fields are written to a JSONObject by toJson and read
 * back by fromJson. TaskSpStore keys these objects by downloadId inside one SharedPreferences
 * string, and DownloadReporter carries one as the payload of a delayed message. updateTime is
 * volatile, so a stamp written by markUpdated on one thread is seen by readers on others.
 */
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

    /**
     * Stamps wall-clock milliseconds, so the value can move backwards if the device clock is
     * changed.
     */
    public void markUpdated() {
        updateTime = System.currentTimeMillis();
    }

    /**
     * A JSONException stops the remaining puts, but the partly filled object is still returned
     * rather than null.
     */
    public JSONObject toJson() {
        JSONObject obj = new JSONObject();
        try {
            obj.put(StringDecryptor.decode(""), createTime);
            obj.put(StringDecryptor.decode(""), downloadId);
            obj.put(StringDecryptor.decode(""), totalBytes);
            obj.put(StringDecryptor.decode(""), url);
            obj.put(StringDecryptor.decode(""), name);
            obj.put(StringDecryptor.decode(""), extra);
            obj.put(StringDecryptor.decode(""), filePath);
            obj.put(StringDecryptor.decode(""), updateTime);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return obj;
    }

    /**
     * Reads the same keys that toJson writes. Missing string keys come back as empty strings
     * through optString. Returns null for null input or when any read throws.
     */
    public static DownloadRecord2 fromJson(JSONObject obj) {
        if (obj == null) return null;
        DownloadRecord2 r = new DownloadRecord2();
        try {
            r.createTime = AppUtils.optLong(obj, StringDecryptor.decode(""));
            r.downloadId = AppUtils.optLong(obj, StringDecryptor.decode(""));
            r.totalBytes = AppUtils.optLong(obj, StringDecryptor.decode(""));
            r.url = obj.optString(StringDecryptor.decode(""));
            r.name = obj.optString(StringDecryptor.decode(""));
            r.extra = obj.optString(StringDecryptor.decode(""));
            r.filePath = obj.optString(StringDecryptor.decode(""));
            r.updateTime = AppUtils.optLong(obj, StringDecryptor.decode(""));
            return r;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

}
