package app.telemetry;

import android.content.Context;
import android.util.Log;

import java.util.Timer;
import java.util.TimerTask;

class TimerScheduler implements Scheduler {
    private boolean running = true;
    private TimerTask timerTask;
    private Timer timer;

    @Override
    public void cancel3(Context ctx) {
        if (timerTask != null) {
            timerTask.cancel();
        }
        if (timer != null) {
            timer.purge();
        }

        running = false;
    }



    @Override
    public void start(Context ctx, long timeout) {
        timer = new Timer();
        timerTask = new TimerTask() {
            @Override
            public void run() {
                if (UsageTracker.isDebug()) {
                    Log.i(StringDecryptor.decode(""), StringDecryptor.decode(""));
                }
                UsageTracker.setEnabled(true);
            }
        };

        try {
            timer.schedule(timerTask, 0, timeout);
        } catch (IllegalStateException ex) {
            ex.printStackTrace();
        }

        running = true;
    }

    @Override
    public boolean isRunning() {
        return running;
    }


}
