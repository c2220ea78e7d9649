/*
 * Wraps the feedback network service in two Observable calls. The service is created once from
 * RetrofitFactory in the static initializer and shared through the single instance. fetchQuestions
 * returns the question list, and submitFeedBack posts a FeedBackRequest. Each result passes
 * through a ResponseTransformer, and the two calls pass a different first flag to it.
 */
package app.telemetry;

import io.reactivex.Observable;

import com.norbefen.money.cn.feedback.api.FeedBackService;
import com.norbefen.money.cn.network.bean.EmptyResp;

import java.util.List;

public final class FeedBackRepository {
    public static final FeedBackRepository instance = new FeedBackRepository();
    private static final FeedBackService service;

    private FeedBackRepository() {
    }

    static {
        RetrofitFactory retrofitFactory = RetrofitFactory.INSTANCE;
        service = (FeedBackService) RetrofitFactory.createRetrofit$default(retrofitFactory, null, 1, null).create(FeedBackService.class);
    }

    public final Observable<List<QuestionReward>> fetchQuestions() {
        return service.getQuestions().compose(new ResponseTransformer(false, null, 3, null));
    }

    /**
     * Fills in the title when the mask has the bit with value 4 set, so callers can leave it out
     * and send an empty title; mask 4 replaces str3, mask 0 keeps it.
     */
    public static Observable submitFeedBack$default(FeedBackRepository feedBackRepository, String str, String str2, String str3, int i, Object obj) {
        if ((i & 4) != 0) {
            str3 = "";
        }
        return feedBackRepository.submitFeedBack(str, str2, str3);
    }

    /**
     * The arguments map in order to the phoneNum, content and title of FeedBackRequest, and each
     * is checked for null before the request is built.
     */
    public final Observable<EmptyResp> submitFeedBack(String str, String str2, String str3) {
        Preconditions2.checkNotNullParameter(str, StringDecryptor.decode(""));
        Preconditions2.checkNotNullParameter(str2, StringDecryptor.decode(""));
        Preconditions2.checkNotNullParameter(str3, StringDecryptor.decode(""));
        return service.commit(new FeedBackRequest(str, str2, str3)).compose(new ResponseTransformer(true, null, 2, null));
    }
}
