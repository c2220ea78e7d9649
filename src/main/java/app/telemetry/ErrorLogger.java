/*
 * Serves as a shared RxJava error consumer: accept passes the failure to logError, which prints
 * its stack trace.
 */
package app.telemetry;

import io.reactivex.functions.Consumer;

/**
 * Error logger for reactive stream failure events.
 */
final class ErrorLogger<T> implements Consumer<Throwable> {
    public static final ErrorLogger INSTANCE = new ErrorLogger();

    @Override
    public final void accept(Throwable err) {
        this.logError(err);
    }

    public final void logError(Throwable err) {
        err.printStackTrace();
    }
}
