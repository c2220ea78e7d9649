/*
 * Holds one telemetry record made of a scheme, a host, a path, a start and end range and a JSON
 * string, and moves it between three forms. The forms are a database row (fromCursor and
 * fillContentValues), a flat JSON object for storage (fillJson and parseJson), and an output JSON
 * object (toJsonData). The common fields createdAt, sequence, label, eventName, sessionName, extra
 * and formattedTime are not declared here, so they come from DataRecord. Each writer and its
 * matching reader must keep the same keys and order, or a stored record comes back with fields at
 * their defaults.
 */
package app.telemetry;

import android.content.ContentValues;
import android.database.Cursor;
import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class HostPathRecord extends DataRecord {
    /**
     * Sets only this class's own five values; the inherited common fields are not assigned here.
     */
    public HostPathRecord(String scheme, String host, String path, long start, long end, String json) {
        this.scheme = scheme;
        this.host = host;
        this.path = path;
        this.rangeStart = start;
        this.rangeEnd = end;
        this.extraJson = json;
    }

    /**
     * Leaves the own fields at Java defaults (null and 0) so that fromCursor or parseJson can fill
     * a blank instance and return it.
     */
    HostPathRecord() {

    }

    @Override
    protected String[] getColumns() {
        // A new array is built on every call, so a caller that changes the returned array does not
        // affect later calls.
        return new String[] {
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
                StringDecryptor.decode(""),
                StringDecryptor.decode(""),
                StringDecryptor.decode(""),
                StringDecryptor.decode(""),
                StringDecryptor.decode(""),
                StringDecryptor.decode(""),
                StringDecryptor.decode(""),
        };
    }

    @Override
    public DataRecord fromCursor(Cursor cursor) {
        // Reads by position, so the cursor must hold the columns in exactly this order, from
        // createdAt at index 0 to extra at index 11, with the range bounds at 6 and 7.
        createdAt = cursor.getLong(0);
        sequence = cursor.getLong(1);
        label = cursor.getString(2);
        eventName = cursor.getString(3);
        scheme = cursor.getString(4);
        host = cursor.getString(5);
        rangeStart = cursor.getInt(6);
        rangeEnd = cursor.getInt(7);
        extraJson = cursor.getString(8);
        path = cursor.getString(9);
        sessionName = cursor.getString(10);
        extra = cursor.getString(11);
        // Fills this instance and returns it, so a reader can be chained straight after the
        // no-argument constructor.
        return this;
    }

    @Override
    protected void fillContentValues(ContentValues values) {
        // Writes the same twelve values that fromCursor reads back; the keys must name the columns
        // the query later returns at indices 0 to 11.
        values.put(StringDecryptor.decode(""), createdAt);
        values.put(StringDecryptor.decode(""), sequence);
        values.put(StringDecryptor.decode(""), label);
        values.put(StringDecryptor.decode(""), eventName);
        values.put(StringDecryptor.decode(""), scheme);
        values.put(StringDecryptor.decode(""), host);
        values.put(StringDecryptor.decode(""), rangeStart);
        values.put(StringDecryptor.decode(""), rangeEnd);
        values.put(StringDecryptor.decode(""), extraJson);
        values.put(StringDecryptor.decode(""), path);
        values.put(StringDecryptor.decode(""), sessionName);
        values.put(StringDecryptor.decode(""), extra);
    }

    @Override
    protected void fillJson(JSONObject jsonObject) throws JSONException {
        // In the storage form extraJson stays a plain string rather than a parsed object, so
        // parseJson can restore the exact text. JSONObject.put with a null value removes the key,
        // so a null field is simply absent.
        jsonObject.put(StringDecryptor.decode(""), createdAt);
        jsonObject.put(StringDecryptor.decode(""), sequence);
        jsonObject.put(StringDecryptor.decode(""), label);
        jsonObject.put(StringDecryptor.decode(""), eventName);
        jsonObject.put(StringDecryptor.decode(""), scheme);
        jsonObject.put(StringDecryptor.decode(""), host);
        jsonObject.put(StringDecryptor.decode(""), rangeStart);
        jsonObject.put(StringDecryptor.decode(""), rangeEnd);
        jsonObject.put(StringDecryptor.decode(""), extraJson);
        jsonObject.put(StringDecryptor.decode(""), path);
        jsonObject.put(StringDecryptor.decode(""), sessionName);
        jsonObject.put(StringDecryptor.decode(""), extra);
    }

    @Override
    protected JSONObject toJsonData() throws JSONException {
        // Start from the stored extra JSON, if any, and add the record fields on top
        JSONObject json = null;
        // An empty or null extraJson leaves json null and falls through to a fresh object.
        // Non-empty text that is not valid JSON makes the constructor throw JSONException, which
        // leaves this method.
        if (!TextUtils.isEmpty(extraJson)) {
            json = new JSONObject(extraJson);
        }

        if (json == null) {
            json = new JSONObject();
        }

        // The record fields are put after the extra JSON is loaded, so a key that exists in both
        // ends with the record's value.
        json.put(StringDecryptor.decode(""), createdAt);
        json.put(StringDecryptor.decode(""), sequence);
        json.put(StringDecryptor.decode(""), label);
        // eventName, sessionName and extra are left out entirely when null or empty, rather than
        // written as empty values.
        if (!TextUtils.isEmpty(eventName)) {
            json.put(StringDecryptor.decode(""), eventName);
        }

        json.put(StringDecryptor.decode(""), scheme);
        json.put(StringDecryptor.decode(""), host);
        json.put(StringDecryptor.decode(""), rangeStart);
        json.put(StringDecryptor.decode(""), rangeEnd);
        json.put(StringDecryptor.decode(""), path);
        // formattedTime is never assigned in this class; its value depends on how the inherited
        // field is set elsewhere.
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
        // A missing key falls back to 0 for numbers and null for strings. A field that fillJson
        // dropped because it was null therefore comes back as null.
        createdAt = jsonObject.optLong(StringDecryptor.decode(""), 0);
        sequence = jsonObject.optLong(StringDecryptor.decode(""), 0);
        label = jsonObject.optString(StringDecryptor.decode(""), null);
        eventName = jsonObject.optString(StringDecryptor.decode(""), null);
        scheme = jsonObject.optString(StringDecryptor.decode(""), null);
        host = jsonObject.optString(StringDecryptor.decode(""), null);
        rangeStart = jsonObject.optLong(StringDecryptor.decode(""), 0);
        rangeEnd = jsonObject.optLong(StringDecryptor.decode(""), 0);
        extraJson = jsonObject.optString(StringDecryptor.decode(""), null);
        path = jsonObject.optString(StringDecryptor.decode(""), null);
        sessionName = jsonObject.optString(StringDecryptor.decode(""), null);
        extra = jsonObject.optString(StringDecryptor.decode(""), null);
        return this;
    }

    @Override
    String getEventName() {
        // Returns a fixed name for this record type, independent of the eventName field read from
        // storage.
        return StringDecryptor.decode("");
    }

    @Override
    protected String getDetailTag() {
        // String concatenation turns a null host or path into the text null, so the tag is never
        // null itself.
        return host + StringDecryptor.decode("") + path;
    }

    public String getHost() {
        return host;
    }

    public String getPath() {
        return path;
    }

    private String scheme;
    private String host;
    private String path;
    /**
     * The bounds are carried through every form as given; nothing here checks that start is not
     * after end.
     */
    private long rangeStart, rangeEnd;
    private String extraJson;
}
