package app.telemetry;

final class ErrorLogger<T> implements Consumer {
    public static final app.telemetry.ErrorLogger INSTANCE = new app.telemetry.ErrorLogger<>();

    @Override
    public void accept(Object error) {
        logError((Throwable) error);
    }

    public final void logError(Throwable error) {
        error.printStackTrace();
    }
}
