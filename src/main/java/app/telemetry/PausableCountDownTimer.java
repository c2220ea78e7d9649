/*
 * An abstract countdown whose subclasses supply onTick and onFinish. start posts a Handler
 * message. Each message handled measures the remaining time against finishTime on the
 * elapsedRealtime clock, then ticks, finishes or reschedules itself. pause removes pending
 * messages and records the time, and resume pushes finishTime forward by the paused span. The
 * public methods and the handler share state under the instance's lock.
 */
package app.telemetry;

import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;

public abstract class PausableCountDownTimer {
    private boolean cancelled = false;
    private final long countDownMillis;
    private long finishTime;
    /**
     * The no-argument Handler binds to the Looper of the thread that builds the timer, so that
     * thread must have a Looper.
     */
    private Handler handler = new Handler() {
      @Override
      public void handleMessage(Message msg) {
        synchronized(PausableCountDownTimer.this) {
          if(!cancelled && !paused) {
            long millisLeft = finishTime-SystemClock.elapsedRealtime();
            if(millisLeft <= 0) {
              onFinish();
            } else if(millisLeft < intervalMillis) {
              sendMessageDelayed(obtainMessage(1), millisLeft);
            } else {
              long lastTickStart = SystemClock.elapsedRealtime();
              onTick(millisLeft);
              // Example: with an interval of 1000 and an onTick that took 2500, delay is -1500,
              // then -500, then 500.
              long delay = lastTickStart+intervalMillis-SystemClock.elapsedRealtime();
              // skip whole intervals if onTick took longer than one interval
              while(delay < 0) delay += intervalMillis;
              sendMessageDelayed(obtainMessage(1), delay);
            } 
          } 
        } 
      }
    };
    private final long intervalMillis;
    private boolean paused = false;
    private long pausedAt;
    private final String tag = StringDecryptor.decode("");

    public boolean isPaused() {
        return paused;
    }

    public PausableCountDownTimer(long millisInFuture, long countDownInterval) {
        countDownMillis = millisInFuture;
        intervalMillis = countDownInterval;
    }

    public final synchronized void cancel() {
        cancelled = true;
        handler.removeMessages(1);
    }

    public final synchronized void pause() {
        cancel();
        pausedAt = SystemClock.elapsedRealtime();
        paused = true;
    }

    public final synchronized void resume() {
        paused = false;
        cancelled = false;
         // Example: paused at 10000 and resumed at 13000, finishTime moves 3000 later, so the
         // remaining time is unchanged.
         this.finishTime += SystemClock.elapsedRealtime()-pausedAt;
        handler.sendMessage(handler.obtainMessage(1));
    }

    public abstract void onFinish();

    public abstract void onTick(long millisUntilFinished);

    public final synchronized PausableCountDownTimer start(long delay) {
        PausableCountDownTimer countDownTimer;
        cancelled = false;
        paused = false;
        // A zero or negative duration calls onFinish at once inside start, and no message is
        // posted.
        if(countDownMillis <= 0) {
            onFinish();
            countDownTimer = this;
        } else {
            // finishTime includes the start delay, so the full duration counts from the first
            // message.
            finishTime = SystemClock.elapsedRealtime()+countDownMillis+delay;
            handler.sendMessageDelayed(handler.obtainMessage(1), delay);
            countDownTimer = this;
        }
        return countDownTimer;
    }
}
