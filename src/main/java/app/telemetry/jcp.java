package app.telemetry;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/** The disposables of a screen or manager, held together and cleared together (caz). */
public final class jcp {
    private final CompositeDisposable disposables = new CompositeDisposable();

    public boolean add(Disposable disposable) {
        return disposables.add(disposable);
    }

    public void caz() {
        disposables.clear();
    }
}
