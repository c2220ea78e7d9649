/*
 * Sleeps the current thread and swallows any interruption or other Throwable, which also clears
 * the thread's interrupt status.
 */
package app.telemetry;

public class ThreadUtils2 {
    public static void sleep(long delay) {
        try {
            Thread.currentThread();
            Thread.sleep(delay);
        } catch (Throwable th) {
        }
    }
}
