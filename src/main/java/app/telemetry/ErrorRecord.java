/*
 * Carries one error entry (message, name, duration, level) alongside the shared DataRecord fields,
 * and converts it between a database row, a flat JSON object and a nested upload JSON. fromCursor
 * and fillContentValues use the same field order, so a row written by one is read back by the
 * other. parseJson reads what fillJson writes, except eventName. toJsonData nests message, name
 * and level in a detail object built by toDetailJson.
 */
package app.telemetry;

import android.content.ContentValues;
import android.database.Cursor;
import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class ErrorRecord extends DataRecord {
    public String message;
    public String name;
    public long duration;
    public int level;

    @Override
    protected String[] getColumns() {
        return new String[]{StringDecryptor.decode(""), StringDecryptor.decode(""), StringDecryptor.decode(""), StringDecryptor.decode(""), StringDecryptor.decode(""), StringDecryptor.decode(""), StringDecryptor.decode(""), StringDecryptor.decode(""), StringDecryptor.decode(""), StringDecryptor.decode(""), StringDecryptor.decode(""), StringDecryptor.decode(""), StringDecryptor.decode(""), StringDecryptor.decode(""), StringDecryptor.decode(""), StringDecryptor.decode("")};
    }

    @Override
    public DataRecord fromCursor(Cursor cursor) {
        // Positions 0 to 7 follow the order in which fillContentValues puts the values; reordering
        // either side shifts every field after the change.
        createdAt = cursor.getLong(0);
        sequence = cursor.getLong(1);
        label = cursor.getString(2);
        eventName = cursor.getString(3);
        message = cursor.getString(4);
        name = cursor.getString(5);
        duration = cursor.getLong(6);
        level = cursor.getInt(7);
        return this;
    }

    @Override
    protected void fillContentValues(ContentValues values) {
        values.put(StringDecryptor.decode(""), createdAt);
        values.put(StringDecryptor.decode(""), sequence);
        values.put(StringDecryptor.decode(""), label);
        values.put(StringDecryptor.decode(""), eventName);
        values.put(StringDecryptor.decode(""), message);
        values.put(StringDecryptor.decode(""), name);
        values.put(StringDecryptor.decode(""), duration);
        values.put(StringDecryptor.decode(""), level);
    }

    @Override
    protected void fillJson(JSONObject json) throws JSONException {
        json.put(StringDecryptor.decode(""), message);
        json.put(StringDecryptor.decode(""), name);
        json.put(StringDecryptor.decode(""), duration);
        json.put(StringDecryptor.decode(""), createdAt);
        json.put(StringDecryptor.decode(""), label);
        json.put(StringDecryptor.decode(""), sequence);
        json.put(StringDecryptor.decode(""), level);
    }

    @Override
    protected DataRecord parseJson(JSONObject json) {
        // Missing keys fall back to 0 for numbers and null for strings; eventName is not read
        // here, so it keeps whatever value the record already held.
        createdAt = json.optLong(StringDecryptor.decode(""), 0);
        sequence = json.optLong(StringDecryptor.decode(""), 0);
        label = json.optString(StringDecryptor.decode(""), null);
        message = json.optString(StringDecryptor.decode(""), null);
        name = json.optString(StringDecryptor.decode(""), null);
        duration = json.optLong(StringDecryptor.decode(""), 0);
        level = json.optInt(StringDecryptor.decode(""), 0);
        return this;
    }

    @Override
    protected JSONObject toJsonData() throws JSONException {
        JSONObject json = new JSONObject();
        json.put(StringDecryptor.decode(""), createdAt);
        json.put(StringDecryptor.decode(""), sequence);
        json.put(StringDecryptor.decode(""), label);
        // An empty or null eventName is left out of the object rather than written as an empty
        // value.
        if (!TextUtils.isEmpty(eventName)) {
            json.put(StringDecryptor.decode(""), eventName);
        }
        json.put(StringDecryptor.decode(""), StringDecryptor.decode(""));
        json.put(StringDecryptor.decode(""), 1);
        // duration is not part of this nested detail object; only message, name and level go into
        // it.
        JSONObject dataJson = toDetailJson();
        json.put(StringDecryptor.decode(""), dataJson);
        json.put(StringDecryptor.decode(""), formattedTime);
        return json;
    }

    private JSONObject toDetailJson() throws JSONException {
        JSONObject json = new JSONObject();
        json.put(StringDecryptor.decode(""), message);
        json.put(StringDecryptor.decode(""), name);
        json.put(StringDecryptor.decode(""), level);
        return json;
    }

    @Override
    String getEventName() {
        return StringDecryptor.decode("");
    }

    public boolean isUnknown() {
        // A duration of -1 marks the entry as unknown; any other value, including 0, does not.
        return (duration == -1);
    }

    public boolean isCrash() {
        // message must be non-null here, because contains is called on it directly.
        return message.contains(StringDecryptor.decode(""));
    }

    @Override
    protected String getDetailTag() {
        // Appends message and duration to the parent's tag, so two entries that differ only in
        // these fields give different tags.
        return super.getDetailTag() + StringDecryptor.decode("") + message + StringDecryptor.decode("") + duration;
    }
}
