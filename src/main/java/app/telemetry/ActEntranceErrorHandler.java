/*
 * An RxJava error consumer, shared through INSTANCE, that does nothing with the throwable and only
 * clears EntranceManager's loading flag.
 */
package app.telemetry;

import io.reactivex.functions.Consumer;

final class ActEntranceErrorHandler<T> implements Consumer {
    public final static ActEntranceErrorHandler INSTANCE = new ActEntranceErrorHandler();

    @Override
    public final void accept(Object err) {
        handleError((Throwable) err);
    }

    public final void handleError(Throwable throwable) {
        EntranceManager.setLoading(EntranceManager.INSTANCE, false);
    }

}
