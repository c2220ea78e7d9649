package app.telemetry;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * Keeps a subscription in a screen's or view model's CompositeDisposable, so that it is disposed of
 * with the others (what RxKotlin's plusAssign/addTo do), under the names the callers use.
 */
public final class DisposableUtils {

    private DisposableUtils() {
    }

    public static void add(CompositeDisposable disposables, Disposable disposable) {
        disposables.add(disposable);
    }

    public static void addTo(CompositeDisposable disposables, Disposable disposable) {
        add(disposables, disposable);
    }

    public static void addDisposable(CompositeDisposable disposables, Disposable disposable) {
        add(disposables, disposable);
    }
}
