/*
 * Holds a telemetry record identified by a string key, with optional JSON text and a flag that
 * says such JSON belongs to the record. It uses the same three forms as the other record types: a
 * database row, a flat storage JSON object and an output JSON object. When the flag is set but the
 * text is still null, both storage writers first call the fillDefaults hook. This lets a subclass
 * build the JSON just before the record is saved. The output form nests the JSON as an object,
 * where storage keeps it as a string.
 */
package app.telemetry;

import android.content.ContentValues;
import android.database.Cursor;
import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class KeyedJsonRecord extends DataRecord {
    /**
     * The flag and the value are independent: passing true with a null value defers building the
     * JSON to fillDefaults at write time.
     */
    public KeyedJsonRecord(String key, boolean json, String value) {
        this.key = key;
        hasExtra = json;
        extraJson = value;
    }

    @Override
    protected String[] getColumns() {
        return new String[]{
                StringDecryptor.decode(""),
                StringDecryptor.decode(""),
                StringDecryptor.decode(""),
                StringDecryptor.decode(""),
                StringDecryptor.decode(""),
                StringDecryptor.decode(""),
                StringDecryptor.decode(""),
                StringDecryptor.decode(""),
                StringDecryptor.decode(""),
                StringDecryptor.decode(""),
                StringDecryptor.decode(""),
                StringDecryptor.decode(""),
                StringDecryptor.decode(""),
                StringDecryptor.decode(""),
                StringDecryptor.decode(""),
                StringDecryptor.decode(""),
                StringDecryptor.decode(""),
                StringDecryptor.decode("")
        };
    }

    @Override
    public DataRecord fromCursor(Cursor cursor) {
        // Positional read: indices 0 to 8 must match the query's column order. The flag is true
        // only when column 6 holds exactly 1.
        createdAt = cursor.getLong(0);
        sequence = cursor.getLong(1);
        label = cursor.getString(2);
        eventName = cursor.getString(3);
        key = cursor.getString(4);
        extraJson = cursor.getString(5);
        hasExtra = (cursor.getInt(6) == 1);
        sessionName = cursor.getString(7);
        extra = cursor.getString(8);
        return this;
    }

    @Override
    protected void fillContentValues(ContentValues values) {
        values.put(StringDecryptor.decode(""), createdAt);
        values.put(StringDecryptor.decode(""), sequence);
        values.put(StringDecryptor.decode(""), label);
        values.put(StringDecryptor.decode(""), eventName);
        values.put(StringDecryptor.decode(""), key);

        // fillDefaults runs in the middle of the write, so the extraJson put below sees what it
        // produced. A JSONException is only logged and the row is still written, with extraJson
        // possibly still null.
        if (hasExtra && extraJson == null) {
            try {
                fillDefaults();
            } catch (JSONException e) {
                Logger2.logError(e);
            }
        }

        values.put(StringDecryptor.decode(""), extraJson);
        // Stored as 1 or 0, which matches the == 1 test in fromCursor.
        values.put(StringDecryptor.decode(""), hasExtra ? 1 : 0);
        values.put(StringDecryptor.decode(""), sessionName);
        values.put(StringDecryptor.decode(""), extra);
    }

    @Override
    protected void fillJson(JSONObject jsonObject) throws JSONException {
        jsonObject.put(StringDecryptor.decode(""), createdAt);
        jsonObject.put(StringDecryptor.decode(""), sequence);
        jsonObject.put(StringDecryptor.decode(""), label);
        jsonObject.put(StringDecryptor.decode(""), eventName);
        jsonObject.put(StringDecryptor.decode(""), key);

        // Unlike in fillContentValues, a JSONException from the hook is not caught here and ends
        // the whole fillJson call.
        if (hasExtra && extraJson == null) {
            fillDefaults();
        }

        jsonObject.put(StringDecryptor.decode(""), extraJson);
        // Written as a JSON boolean, which parseJson reads back with optBoolean.
        jsonObject.put(StringDecryptor.decode(""), hasExtra);
        jsonObject.put(StringDecryptor.decode(""), sessionName);
        jsonObject.put(StringDecryptor.decode(""), extra);
    }

    @Override
    protected JSONObject toJsonData() throws JSONException {
        JSONObject json = new JSONObject();

        json.put(StringDecryptor.decode(""), createdAt);
        json.put(StringDecryptor.decode(""), sequence);
        json.put(StringDecryptor.decode(""), label);
        if (!TextUtils.isEmpty(eventName)) {
            json.put(StringDecryptor.decode(""), eventName);
        }

        json.put(StringDecryptor.decode(""), key);
        // In the output form the flag appears as the number 1 and is left out entirely when false.
        if (hasExtra) {
            json.put(StringDecryptor.decode(""), 1);
        }

        // fillDefaults is not called here, so a flagged record with null extraJson gets no nested
        // object. Text that is not valid JSON throws JSONException out of this method.
        if (!TextUtils.isEmpty(extraJson)) {
            json.put(StringDecryptor.decode(""), new JSONObject(extraJson));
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
    protected DataRecord parseJson(JSONObject jsonObject) {
        createdAt = jsonObject.optLong(StringDecryptor.decode(""), 0);
        sequence = jsonObject.optLong(StringDecryptor.decode(""), 0);
        label = jsonObject.optString(StringDecryptor.decode(""), null);
        eventName = jsonObject.optString(StringDecryptor.decode(""), null);
        key = jsonObject.optString(StringDecryptor.decode(""), null);
        extraJson = jsonObject.optString(StringDecryptor.decode(""), null);
        // A missing flag defaults to false, so such a record never triggers fillDefaults on a
        // later write.
        hasExtra = jsonObject.optBoolean(StringDecryptor.decode(""), false);
        sessionName = jsonObject.optString(StringDecryptor.decode(""), null);
        extra = jsonObject.optString(StringDecryptor.decode(""), null);
        return this;
    }

    @Override
    String getEventName() {
        return StringDecryptor.decode("");
    }

    // Hook for subclasses to fill extraJson when it is flagged but still missing
    protected void fillDefaults() throws JSONException {
    }

    @Override
    protected String getDetailTag() {
        // May return null when the record was built or read without a key.
        return key;
    }

    public String getKey() {
        return key;
    }

    private String key;
    private boolean hasExtra;
    /**
     * Protected so that a subclass's fillDefaults can assign it; both storage writers read it
     * again after the hook returns.
     */
    protected String extraJson;
}
