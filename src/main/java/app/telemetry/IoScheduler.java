package app.telemetry;

import io.reactivex.Scheduler;
import io.reactivex.schedulers.Schedulers;

/** The scheduler for blocking work (RxJava's io scheduler), under the names the callers use. */
public final class IoScheduler {

    private IoScheduler() {
    }

    public static Scheduler io() {
        return Schedulers.io();
    }

    public static Scheduler get() {
        return io();
    }

    public static Scheduler getScheduler() {
        return io();
    }

    public static Scheduler scheduler() {
        return io();
    }

    public static Scheduler cay() {
        return io();
    }
}
