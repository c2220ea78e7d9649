/*
 * Counts down delayMs, calling onTick about every periodMs with the time left, then onFinish.
 * start fixes an absolute deadline on the elapsed-realtime clock and posts message 1 to the
 * Handler. Each handled message recomputes the time left, ticks and posts the next message, so the
 * loop runs on the Handler's thread until the deadline passes or stop sets stopped.
 */
package app.telemetry;

import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;

public abstract class PeriodicTimer {

    //Total duration
    private final long delayMs;

    //Timing interval
    private final long periodMs;

    //Timing end time
    private long deadline;

    //Whether to stop
    private boolean stopped = false;

    private Handler handler = new Handler() {

        public void handleMessage(Message msg) {

            synchronized (PeriodicTimer.this) {

                final long remainTime = deadline - SystemClock.elapsedRealtime();

                if (remainTime <= 0) {

                    onFinish();

                } else if (remainTime < periodMs) {

                    // With less than one period left, it waits exactly the remainder without
                    // ticking, so the next message lands on the deadline and finishes.
                    sendMessageDelayed(obtainMessage(1), remainTime);

                } else {

                    final long timerSend1 = SystemClock.elapsedRealtime();

                    onTick(remainTime);

                    long delay;

                    // Subtracts the time onTick took, so ticks stay on the period; with periodMs
                    // 1000 and a 200 ms onTick, the delay is 800.
                    delay = timerSend1
                        + periodMs
                        - SystemClock.elapsedRealtime();

                    // If onTick ran past one or more periods, whole periods are added and the
                    // missed ticks are skipped; a 2500 ms onTick with periodMs 1000 gives -1500,
                    // then -500, then 500.
                    while (delay < 0) {
                        delay += periodMs;
                    }

                    if (!stopped) {
                        sendMessageDelayed(obtainMessage(1), delay);
                    }
                }
            }
        }
    };

    // Called each period with the remaining time
    public abstract void onTick(long millisUntilFinished);

    // End, callback method
    public abstract void onFinish();

    public PeriodicTimer(long delay, long period) {
        this.delayMs = delay;
        this.periodMs = period;
    }

    // Stop timer
    public final void stop() {
        handler.removeMessages(1);
        stopped = true;
    }

    // Start timer
    public final synchronized PeriodicTimer start() {

        if (delayMs <= 0) {

            onFinish();

            return PeriodicTimer.this;

        } else {

            deadline = SystemClock.elapsedRealtime() + delayMs;

            handler.sendMessage(handler.obtainMessage(1));

            stopped = false;

            return PeriodicTimer.this;
        }
    }
}
