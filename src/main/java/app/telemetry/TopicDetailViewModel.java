package app.telemetry;

import androidx.lifecycle.MutableLiveData;

import com.norbefen.money.cn.topic.bean.TopicDetailResp;

import java.util.List;

public final class TopicDetailViewModel extends ScopedViewModel{
    private final MutableLiveData<TopicDetailResp> detail = new MutableLiveData<>();

    public final MutableLiveData<TopicDetailResp> getDetail() {
        return this.detail;
    }

    public final void submitVote(List<String> opts) {
        Intrinsics.checkNotNullParameter(opts, StringFog.decrypt(""));
        TopicDetailResp resp = (TopicDetailResp)this.detail.getValue();
        if (resp != null) {
            Intrinsics.checkNotNullExpressionValue(resp, StringFog.decrypt(""));
            CompositeDisposable disposables = this.getDisposables();
            Disposable disposable = TopicRepository.INSTANCE.voteTopic(resp.getTopicId(), opts).subscribeOn(IoScheduler.io()).observeOn(MainScheduler.mainThread()).subscribe((Consumer)NoOpVoteConsumer.INSTANCE, (Consumer)ErrorLogConsumer.INSTANCE);
            Intrinsics.checkNotNullExpressionValue(disposable, StringFog.decrypt(""));
            DisposableUtils.add(disposables, disposable);
        }

    }

    public final void loadDetail() {
        TopicDetailResp resp = (TopicDetailResp)this.detail.getValue();
        if (resp != null) {
            Intrinsics.checkNotNullExpressionValue(resp, StringFog.decrypt(""));
            TopicRepository.INSTANCE.fetchTopicDetail(resp.getTopicId()).subscribeOn(IoScheduler.io()).observeOn(MainScheduler.mainThread()).subscribe((ResultObserver)(new ResultObserver<TopicDetailResp>() {
                @Override
                public void onNext(TopicDetailResp t) {
                    Intrinsics.checkNotNullParameter(t, StringFog.decrypt(""));
                    TopicDetailViewModel.this.getDetail().setValue(t);
                }

                @Override
                public void onComplete() {
                }

                @Override
                public void onError(Throwable t) {
                    Intrinsics.checkNotNullParameter(t, StringFog.decrypt(""));
                    t.printStackTrace();
                }

                @Override
                public void onSubscribe(Disposable d) {
                    Intrinsics.checkNotNullParameter(d, StringFog.decrypt(""));
                    CompositeDisposable disposables = TopicDetailViewModel.this.getDisposables();
                    disposables.add(d);
                }
            }));
        }

    }
}
