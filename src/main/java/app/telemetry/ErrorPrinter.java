/*
 * An RxJava error consumer that prints each received Throwable's stack trace; it is stateless, so
 * both static instances behave the same.
 */
package app.telemetry;

import io.reactivex.functions.Consumer;

final class ErrorPrinter<T> implements Consumer<Throwable> {

    public static final ErrorPrinter instance = new ErrorPrinter();
    public static final ErrorPrinter INSTANCE = new ErrorPrinter<>();

    ErrorPrinter() {
        super();
    }

    @Override
    public void accept(Throwable throwable) {
        printError(throwable);
    }

    public final void printError(Throwable throwable) {
        throwable.printStackTrace();
    }
}
