/*
 * Holds the view and context a screen hands over in attach, and collects RxJava subscriptions so
 * that detach can drop all three in one step. Subclasses read the view and context through getView
 * and getContext, which return null once detach has run.
 */
package app.telemetry;

import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.CompositeDisposable;
import android.content.Context;

public class BasePresenter<V extends BaseView> {
    private Context context;
    private V view;
    /**
     * Created lazily by the first non-null addDisposable call.
     */
    private CompositeDisposable disposables;

    protected final V getView() {
        return view;
    }

    protected final Context getContext() {
        return context;
    }

    public void attach(V mvpView, Context context2) {
        // Both arguments are checked for null before either field is set.
        Preconditions2.checkNotNullParameter(mvpView, StringDecryptor.decode(""));
        Preconditions2.checkNotNullParameter(context2, StringDecryptor.decode(""));
        view = mvpView;
        context = context2;
    }

    public void detach(boolean z) {
        if (context != null) {
            context = (Context) null;
        }
        if (view != null) {
            view = (V) null;
        }
        CompositeDisposable compositeDisposable = disposables;
        if (compositeDisposable != null) {
            // clear disposes every added subscription but keeps the container usable, so the
            // presenter can be attached again and add new ones.
            compositeDisposable.clear();
        }
    }

    public void addDisposable(Disposable disposable) {
        if (disposable == null) {
            return;
        }
        if (disposables == null) {
            disposables = new CompositeDisposable();
        }
        CompositeDisposable compositeDisposable = disposables;
        if (compositeDisposable != null && !compositeDisposable.isDisposed()) {
            CompositeDisposable compositeDisposable2 = disposables;
            if (compositeDisposable2 != null) {
                compositeDisposable2.add(disposable);
            }
        }
    }

    public void removeDisposable(Disposable disposable) {
        if (disposable != null) {
            CompositeDisposable compositeDisposable = disposables;
            if (compositeDisposable != null && !(compositeDisposable != null ? compositeDisposable.isDisposed() : false)) {
                CompositeDisposable compositeDisposable2 = disposables;
                if (compositeDisposable2 != null) {
                    // CompositeDisposable.remove also disposes the removed subscription, and does
                    // nothing if it was never added.
                    compositeDisposable2.remove(disposable);
                }
            }
        }
    }
}
