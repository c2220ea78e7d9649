/*
 * An RxJava mapping function that turns a TimeInfo into its millisecond timestamp; TimeSyncManager
 * uses it to turn server time responses into a Long stream.
 */
package app.telemetry;

import io.reactivex.functions.Function;

import com.norbefen.money.cn.common.bean.TimeInfo;

final class TimeInfoToMillis<T, R> implements Function<TimeInfo, Long> {

    public static final TimeInfoToMillis instance = new TimeInfoToMillis();

    @Override
    public Long apply(TimeInfo info) {
        return toMillis(info);
    }

    public final long toMillis(TimeInfo info) {
        // A null TimeInfo fails here before getTsMillisec is called.
        Preconditions2.checkParameterIsNotNull(info, StringDecryptor.decode("DBE="));
        return info.getTsMillisec();
    }
}
