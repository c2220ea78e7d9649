/*
 * Receives draw results from the stream started in DrawRepository.fetchDraw and writes them into
 * the repository's shared static state. onSubscribe sets the loading flag and registers the
 * subscription for later clearing, onNext pushes each result into the LiveData, and onComplete or
 * onError clears the flag.
 */
package app.telemetry;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public final class DrawObserver implements Observer<DrawStatusInfo> {
    /**
     * Package-private, so only code in app.telemetry, such as fetchDraw, creates these observers.
     */
    DrawObserver() {
    }

    @Override
    public void onNext(DrawStatusInfo t) {
       deliver(t);
    }

    @Override
    public void onComplete() {
        DrawRepository.setLoading(DrawRepository.INSTANCE,false);
    }

    public void deliver(DrawStatusInfo result){
        Preconditions2.checkNotNull(result, StringDecryptor.decode("EQ=="));
        // LiveData.setValue must run on the main thread, and fetchDraw observes on
        // MainScheduler.get() before subscribing this observer.
        DrawRepository.getResultLiveData(DrawRepository.INSTANCE).setValue(result);
    }

    @Override
    public void onSubscribe(Disposable d) {
        Preconditions2.checkNotNull(d, StringDecryptor.decode("AQ=="));
        DrawRepository.setLoading(DrawRepository.INSTANCE,true);
        DrawRepository.getDisposables(DrawRepository.INSTANCE).add(d);
    }

    @Override
    public void onError(Throwable e) {
        Preconditions2.checkNotNull(e, StringDecryptor.decode("AA=="));
        DrawRepository.setLoading(DrawRepository.INSTANCE,false);
        e.printStackTrace();
    }

}
