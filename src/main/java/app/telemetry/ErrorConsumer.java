/*
 * Error handler given to ThrottledTrigger2's subscription: accept casts the item to Throwable and
 * prints its stack trace, and does nothing else.
 */
package app.telemetry;

import io.reactivex.functions.Consumer;

final class ErrorConsumer<T> implements Consumer {

    final public static ErrorConsumer INSTANCE = new ErrorConsumer();

    ErrorConsumer() {
    }

    public final void onError(Throwable th) {
        th.printStackTrace();
    }

    @Override
    public void accept(Object obj) {
        onError((Throwable) obj);
    }
}
