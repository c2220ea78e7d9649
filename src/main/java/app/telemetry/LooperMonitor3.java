/*
 * Watches the main looper's message dispatches and runs registered work at fixed offsets into each
 * dispatch. A Printer installed as the main looper's message logger sees each log line. It sends
 * lines with one decoded prefix to dispatchStart and lines with another to dispatchEnd, then
 * forwards them to any printer installed earlier. Start and end send messages 0 and 1 to a handler
 * on the shared background thread. There, handleMessage walks delayedTasks in key order, chaining
 * message 2 timed from the dispatch start until the end message cancels it.
 */
package app.telemetry;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.util.Printer;
import android.util.SparseArray;

import java.lang.reflect.Field;
import java.util.LinkedList;
import java.util.List;

public class LooperMonitor3 implements Handler.Callback {

    private static LooperMonitor3 instance = null;

    private Handler handler;
    private int pendingIndex = 0;
    /**
     * Tasks are grouped by delay in milliseconds, and SparseArray keeps keys sorted, so index
     * order is delay order. Key 0 runs at dispatch start and key Integer.MAX_VALUE runs at
     * dispatch end.
     */
    private final SparseArray<List<Runnable>> delayedTasks = new SparseArray<>();
    private final List<Printer> startPrinters = new LinkedList<>();
    private final List<Printer> endPrinters = new LinkedList<>();
    private boolean installed = false;
    /**
     * The logger that was on the main looper before install, chained so it keeps receiving lines.
     */
    private static Printer originalPrinter;
    private static final Printer monitorPrinter = new Printer() {
        @Override
        public void println(String x) {

            if (x == null) {
                return;
            }

            if (x.startsWith(StringDecryptor.decode(""))) {
                getInstance().dispatchStart(x);
            } else if (x.startsWith(StringDecryptor.decode(""))) {
                getInstance().dispatchEnd(x);
            }
            // Skipping this printer itself prevents endless recursion when it was already
            // installed.
            if (originalPrinter != null && originalPrinter != this) {
                originalPrinter.println(x);
            }
        }
    };

    /**
     * The handler uses this instance as its callback, so messages are handled on the shared
     * background thread.
     */
    private LooperMonitor3() {
        HandlerThread thread = BackgroundThreads.getThread();
        handler = new Handler(thread.getLooper(), this);

        install();
    }

    public static LooperMonitor3 getInstance() {
        if (instance == null) {
            synchronized (LooperMonitor3.class) {
                if (instance == null) {
                    instance = new LooperMonitor3();
                }
            }
        }
        return instance;
    }

    /**
     * Only the first call replaces the logger; repeated calls leave it unchanged.
     */
    public void install() {
        if (installed) {
            return;
        }

        installed = true;
        originalPrinter = readOriginalPrinter();
        if (originalPrinter == monitorPrinter) {
            originalPrinter = null;
        }

        Looper.getMainLooper().setMessageLogging(monitorPrinter);
    }

    /**
     * Reads the current printer by reflection, because Looper has no public getter for it. On any
     * failure it returns null and nothing is chained.
     */
    private Printer readOriginalPrinter() {
        Printer original = null;
        try {
            Field field = Class.forName(StringDecryptor.decode("")).getDeclaredField(StringDecryptor.decode(""));
            field.setAccessible(true);
            original = (Printer) field.get(Looper.getMainLooper());
        } catch (Exception e) {
            AppLogger.logWarning(e);
        }
        return original;
    }

    public void postDelayed(long delayMillis, Runnable runnable) {
        postRepeated(delayMillis, runnable, 1, 0);
    }

    /**
     * Adds the runnable under repeat successive keys, starting at delayMillis and stepping by
     * repeatInterval. For example, delay 100, repeat 3 and interval 50 give keys 100, 150 and 200.
     * A negative delay, or a repeat of zero or less, adds nothing.
     */
    public void postRepeated(long delayMillis, Runnable runnable, int repeat, long repeatInterval) {
        if (delayMillis < 0) {
            return;
        }

        for (int i = 0; i < repeat; i++) {
            int key = (int) delayMillis;
            List<Runnable> tasks = delayedTasks.get(key);
            if (tasks == null) {
                // Creating a new list is checked again under the lock, so two callers for the same
                // key share one list.
                synchronized (delayedTasks) {
                    tasks = delayedTasks.get(key);
                    if (tasks == null) {
                        tasks = new LinkedList<>();
                        delayedTasks.put(key, tasks);
                    }
                }
            }

            tasks.add(runnable);
            delayMillis += repeatInterval;
        }
    }

