package app.telemetry;

import io.reactivex.functions.Consumer;

final class NoOpErrorConsumer<T> implements Consumer {
    public static final NoOpErrorConsumer INSTANCE = new NoOpErrorConsumer<>();

    NoOpErrorConsumer() {
    }

    @Override
    public void accept(Object error) {
        this.ignoreError((Throwable) error);
    }

    public final void ignoreError(Throwable error) {
    }
}
