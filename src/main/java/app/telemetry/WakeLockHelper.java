/*
 * Keeps a single static partial wake lock. Each acquire call releases and discards any existing
 * lock, then creates a new reference-counted one with the given tag. It acquires the new lock with
 * a timeout of 5 s from 23:00 to 06:59 and 5 minutes otherwise, and synchronized serializes
 * concurrent callers.
 */
package app.telemetry;

import android.content.Context;
import android.os.PowerManager;

import java.util.Calendar;

public class WakeLockHelper {
    private static PowerManager.WakeLock wakeLock;

    public synchronized static void acquireWakeLock(Context context, String tag) {
        if (wakeLock != null) {
            if (wakeLock.isHeld()) {
                wakeLock.release();
            }
            wakeLock = null;
        }
        if (wakeLock == null) {
            PowerManager mgr = (PowerManager) context.getSystemService(StringDecryptor.decode(""));
            wakeLock = mgr.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, tag);
            wakeLock.setReferenceCounted(true);
            Calendar c = Calendar.getInstance();
            c.setTimeInMillis(System.currentTimeMillis());
            int hour = c.get(Calendar.HOUR_OF_DAY);
            // hour <= 6 includes every 06:xx time, so the short-timeout window runs from 23:00
            // through 06:59.
            if (hour >= 23 || hour <= 6) {
                wakeLock.acquire(5000);
            } else {
                wakeLock.acquire(300000);
            }
        }
    }

}
