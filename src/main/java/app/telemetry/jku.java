package app.telemetry;

import io.reactivex.disposables.Disposable;

/** Adds a subscription's disposable to a {@link jcp}. */
public final class jku {
    private jku() {
    }

    public static boolean caz(jcp composite, Disposable disposable) {
        return composite.add(disposable);
    }
}
