package app.telemetry;

import io.reactivex.functions.Consumer;

final class ErrorPrinter<T> implements Consumer<Throwable> {
    public static final ErrorPrinter INSTANCE = new ErrorPrinter<>();
    
    ErrorPrinter() {
        super();
    }
    
    public final void printError(Throwable it) {
        it.printStackTrace();
    }
    
    @Override
    public void accept(Throwable t) {
        printError(t);
    }
}
