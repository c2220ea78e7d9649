/*
 * Adapts an optional Kotlin callback into an RxJava Consumer, so each emitted Long is handed to
 * the callback.
 */
package app.telemetry;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import io.reactivex.functions.Consumer;

final class CallbackConsumer<T> implements Consumer<Long> {

    /**
     * May be null, and then emitted values are silently dropped.
     */
    final Function1 callback;

    @Override
    public void accept(Long timestamp) {
        invokeCallback(timestamp);
    }

    public final void invokeCallback(Long timestamp) {
        Function1 cb = callback;
        if (cb != null) {
            Preconditions2.checkNotNull(timestamp, StringDecryptor.decode("DBE="));
            Unit result = (Unit) cb.invoke(timestamp);
        }
    }

    CallbackConsumer(Function1 function1) {
        this.callback = function1;
    }
}
