package app.telemetry;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import android.os.SystemClock;

import kotlin.Pair;

public final class TimeSyncManager {
    public static final TimeSyncManager instance = new TimeSyncManager();

    // Server time paired with the elapsed realtime at which it was received
    private static volatile Pair<Long, Long> offsetPair;

    public static final void setOffset(TimeSyncManager timeSyncManager, Pair pair) {
        offsetPair = pair;
    }

    /** Syncs with the server's time; the offset is kept when the answer comes. */
    public static final void setOffset() {
        instance.syncTime(null);
    }

    private final Observable<Long> fetchTimeInfo() {
        Observable<Long> result = ServerTimeService.INSTANCE.getTimeInfo()
                .doOnNext(TimeSyncConsumer.instance)
                .map(TimeInfoToMillis.instance);
        Preconditions2.checkNotNull(result, StringDecryptor.decode(""));
        return result;
    }

    private TimeSyncManager() {
    }

    // Default-argument bridge: bit 1 of the mask means the callback was omitted
    public static void syncTime(TimeSyncManager manager, Function1 callback, int mask, Object marker) {
        manager.syncTime((mask & 1) != 0 ? (Function1) null : callback);
    }

    public final void syncTime(final Function1<? super Long, Unit> function1) {
        this.fetchTimeInfo().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new CallbackConsumer(function1), ErrorPrinter.instance);
    }

    public final Observable<Long> getCurrentTime() {
        Observable<Long> result;
        if (offsetPair == null) {
            result = this.fetchTimeInfo();
        } else {
            // Estimate the server time from the last sync plus the time elapsed since then
            Pair firstRead = offsetPair;
            if (firstRead == null) {
                Preconditions2.throwNpe();
            }

            long l = SystemClock.elapsedRealtime();
            l += ((Long) firstRead.getFirst()).longValue();
            Pair secondRead = offsetPair;
            if (secondRead == null) {
                Preconditions2.throwNpe();
            }
            result = Observable.just(l - ((Long) secondRead.getSecond()).longValue());
            Preconditions2.checkNotNull(result, StringDecryptor.decode(""));
        }
        return result;
    }
}
