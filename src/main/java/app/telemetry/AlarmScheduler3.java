package app.telemetry;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

class AlarmScheduler3 implements Scheduler {
    static final String EXTRA_MARKER = StringDecryptor.decode("");

    private boolean running = true;
    private PendingIntent pendingIntent;

    @Override
    public void cancel3(Context ctx) {
        if (pendingIntent != null) {
            ((AlarmManager) ctx.getSystemService(StringDecryptor.decode("")))
                    .cancel(pendingIntent);
            pendingIntent = null;
        }
        running = false;
    }

    @Override
    public void start(Context ctx, long timeout) {
        AlarmManager mgr = (AlarmManager) ctx.getSystemService(StringDecryptor.decode(""));
        Intent alarmIntent = new Intent(StringDecryptor.decode(""));
        alarmIntent.putExtra(StringDecryptor.decode(""), EXTRA_MARKER);
        alarmIntent.setPackage(ctx.getPackageName());
        pendingIntent = PendingIntent.getBroadcast(ctx, 256, alarmIntent, 
        PendingIntent.FLAG_UPDATE_CURRENT);
        mgr.setRepeating(AlarmManager.RTC, timeout, timeout, pendingIntent);
    }

    @Override
    public boolean isRunning() {
        return running;
    }
}
