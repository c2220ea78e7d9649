/*
 * Base for telemetry records that can be written to a database row, to JSON for upload, and read
 * back from either. Subclasses supply the column list, the JSON encoding and decoding, cursor
 * reading and the event name. The shared code wraps these calls with buffer reuse, date formatting
 * and error logging. Copies come from a shallow Object.clone. fromJson rebuilds a record by
 * copying a registered prototype and then parsing into the copy.
 */
package app.telemetry;

import android.content.ContentValues;
import android.database.Cursor;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class DataRecord implements Cloneable {
    /**
     * Shared by every record through formatTime.
     */
    private static final SimpleDateFormat dateFormat = new SimpleDateFormat(StringDecryptor.decode(""), Locale.US);

    public String eventName;
    public long createdAt;
    String formattedTime;
    public String extra;
    public String label;
    public long sequence;
    public String sessionName;

    public DataRecord() {
        // Creation time defaults to construction time; subclasses or parsers may overwrite it.
        this.createdAt = System.currentTimeMillis();
    }

    @Override
    public Object clone() {
        return copy();
    }

    public static String formatTime(long time) {
        return dateFormat.format(new Date(time));
    }

    /**
     * A passed-in buffer is cleared first so keys from an earlier record cannot leak into this
     * one.
     */
    final ContentValues toContentValues(ContentValues contentValues) {
        if (contentValues == null) {
            contentValues = new ContentValues();
        } else {
            contentValues.clear();
        }
        fillContentValues(contentValues);
        return contentValues;
    }

    /**
     * Returns null when a subclass reports no columns.
     */
    final String buildCreateTableSql() {
        String[] columns = getColumns();
        if (columns == null) {
            return null;
        }
        StringBuilder sql = new StringBuilder(128);
        sql.append(StringDecryptor.decode("")).append(getEventName()).append(StringDecryptor.decode(""));
        // columns alternates name and type, so its length must be even. For example,
        // {"a","INTEGER","b","TEXT"} yields two pairs.
        for (int i = 0; i < columns.length; i += 2) {
            sql.append(columns[i]).append(" ").append(columns[i + 1]).append(StringDecryptor.decode(""));
        }
        // Drops the separator written after the final column.
        sql.delete(sql.length() - 1, sql.length());
        sql.append(StringDecryptor.decode(""));
        return sql.toString();
    }

    /**
     * The event name is written before the subclass fields. On JSONException the partly filled
     * object is still returned.
     */
    public final JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {
            json.put(StringDecryptor.decode(""), getEventName());
            fillJson(json);
            return json;
        } catch (JSONException e) {
            Logger2.logError(e);
            return json;
        }
    }

    final JSONObject prepareJson() {
        JSONObject data = null;
        try {
            // formattedTime is set before toJsonData so subclasses can read it. The method returns
            // null if encoding fails.
            this.formattedTime = formatTime(this.createdAt);
            data = toJsonData();
        } catch (JSONException e) {
            Logger2.logError(e);
        }
        return data;
    }

    public static DataRecord fromJson(String jsonStr) {
        try {
            JSONObject json = new JSONObject(jsonStr);
            // The registry maps a name to a prototype, which is copied before parsing so the
            // prototype is never changed. An unknown name throws inside the try, and the result is
            // null.
            return EventStore.registry.get(json.optString(StringDecryptor.decode(""), "")).copy().parseJson(json);
        } catch (Throwable th) {
            Logger2.logError(th);
            return null;
        }
    }

    /**
     * This is a shallow copy, so object fields are shared with the source.
     */
    public DataRecord copy() {
        try {
            return (DataRecord) super.clone();
        } catch (CloneNotSupportedException e) {
            Logger2.logError(e);
            return null;
        }
    }

    @Override
    public String toString() {
        if (!Logger2.debugEnabled) {
            return super.toString();
        }
        String baseInfo;
        String name = getEventName();
        // The simple class name is appended only when it differs from the event name, ignoring
        // case.
        if (!getClass().getSimpleName().equalsIgnoreCase(name)) {
            name = name + StringDecryptor.decode("") + getClass().getSimpleName();
        }
        String key = this.label;
        if (key != null) {
            // The label is cut at the first occurrence of the marker; a null label falls back to a
            // fixed text.
            int index = key.indexOf(StringDecryptor.decode(""));
            if (index >= 0) {
                key = key.substring(0, index);
            }
        } else {
            key = StringDecryptor.decode("");
        }
        baseInfo = StringDecryptor.decode("");
        return baseInfo + name + StringDecryptor.decode("") + getDetailTag() + StringDecryptor.decode("") + key + StringDecryptor.decode("") + this.createdAt + StringDecryptor.decode("");
    }

    protected String getDetailTag() {
        return StringDecryptor.decode("") + this.label;
    }

    protected abstract JSONObject toJsonData() throws JSONException;

    protected abstract DataRecord parseJson(JSONObject json);

    public abstract DataRecord fromCursor(Cursor cursor);

    protected abstract void fillContentValues(ContentValues contentValues);

    protected abstract void fillJson(JSONObject json) throws JSONException;

    protected abstract String[] getColumns();

    abstract String getEventName();
}
