package app.telemetry;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

/**
 * 在 IO 线程发起请求，结果与错误均忽略。
 */
public final class RemoteDataLoader extends ScopedViewModel {

    /**
     * 发起请求并将订阅加入 disposables
     */
    public final void loadRemoteData() {
        CompositeDisposable disposables = getDisposables();
        Disposable callback = PersonalStatusRepository.INSTANCE.switchPersonalStatus()
                .subscribeOn(IoScheduler.getScheduler())
                // 订阅运行在IO线程
                .observeOn(MainScheduler.getScheduler())
                // 回调运行在主线程
                .subscribe((Consumer) EmptyRespConsumer.INSTANCE,
                        (Consumer) NoOpErrorConsumer.INSTANCE);
        Preconditions2.checkNotNull(callback, StringDecryptor.decode(""));
        DisposableUtils.addTo(disposables, callback);
    }
}
