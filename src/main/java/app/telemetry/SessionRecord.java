package app.telemetry;

import android.content.ContentValues;
import android.database.Cursor;

import com.bytedance.embedapplog.AppLog;

import org.json.JSONException;
import org.json.JSONObject;

public class SessionRecord extends DataRecord {
    public String sessionId;
    public int type;
    boolean isFlushed;
    volatile boolean running;
    boolean standalone;
    String appVersion;
    String extraData;

    private int status;
    private String eventTag;

    public int successRate;
    private String eventValue;
    private int eventCount;
    private long day;

    SessionRecord() {
    }

    public SessionRecord(String event, String json, int count) {
        this.status = 1;
        this.successRate = AppLog.getSuccRate();
        this.eventTag = event;
        this.eventValue = json;
        this.eventCount = count;
        this.day = SessionCounter.currentDay();
    }

    @Override
    protected String[] getColumns() {
        String[] columns = new String[20];
        columns[0] = StringDecryptor.decode("");
        columns[1] = StringDecryptor.decode("");
        columns[2] = StringDecryptor.decode("");
        columns[3] = StringDecryptor.decode("");
        columns[4] = StringDecryptor.decode("");
        columns[5] = StringDecryptor.decode("");
        columns[6] = StringDecryptor.decode("");
        columns[7] = StringDecryptor.decode("");
        columns[8] = StringDecryptor.decode("");
        columns[9] = StringDecryptor.decode("");
        columns[10] = StringDecryptor.decode("");
        columns[11] = StringDecryptor.decode("");
        columns[12] = StringDecryptor.decode("");
        columns[13] = StringDecryptor.decode("");
        columns[14] = StringDecryptor.decode("");
        columns[15] = StringDecryptor.decode("");
        columns[16] = StringDecryptor.decode("");
        columns[17] = StringDecryptor.decode("");
        columns[18] = StringDecryptor.decode("");
        columns[19] = StringDecryptor.decode("");
        return columns;
    }

    @Override
    public DataRecord fromCursor(Cursor cursor) {
        this.createdAt = cursor.getLong(0);
        this.sequence = cursor.getLong(1);
        this.label = cursor.getString(2);
        this.eventName = cursor.getString(3);
        this.eventTag = cursor.getString(4);
        this.status = cursor.getInt(5);
        this.successRate = cursor.getInt(6);
        this.eventValue = cursor.getString(7);
        this.eventCount = cursor.getInt(8);
        this.day = cursor.getLong(9);
        return this;
    }

    @Override
    protected void fillContentValues(ContentValues values) {
        values.put(StringDecryptor.decode(""), this.createdAt);
        values.put(StringDecryptor.decode(""), this.sequence);
        values.put(StringDecryptor.decode(""), this.label);
        values.put(StringDecryptor.decode(""), this.eventName);
        values.put(StringDecryptor.decode(""), this.eventTag);
        values.put(StringDecryptor.decode(""), this.status);
        values.put(StringDecryptor.decode(""), this.successRate);
        values.put(StringDecryptor.decode(""), this.eventValue);
        values.put(StringDecryptor.decode(""), this.eventCount);
        values.put(StringDecryptor.decode(""), this.day);
    }

    @Override
    protected void fillJson(JSONObject json) throws JSONException {
        json.put(StringDecryptor.decode(""), this.createdAt);
        json.put(StringDecryptor.decode(""), this.sequence);
        json.put(StringDecryptor.decode(""), this.label);
        json.put(StringDecryptor.decode(""), this.eventName);
        json.put(StringDecryptor.decode(""), this.eventTag);
        json.put(StringDecryptor.decode(""), this.status);
        json.put(StringDecryptor.decode(""), this.successRate);
        json.put(StringDecryptor.decode(""), this.eventValue);
        json.put(StringDecryptor.decode(""), this.eventCount);
        json.put(StringDecryptor.decode(""), this.day);
    }

    @Override
    protected JSONObject toJsonData() throws JSONException {
        JSONObject data = new JSONObject();
        data.put(StringDecryptor.decode(""), this.eventTag);
        data.put(StringDecryptor.decode(""), this.status);
        data.put(StringDecryptor.decode(""), this.successRate);
        data.put(StringDecryptor.decode(""), this.eventValue);
        data.put(StringDecryptor.decode(""), this.eventCount);
        return data;
    }

    @Override
    protected DataRecord parseJson(JSONObject json) {
        this.createdAt = json.optLong(StringDecryptor.decode(""), 0L);
        this.sequence = json.optLong(StringDecryptor.decode(""), 0L);
        this.label = json.optString(StringDecryptor.decode(""), null);
        this.eventName = json.optString(StringDecryptor.decode(""), null);
        this.eventTag = json.optString(StringDecryptor.decode(""), null);
        this.status = json.optInt(StringDecryptor.decode(""), 0);
        this.successRate = json.optInt(StringDecryptor.decode(""), 0);
        this.eventValue = json.optString(StringDecryptor.decode(""), null);
        this.eventCount = json.optInt(StringDecryptor.decode(""), 0);
        this.day = json.optLong(StringDecryptor.decode(""), 0L);
        return this;
    }

    @Override
    protected String getDetailTag() {
        return tableName;
    }

    @Override
    String getEventName() {
        return StringDecryptor.decode("");
    }

    static String tableName = StringDecryptor.decode("");
}
