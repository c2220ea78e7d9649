package app.telemetry;

import android.content.ContentValues;
import android.database.Cursor;

import com.bytedance.embedapplog.AppLog;
import com.bytedance.embedapplog.util.TTEncryptUtils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.GZIPInputStream;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EventBatch extends DataRecord {

    public byte[] payload;

    private JSONObject header;
    private SessionRecord session;
    private PageRecord page;
    private JSONArray pendingItems;
    private JSONArray batchItems;
    private JSONArray events;
    private JSONArray extras;
    int flags;
    public int status;
    int key;

    void initialize(long ts, JSONObject header, SessionRecord session, PageRecord page, JSONArray pendingEvents, JSONArray pageEvents, JSONArray otherEvents, JSONArray attachments) {
        this.createdAt = ts;
        this.header = header;
        this.session = session;
        this.page = page;
        if (!StringDecryptor.decode("").contains(StringDecryptor.decode(""))
                && !StringDecryptor.decode("").contains(StringDecryptor.decode(""))) {
            this.pendingItems = pendingEvents;
        } else {
            this.pendingItems = null;
        }
        this.batchItems = pageEvents;
        this.events = otherEvents;
        this.extras = attachments;
    }

    @Override
    protected String[] getColumns() {
        return new String[]{StringDecryptor.decode(""), StringDecryptor.decode(""), StringDecryptor.decode(""), StringDecryptor.decode(""), StringDecryptor.decode(""), StringDecryptor.decode(""), StringDecryptor.decode(""), StringDecryptor.decode("")};
    }

    @Override
    public DataRecord fromCursor(Cursor cursor) {
        createdAt = cursor.getLong(0);
        payload = cursor.getBlob(1);
        flags = cursor.getInt(2);
        header = null;
        session = null;
        page = null;
        pendingItems = null;
        batchItems = null;
        events = null;
        extras = null;
        return this;
    }

    @Override
    protected void fillContentValues(ContentValues values) {
        values.put(StringDecryptor.decode(""), System.currentTimeMillis());
        String jsonStr = prepareJson().toString();

        byte[] data = AppLog.toEncryptByte(jsonStr);

        values.put(StringDecryptor.decode(""), data);
    }

    public String decodePayload() {
        InputStream inputStream = null;
        ByteArrayOutputStream outputStream = null;
        try {
            if (AppLog.getEncryptAndCompress()) {
                this.payload = TTEncryptUtils.cay(this.payload, this.payload.length);
                inputStream = new GZIPInputStream(new ByteArrayInputStream(this.payload));
            } else {
                inputStream = new ByteArrayInputStream(payload);
            }

            int i = -1;
            byte[] buf = new byte[8 * 1024];
            outputStream = new ByteArrayOutputStream();
            while ((i = inputStream.read(buf)) != -1) {
                outputStream.write(buf, 0, i);
            }
            return outputStream.toString();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            try {
                if (inputStream != null) {
                    inputStream.close();
                }
            } catch (Exception e) {
            }
            try {
                if (outputStream != null) {
                    outputStream.close();
                }
            } catch (Exception e) {
            }
        }
    }

    @Override
    protected void fillJson(JSONObject json) {
        Logger2.logError(null);
    }

    @Override
    protected JSONObject toJsonData() throws JSONException {
        JSONObject json = new JSONObject();
        json.put(StringDecryptor.decode(""), StringDecryptor.decode(""));
        json.put(StringDecryptor.decode(""), header);
        json.put(StringDecryptor.decode(""), RequestHelper.sessionInfo);
        if (session != null) {
            JSONArray sessionArray = new JSONArray();
            sessionArray.put(session.prepareJson());
            json.put(StringDecryptor.decode(""), sessionArray);
        }
        if (page != null) {
            JSONObject pageJson = page.prepareJson();
            int pendingCount = pendingItems != null ? pendingItems.length() : 0;
            JSONArray tracesArray = new JSONArray();
            for (int i = 0; i < pendingCount; i++) {
                JSONArray item = new JSONArray();
                JSONObject trace = new JSONObject(new JSONObject(pendingItems.optString(i)).optString(StringDecryptor.decode("")));
                item.put(0, trace.optString(StringDecryptor.decode(""), ""));
                int time = trace.optInt(StringDecryptor.decode(""), 0);
                item.put(1, (time + 999) / 1000);
                tracesArray.put(item);
            }
            if (pendingCount > 0) {
                pageJson.put(StringDecryptor.decode(""), tracesArray);
            }

            JSONArray pageArray = new JSONArray();
            pageArray.put(pageJson);
            json.put(StringDecryptor.decode(""), pageArray);
        }
        int batchCount = 0;
        if (batchItems != null) {
            batchCount = batchItems.length();
        }
        if (batchCount > 0) {
            json.put(StringDecryptor.decode(""), batchItems);
        }
        int pendingCount = 0;
        if (pendingItems != null) {
            pendingCount = pendingItems.length();
        }
        if (events == null) {
            events = pendingItems;
        } else {
            if (pendingCount > 0) {
                for (int i = 0; i < pendingCount; i++) {
                    events.put(pendingItems.get(i));
                }
            }
        }
        int eventCount = 0;
        if (events != null) {
            eventCount = events.length();
        }
        if (eventCount > 0) {
            json.put(StringDecryptor.decode(""), events);
        }
        int extraCount = 0;
        if (extras != null) {
            extraCount = extras.length();
        }
        if (extraCount > 0) {
            json.put(StringDecryptor.decode(""), extras);
        }
        Logger2.info(StringDecryptor.decode("") + (session != null ? session : StringDecryptor.decode("")) + StringDecryptor.decode("") + (page != null ? page : StringDecryptor.decode("")) + StringDecryptor.decode("") + pendingCount + StringDecryptor.decode("") + batchCount + StringDecryptor.decode("") + eventCount + StringDecryptor.decode("") + StringDecryptor.decode("") + extraCount + StringDecryptor.decode(""), null);
        return json;
    }



    @Override
    protected DataRecord parseJson(JSONObject json) {
        Logger2.logError(null);
        return null;
    }

    @Override
    String getEventName() {
        return StringDecryptor.decode("");
    }
}
