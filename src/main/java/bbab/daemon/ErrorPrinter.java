package bbab.daemon;

import io.reactivex.functions.Consumer;

final class ErrorPrinter<T> implements Consumer<Throwable> {
    public static final ErrorPrinter INSTANCE;

    public final void logError(Throwable th) {
        th.printStackTrace();
    }

    @Override
    public void accept(Throwable th) {
        logError(th);
    }

    static {
        ErrorPrinter errorPrinter = new ErrorPrinter();
        INSTANCE = errorPrinter;
    }
}
