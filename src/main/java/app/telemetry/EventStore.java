package app.telemetry;

import android.app.Application;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;

import com.bytedance.embedapplog.AppLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EventStore {

    private final DbHelper dbHelper;
    private final ConfigManager appInfo;
    private final ConfigStore uploadConfig;
    static final HashMap<String, DataRecord> registry = new HashMap<String, DataRecord>();
    private static int pendingCount = 0;

    private static String countSql = StringDecryptor.decode("") + SessionRecord.tableName + StringDecryptor.decode("")
            + StringDecryptor.decode("")
            + StringDecryptor.decode("") + StringDecryptor.decode("")
            + StringDecryptor.decode("");
    private static String updateCountSql = StringDecryptor.decode("") + SessionRecord.tableName + StringDecryptor.decode("") + StringDecryptor.decode("")
            + StringDecryptor.decode("") + StringDecryptor.decode("")
            + StringDecryptor.decode("")
            + StringDecryptor.decode("") + StringDecryptor.decode("");
    private static String selectUnsentSql = StringDecryptor.decode("") + SessionRecord.tableName + StringDecryptor.decode("")
            + StringDecryptor.decode("") + StringDecryptor.decode("") + StringDecryptor.decode("")
            + StringDecryptor.decode("");
    private static String deleteSql = StringDecryptor.decode("") + SessionRecord.tableName + StringDecryptor.decode("")
            + StringDecryptor.decode("") + StringDecryptor.decode("");

    private String buildSelectSql(DataRecord record, String deviceId, int appId) {
        return StringDecryptor.decode("") + record.getEventName() + StringDecryptor.decode("") +
                StringDecryptor.decode("") + StringDecryptor.decode("") + deviceId + StringDecryptor.decode("")
                + StringDecryptor.decode("") + StringDecryptor.decode("") + appId;
    }

    private String buildDeleteSql(DataRecord record, String deviceId, long maxId) {
        return StringDecryptor.decode("") + record.getEventName() + StringDecryptor.decode("") + StringDecryptor.decode("") + StringDecryptor.decode("")
                + deviceId + StringDecryptor.decode("") + StringDecryptor.decode("")
                + StringDecryptor.decode("") + maxId;
    }

    private String buildRetryUpdateSql(long id, int status) {
        return StringDecryptor.decode("") + status + StringDecryptor.decode("")
                + StringDecryptor.decode("") + StringDecryptor.decode("") + id;
    }

    private static void registerRecord(DataRecord record) {
        registry.put(record.getEventName(), record);
    }

    static {
        registerRecord(new ErrorRecord());
        registerRecord(new HostPathRecord());
        registerRecord(new KeyedJsonRecord(null, false, null));
        registerRecord(new SessionRecord());
        registerRecord(new PageRecord());
        registerRecord(new EventBatch());
        registerRecord(new PayloadRecord("", new JSONObject()));
        registerRecord(new SessionRecord());
    }

    public EventStore(Application context, ConfigManager appInfo, ConfigStore uploadConfig) {
        this.dbHelper = new DbHelper(context, StringDecryptor.decode(""), null, 29);
        this.appInfo = appInfo;
        this.uploadConfig = uploadConfig;
    }

    public boolean saveSession(JSONObject eventData, SessionRecord session, boolean shouldFilter) {
        KeyedJsonRecord kvRecord = (KeyedJsonRecord) registry.get(StringDecryptor.decode(""));
        HostPathRecord pageRecord = (HostPathRecord) registry.get(StringDecryptor.decode(""));
        PayloadRecord metrics = (PayloadRecord) registry.get(StringDecryptor.decode(""));
        EventBatch batch = (EventBatch) registry.get(StringDecryptor.decode(""));
        ContentValues values = new ContentValues();
        SQLiteDatabase db = null;
        try {
            db = dbHelper.getWritableDatabase();
            db.beginTransaction();
            DataRecord[] typeList = new DataRecord[]{pageRecord, kvRecord, metrics};
            JSONArray[] batchList = new JSONArray[typeList.length];
            int i = fillBatches(typeList, 0, db, session.label, batchList);
            if ((batchList[0] != null && batchList[0].length() > 0)
                    || (batchList[1] != null && batchList[1].length() > 0)
                    || (batchList[2] != null && batchList[2].length() > 0)
                    || isUnsent(session, shouldFilter)) {
                long now = System.currentTimeMillis();
                SessionRecord crashSession = null;
                if (isUnsent(session, shouldFilter)) {
                    crashSession = session;
                }
                batch.initialize(now, eventData, crashSession, null, null, batchList[0], batchList[1], batchList[2]);
                values = batch.toContentValues(values);
                db.insert(StringDecryptor.decode(""), null, values);
                if (Logger2.debugEnabled && isUnsent(session, shouldFilter)) {
                    Logger2.debug(StringDecryptor.decode("") + session.label + StringDecryptor.decode("") + shouldFilter, null);
                }
                session.running = true;
            }
            while (i < typeList.length) {
                i = fillBatches(typeList, i, db, session.label, batchList);
                if ((batchList[0] != null && batchList[0].length() > 0)
                        || (batchList[1] != null && batchList[1].length() > 0)
                        || (batchList[2] != null && batchList[2].length() > 0)) {
                    long now = System.currentTimeMillis();
                    batch.initialize(now, eventData, null, null, null, batchList[0], batchList[1], batchList[2]);
                    values = batch.toContentValues(values);
                    db.insert(StringDecryptor.decode(""), null, values);
                }
            }
            db.setTransactionSuccessful();
            return true;
        } catch (Exception e) {
            Logger2.logError(e);
        } finally {
            if (db != null) {
                try {
                    db.endTransaction();
                } catch (Exception exception) {
                    Logger2.logError(exception);
                }
            }
        }
        return false;
    }

    private boolean isUnsent(SessionRecord session, boolean shouldFilter) {
        return !session.running && shouldFilter;
    }

    public boolean persistRecords(JSONObject eventData) {
        SessionRecord sessionData = (SessionRecord) registry.get(StringDecryptor.decode(""));
        PageRecord records = (PageRecord) registry.get(StringDecryptor.decode(""));
        ErrorRecord loadData = (ErrorRecord) registry.get(StringDecryptor.decode(""));
        KeyedJsonRecord kvRecord = (KeyedJsonRecord) registry.get(StringDecryptor.decode(""));
        HostPathRecord hostPathRecord = (HostPathRecord) registry.get(StringDecryptor.decode(""));
        PayloadRecord metrics = (PayloadRecord) registry.get(StringDecryptor.decode(""));
        EventBatch batch = (EventBatch) registry.get(StringDecryptor.decode(""));
        ContentValues values = new ContentValues();
        SQLiteDatabase db = null;
        Cursor cursor = null;
        long minTime = Long.MAX_VALUE;
        long maxTime = Long.MIN_VALUE;
        try {
            db = dbHelper.getWritableDatabase();
            db.beginTransaction();
            cursor = db.rawQuery(StringDecryptor.decode(""), null);
            while (cursor.moveToNext()) {
                sessionData.fromCursor(cursor);
                if (!TextUtils.equals(sessionData.label, EventManager.getDeviceId())) {
                    if (!TextUtils.equals(sessionData.sessionId, appInfo.getStringWithRetry())
                            || sessionData.type != appInfo.getIntWithRetry()) {
                        final JSONObject correctEventData = new JSONObject();
                        MiscUtils.mergeJson(correctEventData, eventData);
                        correctEventData.put(StringDecryptor.decode(""), sessionData.sessionId);
                        correctEventData.put(StringDecryptor.decode(""), sessionData.type);
                        eventData = correctEventData;
                    }
                    if (sessionData.createdAt < minTime) {
                        minTime = sessionData.createdAt;
                    }
                    if (sessionData.createdAt > maxTime) {
                        maxTime = sessionData.createdAt;
                    }
                    JSONArray errorLogs = loadSessionRecords(sessionData, records, loadData, db);
                    DataRecord[] typeList = new DataRecord[]{hostPathRecord, kvRecord, metrics};
                    JSONArray[] batchList = new JSONArray[typeList.length];
                    int i = fillBatches(typeList, 0, db, sessionData.label, batchList);
                    if (errorLogs.length() > 0) {
                        batch.initialize(sessionData.createdAt, eventData, null, records, errorLogs, batchList[0], batchList[1], batchList[2]);
                    } else {
                        sessionData.standalone = true;
                        batch.initialize(sessionData.createdAt, eventData, sessionData, null, null, batchList[0], batchList[1], batchList[2]);
                    }
                    if (Logger2.debugEnabled) {
                        Logger2.debug(StringDecryptor.decode("") + (errorLogs.length() <= 0) + StringDecryptor.decode("") + sessionData.label, null);
                    }
                    values = batch.toContentValues(values);
                    db.insert(StringDecryptor.decode(""), null, values);
                    while (i < typeList.length) {
                        i = fillBatches(typeList, i, db, sessionData.label, batchList);
                        if (batchList[0] != null || batchList[1] != null || batchList[2] != null) {
                            batch.initialize(sessionData.createdAt, eventData, null, null, null, batchList[0], batchList[1], batchList[2]);
                            values = batch.toContentValues(values);
                            db.insert(StringDecryptor.decode(""), null, values);
                        }
                    }
                }
            }
            if (minTime != Long.MAX_VALUE && maxTime != Long.MIN_VALUE) {
                db.execSQL(StringDecryptor.decode(""),
                        new String[]{String.valueOf(minTime), String.valueOf(maxTime)});
            }
            db.setTransactionSuccessful();
            return true;
        } catch (Exception e) {
            Logger2.logError(e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            if (db != null) {
                try {
                    db.endTransaction();
                } catch (Exception exception) {
                    Logger2.logError(exception);
                }
            }
        }
        return false;
    }

    public void reportEvents(Context context, JSONObject eventData) {
        if (!SessionCounter.shouldShow()) {
            return;
        }
        EventBatch batch = (EventBatch) registry.get(StringDecryptor.decode(""));
        long maxId = sendBatch(eventData, batch);
        if (maxId > 0) {
            boolean ret = sendBatch(context, batch);
            if (ret) {
                deleteRecords(maxId);
            } else {
                if (Logger2.debugEnabled) {
                    Logger2.debug(StringDecryptor.decode(""), null);
                }
                SessionCounter.incrementLaunchCount();
            }
        } else {
            SessionCounter.markDay();
        }
    }

    public void reportLaunch(Context context) {
        if (!(pendingCount > 0)) {
            return;
        }
        EventBatch batch = new EventBatch();
        int currentPendingCount = pendingCount;
        SessionRecord record = new SessionRecord(StringDecryptor.decode(""), StringDecryptor.decode(""), currentPendingCount);
        KeyedJsonRecord kvRecord = new KeyedJsonRecord(StringDecryptor.decode(""), true, record.prepareJson().toString());
        if (EventManager.getSessionInfo() != null) {
            EventManager.getSessionInfo().applyTo(kvRecord);
        }
        JSONArray metrics = new JSONArray();
        metrics.put(kvRecord.prepareJson());
        long now = System.currentTimeMillis();
        batch.initialize(now, appInfo.getValidConfig(), null, null, null, null, metrics, null);
        boolean ret = sendBatch(context, batch);
        if (ret) {
            pendingCount -= currentPendingCount;
        }
    }

    private void deleteRecords(long maxId) {
        if (maxId <= 0) {
            return;
        }
        Logger2.debug(StringDecryptor.decode("") + maxId, null);
        SQLiteDatabase db = this.dbHelper.getWritableDatabase();
        db.execSQL(deleteSql, new String[]{String.valueOf(maxId)});
    }

    private boolean sendBatch(Context context, EventBatch batch) {
        String url = RequestUrlBuilder.buildSuccRateUrl(context, appInfo.getValidConfig());
        if (RequestHelper.fetchIdSets(new String[]{url}, AppLog.toEncryptByte(batch.prepareJson().toString()), uploadConfig) == 200) {
            return true;
        }
        return false;
    }

    private long sendBatch(JSONObject eventData, EventBatch batch) {
        StringBuilder phones = (new StringBuilder()).append(StringDecryptor.decode(""));
        long processed = 0;
        SQLiteDatabase db = null;
        SessionRecord sessionRecord = (SessionRecord) registry.get(SessionRecord.tableName);
        JSONArray logs = new JSONArray();
        KeyedJsonRecord kvRecord = new KeyedJsonRecord(StringDecryptor.decode(""), true, null);
        try {
            db = dbHelper.getWritableDatabase();
            db.beginTransaction();
            long day = SessionCounter.currentDay();
            Cursor cursor = db.rawQuery(selectUnsentSql,
                    new String[]{String.valueOf(day), String.valueOf(200)});
            while (cursor.moveToNext()) {
                sessionRecord.fromCursor(cursor);
                JSONObject jsonObject = sessionRecord.prepareJson();
                kvRecord.extraJson = jsonObject.toString();
                if (EventManager.getSessionInfo() != null) {
                    EventManager.getSessionInfo().applyTo(kvRecord);
                }
                if (sessionRecord.createdAt > processed) {
                    processed = sessionRecord.createdAt;
                }
                phones.append(jsonObject.toString());
                phones.append(StringDecryptor.decode(""));
                logs.put(kvRecord.prepareJson());
            }
            phones.append(StringDecryptor.decode(""));
            cursor.close();
            if (Logger2.debugEnabled) {
                Logger2.debug(StringDecryptor.decode("") + phones.toString(), null);
            }
            long now = System.currentTimeMillis();
            batch.initialize(now, eventData, null, null, null, null, logs, null);
            db.setTransactionSuccessful();
        } catch (Exception e) {
            Logger2.logError(e);
        } finally {
            if (db != null) {
                try {
                    db.endTransaction();
                } catch (Exception exception) {
                    Logger2.logError(exception);
                }
            }
        }
        return processed;
    }

    private JSONArray loadSessionRecords(SessionRecord sessionData, PageRecord records, ErrorRecord loadData, SQLiteDatabase db) {
        JSONArray loadList = new JSONArray();
        Cursor cursor = null;
        long maxId = 0;
        boolean needsDelete = false;
        String[] arg = new String[]{sessionData.label};
        try {
            cursor = db.rawQuery(StringDecryptor.decode(""),
                    arg);
            while (cursor.moveToNext()) {
                loadData.fromCursor(cursor);
                if (Logger2.debugEnabled) {
                    Logger2.debug(StringDecryptor.decode("") + arg + StringDecryptor.decode("") + loadData, null);
                }
                if (loadData.isCrash()) {
                    loadList.put(loadData.prepareJson());
                } else {
                    maxId += loadData.duration;
                }
                needsDelete = true;
            }
            if (needsDelete) {
                db.execSQL(StringDecryptor.decode(""), arg);
            }
        } catch (Throwable e) {
            Logger2.logError(e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        if (loadList.length() > 0) {
            if (maxId <= 1000L) {
                maxId = 1000L;
            }
            records.durationMillis = maxId;
            records.label = sessionData.label;
            records.createdAt = sessionData.createdAt;
            records.timestamp = (sessionData.createdAt + maxId) / 1000L;
            records.rate = ConfigProvider.getRate(uploadConfig);
            records.appVersion = sessionData.appVersion;
            records.extra = sessionData.extraData;
        }
        if (Logger2.debugEnabled) {
            Logger2.debug(StringDecryptor.decode("") + records + StringDecryptor.decode("") + loadList.length(), null);
        }
        return loadList;
    }

    // Clears the slots before j, then fills from slot j on until 200 rows in total are read;
    // returns the slot to continue from.
    private int fillBatches(DataRecord[] typeList, int j, SQLiteDatabase db, String deviceId, JSONArray[] batchList) {
        int remaining = 200;
        int k;
        for (k = 0; k < j; k++) {
            batchList[k] = null;
        }
        while (remaining > 0 && k < typeList.length) {
            batchList[k] = queryBatch(db, typeList[k], deviceId, remaining);
            remaining -= batchList[k].length();
            if (remaining > 0) {
                k++;
            }
        }
        return k;
    }

    private JSONArray queryBatch(SQLiteDatabase db, DataRecord typeList, String deviceId, int i) {
        JSONArray jsonArrays = new JSONArray();
        long maxId = 0;
        Cursor cursor = null;
        try {
            cursor = db.rawQuery(buildSelectSql(typeList, deviceId, i), null);
            while (cursor.moveToNext()) {
                typeList.fromCursor(cursor);
                if (Logger2.debugEnabled) {
                    Logger2.debug(StringDecryptor.decode("") + deviceId + StringDecryptor.decode("") + typeList, null);
                }
                jsonArrays.put(typeList.prepareJson());
                if (typeList.createdAt > maxId) {
                    maxId = typeList.createdAt;
                }
            }
            if (maxId > 0) {
                db.execSQL(buildDeleteSql(typeList, deviceId, maxId));
            }
        } catch (Throwable e) {
            Logger2.logError(e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        Logger2.debug(StringDecryptor.decode("") + typeList + StringDecryptor.decode("") + jsonArrays.length() + StringDecryptor.decode("") + maxId, null);
        return jsonArrays;
    }

    public ArrayList<EventBatch> loadRecords() {
        ArrayList<EventBatch> countedRecords = new ArrayList<EventBatch>();
        EventBatch logRecord = (EventBatch) registry.get(StringDecryptor.decode(""));
        Cursor cursor = null;
        try {
            SQLiteDatabase db = dbHelper.getWritableDatabase();
            cursor = db.rawQuery(StringDecryptor.decode(""),
                    null);
            while (cursor.moveToNext()) {
                logRecord = (EventBatch) logRecord.copy();
                logRecord.fromCursor(cursor);
                countedRecords.add(logRecord);
            }
        } catch (Throwable e) {
            Logger2.logError(e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        Logger2.debug(StringDecryptor.decode("") + countedRecords.size() + StringDecryptor.decode("") + countedRecords, null);
        return countedRecords;
    }

    public void updateRecords(ArrayList<EventBatch> deletes, ArrayList<EventBatch> updates) {
        Logger2.debug(StringDecryptor.decode("") + deletes + StringDecryptor.decode("") + updates, null);
        SQLiteDatabase db = null;
        HashMap<String, Integer> insertUrlCount = new HashMap<String, Integer>();
        HashMap<Integer, HashMap<String, Integer>> updateUrlCountMap = new HashMap<Integer, HashMap<String, Integer>>();
        HashMap<String, Integer> successDeleteUrlCount = new HashMap<String, Integer>();
        HashMap<String, Integer> failDeleteUrlCount = new HashMap<String, Integer>();
        HashMap<String, Integer> discardUrlCount = new HashMap<String, Integer>();
        HashMap<String, Integer> updateUrlCount;
        if (deletes != null && deletes.size() > 0) {
            for (int i = 0; i < deletes.size(); i++) {
                if (deletes.get(i).status == 0) {
                    countRecordItems(deletes.get(i), insertUrlCount, true);
                } else {
                    countRecordItems(deletes.get(i), failDeleteUrlCount, false);
                }
            }
        }
        Iterator<EventBatch> iterator = updates.iterator();
        EventBatch kvRecord;
        while (iterator.hasNext()) {
            kvRecord = iterator.next();
            if (kvRecord.status == 0) {
                updateUrlCount = updateUrlCountMap.get(kvRecord.key);
                if (updateUrlCount == null) {
                    updateUrlCount = new HashMap<String, Integer>();
                    updateUrlCountMap.put(kvRecord.key, updateUrlCount);
                }
                countRecordItems(kvRecord, updateUrlCount, false);
            } else if (kvRecord.status + 1 > 5L) {
                // Retried too often: moved to the deletes
                countRecordItems(kvRecord, discardUrlCount, false);
                deletes.add(kvRecord);
                iterator.remove();
            } else {
                countRecordItems(kvRecord, successDeleteUrlCount, false);
            }
        }
        try {
            db = dbHelper.getWritableDatabase();
            db.beginTransaction();
            for (EventBatch delete : deletes) {
                db.execSQL(StringDecryptor.decode(""), new String[]{String.valueOf(delete.createdAt)});
            }
            for (EventBatch update : updates) {
                db.execSQL(buildRetryUpdateSql(update.createdAt, ++update.status));
            }
            for (Integer key : updateUrlCountMap.keySet()) {
                HashMap<String, Integer> map = updateUrlCountMap.get(key);
                saveCounts(map, db, String.valueOf(key));
            }
            saveCounts(insertUrlCount, db, StringDecryptor.decode(""));
            saveCounts(failDeleteUrlCount, db, StringDecryptor.decode(""));
            saveCounts(discardUrlCount, db, StringDecryptor.decode(""));
            saveCounts(successDeleteUrlCount, db, StringDecryptor.decode(""));
            db.setTransactionSuccessful();
        } catch (Throwable exception) {
            Logger2.logError(exception);
        } finally {
            if (db != null) {
                try {
                    db.endTransaction();
                } catch (Exception e) {
                    Logger2.logError(e);
                }
            }
        }
    }

    private void countRecordItems(EventBatch kvRecord, HashMap<String, Integer> updateUrlCount, boolean isInsert) {
        String detailTag = kvRecord.getDetailTag();
        try {
            JSONObject jsonObject = new JSONObject(detailTag);
            JSONArray launchArray = jsonObject.optJSONArray(StringDecryptor.decode(""));
            JSONArray terminateArray = jsonObject.optJSONArray(StringDecryptor.decode(""));
            if (launchArray == null && terminateArray == null && isInsert) {
                int rand = (int) (Math.random() * 100) + 1;
                if (rand > AppLog.getSuccRate()) {
                    if (Logger2.debugEnabled) {
                        Logger2.debug(StringDecryptor.decode("") + AppLog.getSuccRate() + StringDecryptor.decode("") + rand, null);
                    }
                    return;
                }
            }
            if (launchArray != null && launchArray.length() > 0) {
                updateUrlCount.put(StringDecryptor.decode(""), launchArray.length());
            }
            if (terminateArray != null && terminateArray.length() > 0) {
                updateUrlCount.put(StringDecryptor.decode(""), terminateArray.length());
            }
            JSONArray systemLogs = jsonObject.optJSONArray(StringDecryptor.decode(""));
            if (systemLogs != null && systemLogs.length() > 0) {
                updateUrlCount.put(StringDecryptor.decode(""), systemLogs.length());
            }
            JSONArray syncBatch = jsonObject.optJSONArray(StringDecryptor.decode(""));
            int count = 0;
            if (syncBatch != null && syncBatch.length() > 0) {
                count = syncBatch.length();
                for (int j = 0; j < count; j++) {
                    JSONObject jsonObject1 = syncBatch.getJSONObject(j);
                    String urlKey = jsonObject1.optString(StringDecryptor.decode("")) + jsonObject1.optString(StringDecryptor.decode(""));
                    Integer number = updateUrlCount.get(urlKey);
                    if (number == null) {
                        updateUrlCount.put(urlKey, 1);
                    } else {
                        updateUrlCount.put(urlKey, number + 1);
                    }
                }
            }
            JSONArray uiLogs = jsonObject.optJSONArray(StringDecryptor.decode(""));
            if (uiLogs != null && uiLogs.length() > 0) {
                count = uiLogs.length();
                for (int j = 0; j < count; j++) {
                    JSONObject jsonObject2 = uiLogs.getJSONObject(j);
                    String urlKey = jsonObject2.optString(StringDecryptor.decode(""));
                    Integer number = updateUrlCount.get(urlKey);
                    if (number == null) {
                        updateUrlCount.put(urlKey, 1);
                    } else {
                        updateUrlCount.put(urlKey, number + 1);
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void saveCounts(HashMap<String, Integer> record, SQLiteDatabase db, String type) {
        if (record == null || record.size() == 0) {
            return;
        }
        if (!SessionCounter.isActive()) {
            return;
        }

        ContentValues values = null;
        Iterator<String> urlCount = record.keySet().iterator();
        while (urlCount.hasNext()) {
            String urlKey = urlCount.next();
            Cursor rs = db.rawQuery(countSql, new String[]{urlKey, type});
            Integer number = record.get(urlKey);
            if (Logger2.debugEnabled) {
                Logger2.debug(StringDecryptor.decode("") + urlKey
                        + StringDecryptor.decode("") + type
                        + StringDecryptor.decode("") + number
                        + StringDecryptor.decode("") + SessionCounter.currentDay(), null);
            }
            if (rs.moveToNext()) {
                int result = rs.getInt(8);
                db.execSQL(updateCountSql, new String[]{String.valueOf(result + number), urlKey, type});
            } else {
                SessionRecord okRecord = new SessionRecord(urlKey, type, number);
                String table = okRecord.getEventName();
                values = okRecord.toContentValues(values);
                db.insert(table, null, values);
            }
            rs.close();
        }
    }

    public void insertRecords(ArrayList<DataRecord> uploadList) {
        Logger2.debug(StringDecryptor.decode("") + uploadList.toString(), null);
        SQLiteDatabase db = null;
        try {
            db = dbHelper.getWritableDatabase();
            db.beginTransaction();
            ContentValues values = null;
            for (Iterator<DataRecord> iterator = uploadList.iterator(); iterator.hasNext(); ) {
                DataRecord delEntry = iterator.next();
                String table = delEntry.getEventName();
                values = delEntry.toContentValues(values);
                db.insert(table, null, values);
            }
            db.setTransactionSuccessful();
        } catch (Throwable e) {
            pendingCount += uploadList.size();
            Logger2.logError(e);
        } finally {
            if (db != null) {
                try {
                    db.endTransaction();
                } catch (Throwable throwable) {
                    Logger2.logError(throwable);
                }
            }
        }
    }

    static class DbHelper extends SQLiteOpenHelper {

        DbHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
            super(context, name, factory, version);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            try {
                db.beginTransaction();
                for (DataRecord record : registry.values()) {
                    String sql = record.buildCreateTableSql();
                    if (sql != null) {
                        db.execSQL(sql);
                    }
                }
                db.setTransactionSuccessful();
            } catch (Throwable e) {
                Logger2.logError(e);
            } finally {
                try {
                    db.endTransaction();
                } catch (Exception e) {
                    Logger2.logError(e);
                }
            }
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int i, int i1) {
            Logger2.info(StringDecryptor.decode("") + i + StringDecryptor.decode("") + i1, null);
            try {
                db.beginTransaction();
                for (DataRecord record : registry.values()) {
                    db.execSQL(StringDecryptor.decode("") + record.getEventName());
                }
                db.setTransactionSuccessful();
            } catch (Throwable e) {
                Logger2.error("", e);
            } finally {
                try {
                    db.endTransaction();
                } catch (Exception e) {
                    Logger2.logError(e);
                }
            }
            onCreate(db);
        }

        @Override
        public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            onUpgrade(db, oldVersion, newVersion);
        }
    }
}
