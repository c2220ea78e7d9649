package app.telemetry;

import android.content.Context;

public final class ReportTask2 implements Runnable{

    private Context context;

    private ReportTask2(Context context) {
        this.context = context;
    }

    public static void scheduleDelayed(Context context, int delay) {
        try {
            if (!GlobalState.getConfig().getDeviceId().equals(context.getPackageName())) {
                return;
            }
        } catch (Exception e) {
        }

        BackgroundThreads.getHandler().postDelayed(new ReportTask2(context), delay);
    }

    public static void schedule(Context context) {
        scheduleDelayed(context, 0);
    }

    @Override
    public void run() {
        try {
            new CrashFileUploader(context).upload(NetworkUtils2.isNetworkAvailable(context));
        } catch (Throwable e) {
            AppLogger.logWarning(e);
        } finally {
            TaskScheduler.create(BackgroundThreads.getHandler(), context).start();
        }
    }
}
