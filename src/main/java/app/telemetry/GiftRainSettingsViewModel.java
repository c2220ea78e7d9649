/*
 * Loads the countdown state for the gift rain entrance and publishes it as GiftRainSettings.
 * loadSettings subscribes to GiftRainRepository on the IO scheduler and receives results on the
 * main scheduler. Each emitted state is combined with the caller's flag and label, wrapped in
 * OneShot and posted to settingsLiveData. The loading flag drops repeated calls while a
 * subscription is running.
 */
package app.telemetry;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import org.jetbrains.annotations.NotNull;

public final class GiftRainSettingsViewModel extends ScopedViewModel {
    /**
     * Is set by loadSettings and cleared only by the error or completion callback, not by an
     * emission.
     */
    private boolean loading;

    /**
     * Exposed only as LiveData, so observers cannot post values.
     */
    private final MutableLiveData<OneShot<GiftRainSettings>> settingsLiveData = new MutableLiveData<>();

    @NotNull
    public final LiveData<OneShot<GiftRainSettings>> getSettingsLiveData() {
        return settingsLiveData;
    }

    public final void loadSettings(boolean active,
                                   @NotNull String label) {
        Preconditions2.checkParam(label, StringDecryptor.decode(""));

        // A call made while loading is true returns at once, so overlapping requests never start a
        // second subscription.
        if (loading) {
            return;
        }

        loading = true;

        CompositeDisposable disposables = getDisposables();

        // observeOn the main scheduler keeps setValue on the main thread, which
        // MutableLiveData.setValue requires.
        Disposable sub = GiftRainRepository.INSTANCE
                .getEntranceInfo()
                .subscribeOn(IoScheduler.getScheduler())
                .observeOn(MainScheduler.getScheduler())
                .subscribe(
                        new Consumer<CountdownState>() {
                            @Override
                            public void accept(CountdownState countdown) {
                                // Each emitted state goes through Preconditions2.checkValue before
                                // it is wrapped.
                                Preconditions2.checkValue(
                                        countdown,
                                        StringDecryptor.decode("")
                                );
                                GiftRainSettings settings = new GiftRainSettings(
                                        countdown,
                                        active,
                                        label
                                );
                                // Each emission posts a new OneShot, so a stream that emits twice
                                // posts two values.
                                settingsLiveData.setValue(new OneShot<>(settings));
                            }
                        },
                        new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable error) {
                                // Clears the flag so that a failed load can be retried; the error
                                // is only printed.
                                loading = false;
                                error.printStackTrace();
                            }
                        },
                        new Action() {
                            @Override
                            public void run() {
                                loading = false;
                            }
                        }
                );

        Preconditions2.checkValue(sub, StringDecryptor.decode(""));
        // Registers the subscription in the disposables returned by getDisposables.
        DisposableUtils.add(disposables, sub);
    }
}
