/*
 * Holds a telemetry record that pairs a key with a JSON payload kept as its string form. The row
 * and flat storage forms carry the payload text unchanged. The output form instead spreads the
 * payload's entries into the top-level object beside the record fields. The inherited common
 * fields are handled the same way as in the other record types.
 */
package app.telemetry;

import android.content.ContentValues;
import android.database.Cursor;
import android.text.TextUtils;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class PayloadRecord extends DataRecord {
    /**
     * The payload is turned into a string at once, so later changes to the passed object do not
     * reach the record. A null payload throws NullPointerException.
     */
    public PayloadRecord(String key, JSONObject payload) {
        this.key = key;
        payloadJson = payload.toString();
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
                StringDecryptor.decode("")
        };
    }

    @Override
    public DataRecord fromCursor(Cursor cursor) {
        // Positional read of indices 0 to 5: the payload text sits at 4, before the key at 5, and
        // the query must return the columns in that order.
        createdAt = cursor.getLong(0);
        sequence = cursor.getLong(1);
        label = cursor.getString(2);
        eventName = cursor.getString(3);
        payloadJson = cursor.getString(4);
        key = cursor.getString(5);
        return this;
    }

    @Override
    protected void fillContentValues(ContentValues values) {
        // Writes the same six values in the same order that fromCursor expects to read back.
        values.put(StringDecryptor.decode(""), createdAt);
        values.put(StringDecryptor.decode(""), sequence);
        values.put(StringDecryptor.decode(""), label);
        values.put(StringDecryptor.decode(""), eventName);
        values.put(StringDecryptor.decode(""), payloadJson);
        values.put(StringDecryptor.decode(""), key);
    }

    @Override
    protected void fillJson(JSONObject jsonObject) throws JSONException {
        jsonObject.put(StringDecryptor.decode(""), createdAt);
        jsonObject.put(StringDecryptor.decode(""), sequence);
        jsonObject.put(StringDecryptor.decode(""), label);
        jsonObject.put(StringDecryptor.decode(""), eventName);
        jsonObject.put(StringDecryptor.decode(""), payloadJson);
        jsonObject.put(StringDecryptor.decode(""), key);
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

        // The key is written before the merge, so a payload entry with the same name replaces it.
        // For example, if the fields give a:1 and the payload is a:2, b:3, the result holds a:2
        // and b:3 and one warning is logged, for a.
        json.put(StringDecryptor.decode(""), key);
        try {
            // Merge the payload's entries into the result; payload values win on key clashes
            JSONObject payload = new JSONObject(payloadJson);
            Iterator iterator = payload.keys();
            while (iterator.hasNext()) {
                String key = (String) iterator.next();
                Object value = payload.get(key);
                Object old = json.opt(key);
                // opt returns null for an absent key, so the warning fires only for a real clash.
                if (old != null) {
                    Logger2.warn(StringDecryptor.decode(""), null);
                }

                json.put(key, value);
            }
        } catch (Exception e) {
            // Any failure, such as payload text that cannot be parsed, is only logged. The object
            // is still returned with the record fields and any entries merged before the failure.
            Logger2.error(StringDecryptor.decode(""), e);
        }

        return json;
    }

    @Override
    protected DataRecord parseJson(JSONObject jsonObject) {
        // Missing keys fall back to 0 or null; the payload text is restored as a string and not
        // parsed here.
        createdAt = jsonObject.optLong(StringDecryptor.decode(""), 0);
        sequence = jsonObject.optLong(StringDecryptor.decode(""), 0);
        label = jsonObject.optString(StringDecryptor.decode(""), null);
        eventName = jsonObject.optString(StringDecryptor.decode(""), null);
        payloadJson = jsonObject.optString(StringDecryptor.decode(""), null);
        key = jsonObject.optString(StringDecryptor.decode(""), null);
        return this;
    }

    @Override
    String getEventName() {
        return StringDecryptor.decode("");
    }

    @Override
    protected String getDetailTag() {
        // Concatenation wraps the payload text and the key in fixed pieces of text; a null value
        // appears as the text null.
        return StringDecryptor.decode("") + payloadJson + StringDecryptor.decode("") + key;
    }

    private String key;
    private String payloadJson;
}
