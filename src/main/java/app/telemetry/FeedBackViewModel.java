/*
 * Loads the feedback questions and publishes the first one. loadQuestions fetches the list through
 * FeedBackRepository on IoScheduler.io() and reduces it to its first element with
 * FirstQuestionMapper. It delivers the outcome on MainScheduler.mainThread(), where success and
 * failure alike update FeedBackHelper's shared user and the questionsLiveData. The subscription is
 * added to the disposables that ScopedViewModel provides.
 */
package app.telemetry;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

public final class FeedBackViewModel extends ScopedViewModel {
    private final MutableLiveData<QuestionReward> questionsLiveData = new MutableLiveData<>();

    /**
     * Exposed as read-only LiveData; observers receive null after a failed or empty load.
     */
    public final LiveData<QuestionReward> getQuestions() {
        return this.questionsLiveData;
    }

    public final void loadQuestions() {
        CompositeDisposable disposables = getDisposables();
        // An empty list makes the mapper return null, which RxJava's map does not accept, so that
        // case reaches onError instead of onLoaded.
        Observable subscribeOn = FeedBackRepository.instance.fetchQuestions().map(FirstQuestionMapper.instance).subscribeOn(IoScheduler.io());
        Observable observeOn = subscribeOn.observeOn(MainScheduler.mainThread());
        Consumer<QuestionReward> onLoaded = new Consumer<QuestionReward>() {
            @Override
            public void accept(QuestionReward questionReward) {
                // The user is set before the LiveData, so observers that call into FeedBackHelper
                // already see the new question.
                FeedBackHelper.instance.setUser(questionReward);
                FeedBackViewModel.this.questionsLiveData.setValue(questionReward);
            }
        };
        Consumer<Throwable> onError = new Consumer<Throwable>() {
            @Override
            public void accept(Throwable th) {
                th.printStackTrace();
                // Clearing the user makes FeedBackHelper's dialog check return false until a later
                // load succeeds.
                FeedBackHelper.instance.setUser(null);
                FeedBackViewModel.this.questionsLiveData.setValue(null);
            }
        };
        Disposable disposableSubscribe = observeOn.subscribe(onLoaded, onError);
        Preconditions2.checkNotNullExpressionValue(disposableSubscribe, StringDecryptor.decode(""));
        DisposableUtils.add(disposables, disposableSubscribe);
    }
}
