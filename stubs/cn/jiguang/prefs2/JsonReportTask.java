// Stand-in for JPush core's job of a report handed in as JSON (cn.jiguang.prefs2.JsonReportTask), which no registry
// serves: the reporter takes the JSON, then collects and reports as for a handed-in bundle.
package cn.jiguang.prefs2;

import android.content.Context;

import org.json.JSONObject;

final class JsonReportTask extends BaseTask {
    private final BaseReporter owner;
    private final Context context;
    private final String tag;
    private final JSONObject json;

    JsonReportTask(BaseReporter owner, Context context, String tag, JSONObject json) {
        this.owner = owner;
        this.context = context;
        this.tag = tag;
        this.json = json;
    }

    @Override
    public void execute() {
        owner.handleJson(json);
        owner.saveToCache(context, tag);
        owner.clearCache(context, tag);
    }
}
