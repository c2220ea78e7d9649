package app.telemetry;

final class ErrorLogConsumer<T> implements Consumer
{

    public static final ErrorLogConsumer INSTANCE = new ErrorLogConsumer();

    public final void handleError(Throwable it) {
        it.printStackTrace();
    }

    @Override
    public void accept(Object value) {
        this.handleError((Throwable)value);
    }
}
