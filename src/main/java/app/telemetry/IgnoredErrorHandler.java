/*
 * Shared RxJava error consumer whose handler has an empty body; passing it to subscribe keeps
 * failures from reaching RxJava's global error hook.
 */
package app.telemetry;

import io.reactivex.functions.Consumer;

final class IgnoredErrorHandler<T> implements Consumer {
    public final static IgnoredErrorHandler INSTANCE = new IgnoredErrorHandler();

    @Override
    public final void accept(Object err) {
        handleError((Throwable) err);
    }

    public final void handleError(Throwable throwable) {
    }
}
