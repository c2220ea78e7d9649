/*
 * Singleton gateway to the topic API: each method wraps its arguments in a request object, calls
 * TopicApiService and passes the response through a ResponseTransformer, returning an Observable
 * for the caller to subscribe to. The service is created once in the static initializer from
 * RetrofitFactory, so it exists before any method can run. Discussion pages additionally pass
 * through PageIndexMapper, which sets the requested topic id on every item.
 */
package app.telemetry;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.DefaultConstructorMarker;
import io.reactivex.functions.Function;
import io.reactivex.Observable;
import io.reactivex.ObservableTransformer;
import kotlin.collections.CollectionsKt;

import com.norbefen.money.cn.topic.api.TopicApiService;
import com.norbefen.money.cn.topic.bean.CommitReq;
import com.norbefen.money.cn.topic.bean.Discussion;
import com.norbefen.money.cn.topic.bean.DiscussionReq;
import com.norbefen.money.cn.topic.bean.TopicDetailReq;
import com.norbefen.money.cn.topic.bean.TopicDetailResp;
import com.norbefen.money.cn.topic.bean.TopicSelectReq;
import com.norbefen.money.cn.topic.bean.TopicSelectResp;

import java.util.List;

public final class TopicRepository {

    public static final TopicRepository INSTANCE;

    private static final TopicApiService api;

    // Bits in mask select the default page size (2) and last id (4).
    public static Observable fetchDiscussions$default(TopicRepository repository, int topicId, int pageSize, Integer lastId, int mask, Object marker) {
        // Example: mask 6 calls fetchDiscussions(topicId, 20, null), the first page; mask 0 passes
        // the caller's page size and last id through unchanged.
        if ((mask & 2) != 0) {
            pageSize = 20;
        }

        if ((mask & 4) != 0) {
            lastId = (Integer)null;
        }

        return repository.fetchDiscussions(topicId, pageSize, lastId);
    }

    public final Observable<List<Discussion>> fetchDiscussions(int topicId, int pageSize, Integer lastId) {
        // The transformer gets true and an empty list as its arguments, then PageIndexMapper
        // stamps topicId onto each returned Discussion.
        return TopicRepository.api.getDiscussionList(new DiscussionReq(topicId, pageSize, lastId)).compose((ObservableTransformer)(new ResponseTransformer<>(true, CollectionsKt.emptyList()))).map((Function)(new PageIndexMapper<>(topicId)));
    }

    public final Observable<Object> commitDiscussion(int topicId, String text) {
        Intrinsics.checkNotNullParameter(text, StringDecryptor.decode(""));
        // Built through the transformer's default-argument constructor with mask 2, so the second
        // argument takes the transformer's own default.
        return api.commit(new CommitReq(topicId, text)).compose((ObservableTransformer)(new ResponseTransformer<>(true, null, 2, (DefaultConstructorMarker)null)));
    }

    public final Observable<TopicDetailResp> fetchTopicDetail(int topicId) {
        // Detail and vote requests share the same transformer setup, using mask 3 in the
        // default-argument constructor.
        return TopicRepository.api.getTopicDetailList(new TopicDetailReq(topicId)).compose((ObservableTransformer)(new ResponseTransformer<>(false, null, 3, (DefaultConstructorMarker)null)));
    }

    public final Observable<TopicSelectResp> voteTopic(int topicId, List<String> choices) {
        Intrinsics.checkNotNullParameter(choices, StringDecryptor.decode(""));
        return api.vote(new TopicSelectReq(choices, topicId)).compose((ObservableTransformer)(new ResponseTransformer<>(false, null, 3, (DefaultConstructorMarker)null)));
    }

    private TopicRepository() {
    }

    static {
        TopicRepository instance = new TopicRepository();
        INSTANCE = instance;
        // createRetrofit$default with mask 1 leaves its first argument at the factory's default;
        // the resulting Retrofit instance then creates the TopicApiService implementation.
        TopicApiService service = (TopicApiService)RetrofitFactory.createRetrofit$default(RetrofitFactory.INSTANCE, null, 1, null).create(TopicApiService.class);
        api = service;
    }
}
