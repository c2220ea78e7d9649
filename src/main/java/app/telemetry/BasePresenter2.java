package app.telemetry;

import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.CompositeDisposable;
import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

public abstract class BasePresenter2<T extends MvpView> {
    private Reference<T> viewRef;
    private CompositeDisposable disposables;

    /**
     * add view to presenter.
     *
     * @param view the view to attach
     */
    public void attach(T view) {
        Preconditions2.checkNotNull(view, StringDecryptor.decode(""));
        viewRef = new WeakReference<>(view);
        disposables = new CompositeDisposable();
    }

    /**
     * get view.
     *
     * @return the attached view, or null
     */
    public final T getView() {
        Reference<T> reference = viewRef;
        return (T) ((reference != null) ? reference.get() : null);
    }

    /**
     * add disposable to list.
     *
     * @param disposable object to add
     */
    public final void addDisposable(Disposable disposable) {
        Preconditions2.checkNotNull(disposable, StringDecryptor.decode(""));
        CompositeDisposable compositeDisposable = disposables;
        if (compositeDisposable != null)
            compositeDisposable.add(disposable);
    }

    /**
     * dispose all and clear the view.
     */
    public void detach() {
        disposeAll();
        clearView();
    }

    private final void clearView() {
        Reference<T> reference = viewRef;
        if (reference != null) {
            reference.clear();
        }
        viewRef = null;
    }

    private final void disposeAll() {
        CompositeDisposable compositeDisposable = disposables;
        if (compositeDisposable != null) {
            compositeDisposable.dispose();
        }
        disposables = null;
    }
}
