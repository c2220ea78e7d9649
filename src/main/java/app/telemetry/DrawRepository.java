/*
 * Holds the draw result, the loading flag and the live subscriptions in static fields shared by
 * every caller and by DrawObserver. fetchDraw loads through ModuleHub on IoScheduler, delivers on
 * MainScheduler, and lets DrawObserver fill these fields; dispose resets the flag and cancels
 * whatever is running.
 */
package app.telemetry;

import io.reactivex.disposables.CompositeDisposable;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

/**
 * 抽奖数据仓库，提供抽奖结果
 */
public final class DrawRepository {

    public static final DrawRepository INSTANCE = new DrawRepository();
    private static final MutableLiveData<DrawStatusInfo> resultLiveData = new MutableLiveData();
    private static final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Set true in DrawObserver.onSubscribe and false on completion, error or dispose, so it gates
     * every fetchDraw call.
     */
    private static boolean isLoading;

    private DrawRepository() {
    }

    public static final CompositeDisposable getDisposables(DrawRepository repository) {
        return disposables;
    }

    public static final MutableLiveData getResultLiveData(DrawRepository repository) {
        return resultLiveData;
    }

    public static final void setLoading(DrawRepository repository, boolean loading) {
        isLoading = loading;
    }

    /**
     * 请求抽奖数据，加载中时忽略
     */
    public final void fetchDraw(boolean isShow) {
        if (isLoading) return;

        ModuleHub.INSTANCE.loadCachedLottery(isShow)
                .subscribeOn(IoScheduler.get())
                .observeOn(MainScheduler.get())
                .subscribe(new DrawObserver());
    }

    public final LiveData<DrawStatusInfo> getResult() {
        return resultLiveData;
    }

    public final void dispose() {
        isLoading = false;
        // clear disposes the held subscriptions but keeps the set usable, so a later fetchDraw can
        // register again.
        disposables.clear();
    }
}
