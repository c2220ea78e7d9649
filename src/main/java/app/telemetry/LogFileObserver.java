/*
 * Watches a path through FileObserver. When an event with mask exactly 8 arrives for a name
 * containing a decoded substring, it calls CrashMonitor.report with type 200 and that name
 * appended to a decoded prefix. The ready flag then drops all further events until
 * DelayResetThread sets it again five seconds later. A combined mask, even one with bit 8 set, is
 * ignored.
 */
package app.telemetry;

import android.os.FileObserver;
import android.os.SystemClock;
import android.text.TextUtils;

public class LogFileObserver extends FileObserver {

    private final int delayMs = 5000;
    /**
     * Volatile because DelayResetThread sets it from another thread while onEvent reads it.
     */
    private volatile boolean ready = true;

    private final CrashMonitor listener;


    final class DelayResetThread extends Thread {
        private int delay;

        DelayResetThread(int delay) {
            this.delay = delay;
        }

        @Override
        public void run() {
            SystemClock.sleep((long) this.delay);
            LogFileObserver.this.ready = true;
        }
    }

    public LogFileObserver(CrashMonitor listener, String path, int mask) {
        super(path, mask);
        if (listener == null || TextUtils.isEmpty(path)) {
            throw new IllegalArgumentException(StringDecryptor.decode(""));
        }
        this.listener = listener;
    }

    @Override
    public void onEvent(int mask, String path) {
        if (this.ready && mask == 8 && !TextUtils.isEmpty(path) && path.contains(StringDecryptor.decode("")) && this.listener != null) {
            this.ready = false;
            this.listener.report(200, StringDecryptor.decode("") + path, 80);
            new DelayResetThread(5000).start();
        }
    }
}
