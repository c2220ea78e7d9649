/*
 * Stores a list of DownloadRecord2 as one JSON object string under a single key in a named
 * SharedPreferences file, with each record keyed by its downloadId. saveRecords and clearRecords
 * write with apply. loadRecords parses the string back and skips entries that do not decode.
 */
package app.telemetry;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONObject;

class TaskSpStore {
    /**
     * Returns an empty list, never null, when the key is missing, empty or unparsable. Records
     * come back in JSON key order, which need not match the order they were saved in.
     */
    CopyOnWriteArrayList<DownloadRecord2> loadRecords(String spName, String key) {
        CopyOnWriteArrayList<DownloadRecord2> records = new CopyOnWriteArrayList<>();
        try {
            SharedPreferences sp = DownloadConfig2.getContext().getSharedPreferences(spName, Context.MODE_PRIVATE);
            String jsonStr = sp.getString(key, "");
            if (!TextUtils.isEmpty(jsonStr)) {
                JSONObject jsonObject = new JSONObject(jsonStr);
                Iterator<String> keys = jsonObject.keys();
                while (keys.hasNext()) {
                    String taskId = keys.next();
                    DownloadRecord2 record = DownloadRecord2.fromJson(jsonObject.optJSONObject(taskId));
                    if (record != null) {
                        records.add(record);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return records;
    }

    void saveRecords(String spName, String key, CopyOnWriteArrayList<DownloadRecord2> records) {
        if (records == null) return;
        JSONObject jsonObject = new JSONObject();
        try {
            for (DownloadRecord2 record : records) {
                if (record == null) continue;
                // Records that share a downloadId collapse to the last one written, since the id
                // is the JSON key.
                jsonObject.put(String.valueOf(record.downloadId), record.toJson());
            }
        } catch (Exception e) {
            // A failed put stops the loop, but the records added before it are still saved.
            e.printStackTrace();
        }

        SharedPreferences sp = DownloadConfig2.getContext().getSharedPreferences(spName, Context.MODE_PRIVATE);
        sp.edit().putString(key, jsonObject.toString()).apply();
    }

    void clearRecords(String spName, String key) {
        if (TextUtils.isEmpty(spName) || TextUtils.isEmpty(key)) return;
        SharedPreferences sp = DownloadConfig2.getContext().getSharedPreferences(spName, Context.MODE_PRIVATE);
        // Writes an empty string rather than removing the key; loadRecords treats that the same as
        // a missing key.
        sp.edit().putString(key, "").apply();
    }

}
