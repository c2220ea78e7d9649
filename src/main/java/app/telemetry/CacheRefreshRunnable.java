/*
 * Provides one shared, stateless Runnable that resets FuliTaskManager's singleton each time it
 * runs.
 */
package app.telemetry;

public final class CacheRefreshRunnable implements Runnable {
    public static final CacheRefreshRunnable INSTANCE = new CacheRefreshRunnable();

    CacheRefreshRunnable() {
    }

    @Override // java.lang.Runnable
    public final void run() {
        FuliTaskManager.INSTANCE.reset();
    }
}
