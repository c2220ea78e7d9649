/*
 * Holds background tasks to post on a given handler. The only task is a ReportTask that starts at
 * once and retries every 15,000 ms.
 */
package app.telemetry;

import android.content.Context;
import android.os.Handler;

import java.util.ArrayList;
import java.util.List;

public final class TaskScheduler {

    private List<DelayedTask> tasks;

    private TaskScheduler(Handler handler, Context context) {
        tasks = new ArrayList<>(3);
        tasks.add(new ReportTask(handler, 0, 15 * 1000));
    }

    public static TaskScheduler create(Handler handler, Context context) {
        return new TaskScheduler(handler, context);
    }

    public void start() {
        AppLogger.logInfo(StringDecryptor.decode("") + tasks.size());
        // Each task is scheduled in its own try, so a Throwable from one is swallowed and the rest
        // are still posted.
        for (DelayedTask task : tasks) {
            try {
                task.schedule();
            } catch (Throwable e) {

            }
        }
    }
}
