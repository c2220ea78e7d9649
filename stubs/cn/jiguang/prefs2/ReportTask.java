// Stand-in for JPush core's job of one periodic report (cn.jiguang.prefs2.ReportTask), which no registry serves:
// the reporter collects its data, and reports it when its report interval has passed.
package cn.jiguang.prefs2;

import android.content.Context;

final class ReportTask extends BaseTask {
    private final BaseReporter owner;
    private final Context context;
    private final String tag;

    ReportTask(BaseReporter owner, Context context, String tag) {
        this.owner = owner;
        this.context = context;
        this.tag = tag;
    }

    @Override
    public void execute() {
        owner.saveToCache(context, tag);
        if (owner.shouldUpload(context, tag)) {
            owner.clearCache(context, tag);
        }
    }
}
