/*
 * Persists DownloadRecord objects in one private SharedPreferences file, one entry per download,
 * keyed by the decimal download id with the record's JSON as the value. Saves and removals are
 * queued on DownloadExecutor and committed with apply, so they finish after the calling method
 * returns. loadRecords reads synchronously. TaskRegistry uses this store behind its in-memory
 * record map.
 */
package app.telemetry;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONObject;

public class RecordStore {

    /**
     * Holder idiom: the instance is built on the first getInstance call, and class initialization
     * makes that thread-safe.
     */
    static class InstanceHolder {
        private static RecordStore instance = new RecordStore();
    }

    public static RecordStore getInstance() {
        return RecordStore.InstanceHolder.instance;
    }

    private RecordStore() {

    }

    private SharedPreferences getPrefs() {
        return DownloadConfig2.getContext().getSharedPreferences(StringDecryptor.decode(""), Context.MODE_PRIVATE);
    }

    ConcurrentHashMap<Long, DownloadRecord> loadRecords() {
        ConcurrentHashMap<Long, DownloadRecord> map = new ConcurrentHashMap<>();
        try {
            // getAll returns every entry in the file, so each one goes through its own try block
            // below.
            Map<String, ?> keys = getPrefs().getAll();
            for (Map.Entry<String, ?> entry : keys.entrySet()) {
                try {
                    long downloadId = Long.valueOf(entry.getKey());
                    String value = (String) entry.getValue();
                    JSONObject object = new JSONObject(value);
                    DownloadRecord record = DownloadRecord.fromJson(object);
                    // Ids of zero or below and records that fail to parse are dropped. A key that
                    // is not a number, or a value that is not a string, throws and is skipped by
                    // the catch.
                    if (downloadId <= 0 || record == null) continue;
                    map.put(downloadId, record);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return map;
    }

    public void saveRecord(DownloadRecord record) {
        List<DownloadRecord> records = new ArrayList<>();
        records.add(record);
        saveRecords(records);
    }

    /**
     * synchronized guards only the enqueue; the list itself is read later on the executor thread,
     * after this method has returned.
     */
    public synchronized void saveRecords(List<DownloadRecord> records) {
        if (records == null || records.isEmpty()) return;
        DownloadExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                SharedPreferences.Editor editor = getPrefs().edit();
                for (DownloadRecord record : records) {
                    // Null records and id 0 are skipped; a later save with the same id overwrites
                    // the earlier entry.
                    if (record == null || record.getDownloadId() == 0) continue;
                    editor.putString(String.valueOf(record.getDownloadId()), record.toJson().toString());
                }
                editor.apply();
            }
        });
    }

    /**
     * The ids must be the same decimal strings that saveRecords uses as keys.
     */
    public void removeRecords(List<String> ids) {
        if (ids == null || ids.isEmpty()) {
            return;
        }

        DownloadExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                SharedPreferences.Editor editor = getPrefs().edit();
                for (String id : ids) {
                    editor.remove(id);
                }
                editor.apply();
            }
        });

    }

}
