package app.telemetry;

import java.util.concurrent.TimeUnit;

public class ThrottledTrigger {
    private static long lastTriggerTime = 0L;
    private static final long THROTTLE_MILLIS = TimeUnit.SECONDS.toMillis(20);

    public static void trigger() {
        long now = System.currentTimeMillis();
        if (Math.abs(now - lastTriggerTime) > THROTTLE_MILLIS) {
            lastTriggerTime = now;
            BackgroundDispatcher.getInstance().flushPending();
        }
    }
}
