// Stand-in for JPush core's task that caches reported data and starts its upload (cn.jiguang.cache.JsonSaveTask),
// which no registry serves: it turns the data into a JSON array and hands it, with the report ids it holds, to
// ReportUploader.saveAndUpload.
package cn.jiguang.cache;

import android.content.Context;

import org.json.JSONArray;

final class JsonSaveTask implements Runnable {
    private final Object data;
    private final Context context;

    JsonSaveTask(Object data, Context context) {
        this.data = data;
        this.context = context;
    }

    @Override
    public void run() {
        JSONArray items = ReportUploader.asJsonArray(data);
        if (items != null) {
            ReportUploader.saveAndUpload(context, items, ReportUploader.idsOf(items));
        }
    }
}
