/*
 * Singleton data source for the lucky bag feature. The static block opens a named MmkvStorage and
 * builds a LuckyBagApiService through RetrofitFactory, and each public method returns an RxJava
 * Observable over one API call. Each call is composed with a ResponseTransformer and given a
 * doOnNext consumer that writes a status into storage. loadLuckyBagStatus can serve a stored
 * status instead of going to the network.
 */
package app.telemetry;

import io.reactivex.Observable;

import com.norbefen.money.cn.luckybag.api.LuckyBagApiService;
import com.norbefen.money.cn.luckybag.api.bean.AwardLuckyBagTaskReq;
import com.norbefen.money.cn.luckybag.api.bean.AwardLuckyBagTaskResp;
import com.norbefen.money.cn.luckybag.api.bean.DoLuckyBagResp;
import com.norbefen.money.cn.luckybag.api.bean.EndLuckyBagResp;
import com.norbefen.money.cn.luckybag.api.bean.LuckyBagInfo;
import com.norbefen.money.cn.luckybag.api.bean.LuckyBagStatus;
import com.norbefen.money.cn.network.bean.EmptyReq;

public final class LuckyBagRepository {
    public static final LuckyBagRepository instance = new LuckyBagRepository();
    private static final MmkvStorage storage;
    private static final LuckyBagApiService apiService;

    private LuckyBagRepository() {
    }

    static {
        MmkvStorage.Companion companion = MmkvStorage.COMPANION;
        String name = StringDecryptor.decode("");
        storage = companion.getNamed(name);
        apiService = RetrofitFactory.createRetrofit$default(RetrofitFactory.INSTANCE, null, 1, null).create(LuckyBagApiService.class);
    }

    /**
     * The stored status is checked in this order. A stored status with useCache true is returned
     * as is. A stored status of 3 or 4 is returned even when useCache is false. Anything else,
     * including no stored status, goes to fetchLuckyBagStatus. For example, useCache false with
     * stored 3 gives the cached value, stored 1 gives a network fetch, and useCache true with
     * nothing stored also fetches.
     */
    public final Observable<LuckyBagStatus> loadLuckyBagStatus(boolean useCache) {
        Observable result;
        LuckyBagStatus luckyBagStatus = storage.getParcelable(StringDecryptor.decode(""), LuckyBagStatus.class);
        if (luckyBagStatus != null && useCache) {
            Observable cached = Observable.just(luckyBagStatus);
            Preconditions2.checkExpressionValueIsNotNull(cached, StringDecryptor.decode(""));
            result = cached;
        } else if (luckyBagStatus != null && luckyBagStatus.getStatus() == 3 || luckyBagStatus != null && luckyBagStatus.getStatus() == 4) {
            // Because && binds tighter than ||, the test above reads as stored-and-3 or
            // stored-and-4, and each getStatus call is guarded by its own null check.
            Observable cached = Observable.just(luckyBagStatus);
            Preconditions2.checkExpressionValueIsNotNull(cached, StringDecryptor.decode(""));
            result = cached;
        } else {
            result = fetchLuckyBagStatus();
        }
        return result;
    }

    private final Observable<LuckyBagStatus> fetchLuckyBagStatus() {
        // StatusConsumer stores each fetched status through doOnNext, which runs for every emitted
        // item before downstream observers receive it.
        Observable<LuckyBagStatus> observable = apiService.getLuckyBagStatus(new EmptyReq()).compose(new ResponseTransformer(false, null, 3, null)).doOnNext(StatusConsumer.instance);
        Preconditions2.checkExpressionValueIsNotNull(observable, StringDecryptor.decode(""));
        return observable;
    }

    public final Observable<LuckyBagInfo> fetchLuckyBagInfo() {
        Observable<LuckyBagInfo> observable = apiService.getLuckyBagInfo(new EmptyReq()).compose(new ResponseTransformer(false, null, 3, null)).doOnNext(InfoConsumer.instance);
        Preconditions2.checkExpressionValueIsNotNull(observable, StringDecryptor.decode(""));
        return observable;
    }

    public final Observable<LuckyBagInfo> startLuckyBag() {
        Observable<LuckyBagInfo> observable = apiService.startLuckyBag(new EmptyReq()).compose(new ResponseTransformer(false, null, 3, null)).doOnNext(StartLuckyBagConsumer.instance);
        Preconditions2.checkExpressionValueIsNotNull(observable, StringDecryptor.decode(""));
        return observable;
    }

    public final Observable<DoLuckyBagResp> doLuckyBag() {
        Observable<DoLuckyBagResp> observable = apiService.doLuckyBag(new EmptyReq()).compose(new ResponseTransformer(false, null, 3, null)).doOnNext(DoLuckyBagConsumer.instance);
        Preconditions2.checkExpressionValueIsNotNull(observable, StringDecryptor.decode(""));
        return observable;
    }

    /**
     * Only this call sends a request body with data, fragmentUnit wrapped in an
     * AwardLuckyBagTaskReq; the others send a new EmptyReq.
     */
    public final Observable<AwardLuckyBagTaskResp> awardLuckyBagTask(int fragmentUnit) {
        Observable<AwardLuckyBagTaskResp> observable = apiService.awardLuckyBagTask(new AwardLuckyBagTaskReq(fragmentUnit)).compose(new ResponseTransformer(false, null, 3, null)).doOnNext(AwardTaskConsumer.instance);
        Preconditions2.checkExpressionValueIsNotNull(observable, StringDecryptor.decode(""));
        return observable;
    }

    public final Observable<EndLuckyBagResp> endLuckyBag() {
        Observable<EndLuckyBagResp> observable = apiService.endLuckyBag(new EmptyReq()).compose(new ResponseTransformer(false, null, 3, null)).doOnNext(EndLuckyBagConsumer.instance);
        Preconditions2.checkExpressionValueIsNotNull(observable, StringDecryptor.decode(""));
        return observable;
    }

    /**
     * The repository argument is not read: every caller gets the one static storage, and the
     * status consumers use it for their writes.
     */
    public static final MmkvStorage getStorage(LuckyBagRepository repository) {
        return storage;
    }
}
