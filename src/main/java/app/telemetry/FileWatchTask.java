/*
 * Periodically reports to CrashMonitor whether a decoded file path exists and is readable, and
 * stops reporting once a report is accepted. The constructor sets a flag bit and schedules both a
 * one-off reset of the done flag and repeated runs of this task through LooperMonitor3.
 */
package app.telemetry;

import java.io.File;

public class FileWatchTask implements Runnable {

    private volatile boolean done = false;
    private Runnable clearDone = new Runnable() {
        @Override
        public void run() {
            done = false;
        }
    };
    private long lastModified;
    private final CrashMonitor listener;

    FileWatchTask(CrashMonitor listener) {
        this.listener = listener;
        lastModified = readLastModified();
        AtomicFlags.addFlags(2L);
        LooperMonitor3.getInstance().postDelayed(4500L, clearDone);
        LooperMonitor3.getInstance().postRepeated(5000L, this, 40, 5000L);
    }

    @Override
    public void run() {
        // Once report returns true, done suppresses later reports; only clearDone turns it back
        // off.
        if (!done) {
            // Code 100 with no error means the file is absent or unreadable; 200 with a decoded
            // error string means it can be read.
            int code = 100;
            String error = null;
            if (isFileReadable()) {
                code = 200;
                error = StringDecryptor.decode("");
            }
            if (listener.report(code, error, 25)) {
                done = true;
            }
        }
    }

    private long readLastModified() {
        File f = new File(StringDecryptor.decode(""));
        if (f.exists()) {
            return f.lastModified();
        }
        return 0;
    }

    private boolean isFileReadable() {
        File file = new File(StringDecryptor.decode(""));
        return file.exists() && file.canRead();
    }
}
