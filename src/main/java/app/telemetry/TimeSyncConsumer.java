/*
 * An RxJava side-effect consumer that stores each received server timestamp in TimeSyncManager,
 * paired with the elapsedRealtime at receipt.
 */
package app.telemetry;

import kotlin.TuplesKt;

import io.reactivex.functions.Consumer;

import android.os.SystemClock;

import com.norbefen.money.cn.common.bean.TimeInfo;

final class TimeSyncConsumer<T> implements Consumer<TimeInfo> {

    public static final TimeSyncConsumer instance = new TimeSyncConsumer();

    @Override
    public void accept(TimeInfo info) {
        storeOffset(info);
    }

    public final void storeOffset(TimeInfo info) {
        // Pairing server time with the monotonic clock lets getCurrentTime estimate later server
        // time as server time plus realtime elapsed since this moment.
        TimeSyncManager.setOffset(
                TimeSyncManager.instance,
                TuplesKt.to(info.getTsMillisec(), SystemClock.elapsedRealtime())
        );
    }
}
