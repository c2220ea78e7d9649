// Stand-in for the naga ad SDK's countdown (served by no registry): counts its remaining time down on the main thread
// and tells its listener each tick and at the end.
package com.daltedex.ads.naga.internal;

public class CountdownTimer {
    public Listener listener;
    public long remainingMillis;
    public long durationMillis;
    public long intervalMillis = 1000L;
    private android.os.CountDownTimer timer;

    public void start() {
        cancel();
        timer = new android.os.CountDownTimer(remainingMillis, intervalMillis) {
            @Override
            public void onTick(long millisUntilFinished) {
                remainingMillis = millisUntilFinished;
                if (listener != null) {
                    listener.onTick(millisUntilFinished);
                }
            }

            @Override
            public void onFinish() {
                remainingMillis = 0L;
                if (listener != null) {
                    listener.onFinish();
                }
            }
        };
        timer.start();
    }

    public void cancel() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    public interface Listener {
        void onFinish();

        void onTick(long remainingMillis);
    }
}
