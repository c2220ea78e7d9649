package app.telemetry;

import io.reactivex.functions.Consumer;

final class LoadErrorHandler<T> implements Consumer {
    public final static LoadErrorHandler INSTANCE = new LoadErrorHandler();

    @Override
    public final void accept(Object err) {
        handleError((Throwable) err);
    }

    public final void handleError(Throwable throwable) {
        EntranceManager.setLoading(EntranceManager.INSTANCE, false);
    }

}
