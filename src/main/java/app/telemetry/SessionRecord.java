package app.telemetry;

import android.content.ContentValues;
import android.database.Cursor;
import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class SessionRecord extends DataRecord {
    public String sessionId;
    public int type;
    boolean isFlushed;
    volatile boolean running;

    @Override
    protected String[] getColumns() {
        return new String[]{StringDecryptor.decode(""), StringDecryptor.decode(""), StringDecryptor.decode(""), StringDecryptor.decode(""), StringDecryptor.decode(""), StringDecryptor.decode(""), StringDecryptor.decode(""), StringDecryptor.decode(""), StringDecryptor.decode(""), StringDecryptor.decode(""), StringDecryptor.decode(""), StringDecryptor.decode(""), StringDecryptor.decode(""), StringDecryptor.decode("")};
    }

    @Override
    public DataRecord fromCursor(Cursor cursor) {
        createdAt = cursor.getLong(0);
        sequence = cursor.getLong(1);
        label = cursor.getString(2);
        sessionId = cursor.getString(3);
        type = cursor.getInt(4);
        sessionName = cursor.getString(5);
        extra = cursor.getString(6);
        return this;
    }

    @Override
    protected void fillContentValues(ContentValues values) {
        values.put(StringDecryptor.decode(""), createdAt);
        values.put(StringDecryptor.decode(""), sequence);
        values.put(StringDecryptor.decode(""), label);
        values.put(StringDecryptor.decode(""), sessionId);
        values.put(StringDecryptor.decode(""), type);
        values.put(StringDecryptor.decode(""), sessionName);
        values.put(StringDecryptor.decode(""), extra);
    }

    @Override
    protected void fillJson(JSONObject json) throws JSONException {
        json.put(StringDecryptor.decode(""), createdAt);
        json.put(StringDecryptor.decode(""), sequence);
        json.put(StringDecryptor.decode(""), label);
        json.put(StringDecryptor.decode(""), sessionName);
        json.put(StringDecryptor.decode(""), extra);
    }

    @Override
    protected JSONObject toJsonData() throws JSONException {
        JSONObject json = new JSONObject();
        json.put(StringDecryptor.decode(""), createdAt);
        json.put(StringDecryptor.decode(""), sequence);
        json.put(StringDecryptor.decode(""), label);
        if (isFlushed) {
            json.put(StringDecryptor.decode(""), isFlushed);
        }
        json.put(StringDecryptor.decode(""), formattedTime);
        if (!TextUtils.isEmpty(sessionName)) {
            json.put(StringDecryptor.decode(""), sessionName);
        }
        if (!TextUtils.isEmpty(extra)) {
            json.put(StringDecryptor.decode(""), extra);
        }
        return json;
    }

    @Override
    protected DataRecord parseJson(JSONObject json) {
        createdAt = json.optLong(StringDecryptor.decode(""), 0);
        sequence = json.optLong(StringDecryptor.decode(""), 0);
        label = json.optString(StringDecryptor.decode(""), null);
        sessionName = json.optString(StringDecryptor.decode(""), null);
        extra = json.optString(StringDecryptor.decode(""), null);
        return this;
    }

    @Override
    String getEventName() {
        return StringDecryptor.decode("");
    }
}
