package app.telemetry;

import io.reactivex.disposables.CompositeDisposable;

import androidx.lifecycle.ViewModel;

public class ScopedViewModel extends ViewModel {
    private final CompositeDisposable disposables = new CompositeDisposable();

    protected final CompositeDisposable getDisposables() {
        return disposables;
    }

    @Override
    public void onCleared() {
        super.onCleared();
        disposables.dispose();
    }
}
