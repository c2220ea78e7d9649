/*
 * Turns a stream of ApiResponse envelopes into a stream of their payloads by flat-mapping each one
 * through ResultUnwrapper.INSTANCE, so any response with a nonzero errorCode becomes a stream
 * error instead of an item.
 */
package app.telemetry;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.functions.Function;

public final class ResultTransformer<T> implements ObservableTransformer<ApiResponse<T>, T> {
    public ObservableSource <T> apply(Observable<ApiResponse<T>> upstream) {
        Preconditions2.checkNotNull(upstream, StringDecryptor.decode(""));
        Observable stringObservable2 = upstream.flatMap((Function) ResultUnwrapper.INSTANCE);
        Preconditions2.checkResultNotNull(stringObservable2, StringDecryptor.decode(""));
        return (ObservableSource) stringObservable2;

    }
}
