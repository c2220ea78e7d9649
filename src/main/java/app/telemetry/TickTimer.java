/*
 * Runs a java.util.Timer whose task posts an empty Message to a WeakHandler2 each period. The
 * handler's callback forwards each message to the registered TickListener on the handler's Looper
 * thread rather than the timer thread. The constructor therefore needs a thread with a Looper.
 * stopTimer cancels the timer and drops queued ticks.
 */
package app.telemetry;

import android.os.Message;

import java.util.Timer;
import java.util.TimerTask;

public class TickTimer {
    private boolean running = false;
    private Timer timer;
    private TimerTask timerTask;
    private WeakHandler2 handler;
    private TickListener tickListener;

    public TickTimer() {
        handler = new WeakHandler2(msg -> dispatchTick(msg));
    }

    public void clearTickListener() {
        tickListener = null;
    }

    public void setTickListener(TickListener tickListener) {
        this.tickListener = tickListener;
    }

    /**
     * CallbackHandler.handleMessage ignores this return value, so false has no effect.
     */
    private boolean dispatchTick(Message msg) {
        if (msg != null && tickListener != null) {
            tickListener.tickCounting();
        }
        return false;
    }

    /**
     * A negative delay or period starts nothing; a period of 0 makes Timer.schedule throw
     * IllegalArgumentException.
     */
    public void startTimer(int delay, int period) {
        if (delay >= 0 && period >= 0) {
            this.timer = new Timer();
            this.timerTask = new TimerTask() {
                public void run() {
                    Message msg = new Message();
                    handler.sendMessage(msg);
                }
            };

            timer.schedule(timerTask, delay, period);
            running = true;
        }
    }

    /**
     * Removing all messages discards ticks already queued, so the listener receives none after
     * stopping.
     */
    public void stopTimer() {
        if (timer != null && timerTask != null) {
            timerTask.cancel();
            timer.cancel();
            timerTask = null;
            timer = null;
        }
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        running = false;
    }

    public interface TickListener {
        void tickCounting();
    }
}
