/*
 * ViewModel holding one topic's detail in LiveData and issuing two network calls for it through
 * TopicRepository. Both calls take the topic id from the current detail value, so neither does
 * anything until a TopicDetailResp has been stored through getDetail(). Work is subscribed on the
 * io scheduler with results delivered on the main thread, and each subscription is added to the
 * disposables container inherited from ScopedViewModel.
 */
package app.telemetry;

import kotlin.jvm.internal.Intrinsics;
import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import androidx.lifecycle.MutableLiveData;

import com.norbefen.money.cn.topic.bean.TopicDetailResp;

import java.util.List;

public final class TopicDetailViewModel extends ScopedViewModel{
    private final MutableLiveData<TopicDetailResp> detail = new MutableLiveData<>();

    public final MutableLiveData<TopicDetailResp> getDetail() {
        return this.detail;
    }

    public final void submitVote(List<String> opts) {
        Intrinsics.checkNotNullParameter(opts, StringDecryptor.decode(""));
        TopicDetailResp resp = (TopicDetailResp)this.detail.getValue();
        if (resp != null) {
            Intrinsics.checkNotNullExpressionValue(resp, StringDecryptor.decode(""));
            CompositeDisposable disposables = this.getDisposables();
            // The vote result is discarded by NoOpVoteConsumer and errors go to ErrorLogConsumer;
            // voting never updates the detail LiveData.
            Disposable disposable = TopicRepository.INSTANCE.voteTopic(resp.getTopicId(), opts).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe((Consumer)NoOpVoteConsumer.INSTANCE, (Consumer)ErrorLogConsumer.INSTANCE);
            Intrinsics.checkNotNullExpressionValue(disposable, StringDecryptor.decode(""));
            DisposableUtils.add(disposables, disposable);
        }

    }

    public final void loadDetail() {
        TopicDetailResp resp = (TopicDetailResp)this.detail.getValue();
        if (resp != null) {
            Intrinsics.checkNotNullExpressionValue(resp, StringDecryptor.decode(""));
            // Calling setValue in onNext is valid because observeOn delivers on the main thread; a
            // failed fetch is only printed and leaves the previous detail in place.
            TopicRepository.INSTANCE.fetchTopicDetail(resp.getTopicId()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe((Observer)(new Observer<TopicDetailResp>() {
                @Override
                public void onNext(TopicDetailResp t) {
                    Intrinsics.checkNotNullParameter(t, StringDecryptor.decode(""));
                    TopicDetailViewModel.this.getDetail().setValue(t);
                }

                @Override
                public void onComplete() {
                }

                @Override
                public void onError(Throwable t) {
                    Intrinsics.checkNotNullParameter(t, StringDecryptor.decode(""));
                    t.printStackTrace();
                }

                @Override
                public void onSubscribe(Disposable d) {
                    // The Disposable is registered before any result arrives, so clearing the
                    // container also cancels a request still in flight.
                    Intrinsics.checkNotNullParameter(d, StringDecryptor.decode(""));
                    CompositeDisposable disposables = TopicDetailViewModel.this.getDisposables();
                    disposables.add(d);
                }
            }));
        }

    }
}
