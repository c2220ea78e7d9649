/*
 * Loads the entrance configuration through RewardRepository and publishes it as entranceData, with
 * a banner stream derived from it through BannerMapper and switchMap. The loading flag keeps
 * requests from overlapping: it turns on when the subscription starts and off on completion or
 * error. Failures publish a fresh ScratchErrorWrapper to errorData and print the stack trace.
 */
package app.telemetry;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;

import com.norbefen.money.cn.main.bean.EntranceData;
import com.norbefen.money.cn.main.bean.FuliWebBanner;
import com.norbefen.money.cn.main.bean.ScratchErrorWrapper;

public final class EntranceViewModel extends ScopedViewModel {
    private final MutableLiveData<EntranceData> entranceData = new MutableLiveData<>();
    private final MutableLiveData<ScratchErrorWrapper> errorData = new MutableLiveData<>();
    /**
     * switchMap re-runs BannerMapper on each new entranceData value and follows only the LiveData
     * built for the latest one.
     */
    private final LiveData<OneShot<FuliWebBanner>> bannerData =
            Transformations.switchMap(entranceData, new BannerMapper<>());

    private boolean loading;

    public EntranceViewModel() {
    }

    public LiveData<EntranceData> getEntranceData() {
        return entranceData;
    }

    public void loadEntrance() {
        // Calls made while a request is in flight do nothing.
        if (!loading) {
            RewardRepository.INSTANCE.fetchEntrances()
                    .subscribeOn(IoScheduler.get())
                    .observeOn(MainScheduler.get())
                    .subscribe(new Observer() {
                        @Override
                        public void onSubscribe(Disposable disposable) {
                            Preconditions2.checkParameterIsNotNull(disposable, StringDecryptor.decode(""));
                            // Adding the disposable to the shared container ties the request's
                            // lifetime to this view model.
                            getDisposables().add(disposable);
                            loading = true;
                        }

                        @Override
                        public void onNext(Object o) {
                            onEntranceLoaded((EntranceData) o);
                        }

                        public void onEntranceLoaded(EntranceData data) {
                            Preconditions2.checkParameterIsNotNull(data, StringDecryptor.decode(""));
                            // The scratch entry is handed to EntranceManager before entranceData
                            // is set, so observers that react to the new value already find it
                            // there.
                            EntranceManager.INSTANCE.setScratchEntrance(data.getScratchInfo());
                            entranceData.setValue(data);
                        }

                        @Override
                        public void onError(Throwable error) {
                            Preconditions2.checkParameterIsNotNull(error, StringDecryptor.decode(""));
                            loading = false;
                            errorData.setValue(new ScratchErrorWrapper());
                            error.printStackTrace();
                        }

                        @Override
                        public void onComplete() {
                            loading = false;
                        }
                    });
        }
    }
}
