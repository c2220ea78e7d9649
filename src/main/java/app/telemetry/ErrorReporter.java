/*
 * Singleton RxJava error consumer: it casts the item to Throwable, prints its stack trace, then
 * hands it to the CoinManager singleton's handleError.
 */
package app.telemetry;

import io.reactivex.functions.Consumer;

final class ErrorReporter<T> implements Consumer {
    public static final ErrorReporter INSTANCE = new ErrorReporter();

    @Override
    public void accept(Object obj) {
        logError((Throwable) obj);
    }

    public final void logError(Throwable throwable) {
        throwable.printStackTrace();
        CoinManager instance = CoinManager.Companion.getInstance();
        instance.handleError(throwable);
    }
}