    public void addEndPrinter(Printer printer) {
        endPrinters.add(printer);
    }

    public synchronized void addStartPrinter(Printer printer) {
        startPrinters.add(printer);
    }

    private long dispatchStartTime;

    void dispatchStart(String x) {
        if (!started) {
            // The flag bit is set only on the first dispatch seen.
            AtomicFlags.addFlags(AtomicFlags.FLAG_WORK_DISPATCHING);
            started = true;
        }

        // Recorded before message 0 is sent, because timed message 2 is scheduled relative to this
        // time.
        dispatchStartTime = SystemClock.uptimeMillis();
        try {
            notifyPrinters(startPrinters, x);

            handler.sendEmptyMessage(0);
        } catch (Exception e) {
            AppLogger.logError(e);
        }
    }

    private boolean started;
    private long dispatchEndTime;

    void dispatchEnd(String x) {
        dispatchEndTime = SystemClock.uptimeMillis();
        try {
            // Cancels any pending timed step when the dispatch ends, so groups with delays longer
            // than the dispatch do not run for it.
            handler.removeMessages(2);
            notifyPrinters(endPrinters, x);

            handler.sendEmptyMessage(1);
        } catch (Exception e) {
            AppLogger.logWarning(e);
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        // While a start message is still queued, every other message is dropped. This keeps work
        // from a finished dispatch from running after a newer one has begun.
        if (handler.hasMessages(0)) {
            return true;
        }

        switch (msg.what) {
            // Resets to the first group. Key-0 tasks run at once; otherwise the first group waits
            // for a timed message.
            case 0: {
                pendingIndex = 0;
                if (delayedTasks.size() != 0 && delayedTasks.keyAt(0) == 0) {
                    runAll(delayedTasks.valueAt(0));
                    pendingIndex++;
                }
            }
            break;
            case 1: {
                // Removed again, because a step handled after dispatchEnd's removal may have
                // queued a new one.
                handler.removeMessages(2);

                if (delayedTasks.size() != 0 && delayedTasks.keyAt(delayedTasks.size() - 1) == Integer.MAX_VALUE) {
                    runAll(delayedTasks.get(Integer.MAX_VALUE));
                }
                return true;
            }

            // Runs the group at pendingIndex and moves to the next one.
            case 2: {
                runAll(delayedTasks.valueAt(pendingIndex));
                pendingIndex++;
            }
            break;
        }

        // Chains the next step. For example, with keys 0, 100 and 500 and a dispatch starting at
        // 1000 ms, key 0 runs at once, key 100 at 1100 and key 500 at 1500, unless the end message
        // comes first. The end-only group is never timed.
        if (pendingIndex >= delayedTasks.size()) {
            return true;
        }

        long time = delayedTasks.keyAt(pendingIndex);
        if (time == Integer.MAX_VALUE) {
            return true;
        }

        handler.sendEmptyMessageAtTime(2, dispatchStartTime + time);

        return true;
    }

    /**
     * An exception from one runnable is logged and skips the rest of that list.
     */
    private static void runAll(List<? extends Runnable> tasks) {
        if (tasks == null || tasks.isEmpty()) {
            return;
        }

        try {
            for (Runnable r : tasks) {
                r.run();
            }
        } catch (Exception e) {
            AppLogger.logError(e);
        }
    }

    /**
     * Synchronized like addStartPrinter. As in runAll, one failing printer stops the remaining
     * printers for that line.
     */
    private synchronized void notifyPrinters(List<? extends Printer> printers, String x) {
        if (printers == null || printers.isEmpty()) {
            return;
        }

        try {
            for (Printer p : printers) {
                p.println(x);
            }
        } catch (Exception e) {
            AppLogger.logError(e);
        }
    }
}
