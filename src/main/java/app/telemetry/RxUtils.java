/*
 * Static helper that null-checks a disposable and an event, then passes both to
 * RxEventBus.INSTANCE.subscribe.
 */
package app.telemetry;

import io.reactivex.disposables.Disposable;

public final class RxUtils {

    public static final void postEvent(Disposable disposable, Object event) {
        Preconditions2.checkNotNullParameter(disposable, StringDecryptor.decode(""));
        Preconditions2.checkNotNullParameter(event, StringDecryptor.decode(""));
        RxEventBus.INSTANCE.subscribe(event, disposable);
    }
}
