package app.telemetry;

import android.content.ContentValues;
import android.database.Cursor;
import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class PageRecord extends DataRecord {
    public long durationMillis; //=sec*1000
    long timestamp;
    int rate;
    String appVersion;

    @Override
    protected String[] getColumns() {
        return null;
    }

    @Override
    public DataRecord fromCursor(Cursor cursor) {
        Logger2.logError(null);
        return this;
    }

    @Override
    protected void fillContentValues(ContentValues values) {
        Logger2.logError(null);
    }

    @Override
    protected void fillJson(JSONObject json) {
        Logger2.logError(null);
    }

    @Override
    protected JSONObject toJsonData() throws JSONException {
        JSONObject json = new JSONObject();
        json.put(StringDecryptor.decode(""), createdAt);
        json.put(StringDecryptor.decode(""), sequence);
        json.put(StringDecryptor.decode(""), label);
        json.put(StringDecryptor.decode(""), timestamp);
        json.put(StringDecryptor.decode(""), durationMillis / 1000);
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
        Logger2.logError(null);
        return this;
    }

    @Override
    String getEventName() {
        return StringDecryptor.decode("");
    }

    @Override
    protected String getDetailTag() {
        return super.getDetailTag() + StringDecryptor.decode("") + durationMillis;
    }
}
