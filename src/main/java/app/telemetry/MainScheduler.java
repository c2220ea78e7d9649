/*
 * Returns RxAndroid's main-thread scheduler; each method here is another name for mainThread, so
 * changing the scheduler in mainThread changes all of them.
 */
package app.telemetry;

import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;

/** The scheduler of the main thread (RxAndroid's), under the names the callers use. */
public final class MainScheduler {

    private MainScheduler() {
    }

    public static Scheduler mainThread() {
        return AndroidSchedulers.mainThread();
    }

    public static Scheduler main() {
        return mainThread();
    }

    public static Scheduler get() {
        return mainThread();
    }

    public static Scheduler getScheduler() {
        return mainThread();
    }

    public static Scheduler scheduler() {
        return mainThread();
    }

    public static Scheduler caz() {
        return mainThread();
    }
}
