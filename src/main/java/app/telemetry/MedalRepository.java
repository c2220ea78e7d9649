/*
 * Gives access to the medal feature. It stores a timestamp in a named MmkvStorage and makes its
 * Retrofit calls through MedalApiService. Each call wraps its arguments in a request bean and
 * passes the reply through ResponseTransformer, so subscribers get the payload or an ApiException.
 * The storage and the service are both created when the class initialises, so ConfigHolder must
 * already hold a config by then.
 */
package app.telemetry;

import io.reactivex.Observable;

import com.norbefen.money.cn.medal.api.MedalApiService;
import com.norbefen.money.cn.medal.bean.CheckPopReq;
import com.norbefen.money.cn.medal.bean.CheckPopResp;
import com.norbefen.money.cn.medal.bean.MarkPopCloseReq;
import com.norbefen.money.cn.medal.bean.MedalCoinReq;
import com.norbefen.money.cn.medal.bean.MedalCoinResp;
import com.norbefen.money.cn.medal.bean.MedalEntranceResp;
import com.norbefen.money.cn.medal.bean.MedalItemReq;
import com.norbefen.money.cn.medal.bean.MedalItemResp;
import com.norbefen.money.cn.medal.bean.MedalListResp;
import com.norbefen.money.cn.network.bean.EmptyReq;
import com.norbefen.money.cn.network.bean.EmptyResp;

import java.util.List;

public final class MedalRepository {
    /**
     * The single key under which setTimestamp writes and getTimestamp reads.
     */
    private static final String storageKey = StringDecryptor.decode("");
    public static final MedalRepository INSTANCE = new MedalRepository();
    /**
     * The named storage instance is obtained once and shared by both timestamp methods.
     */
    private static final MmkvStorage storage = MmkvStorage.COMPANION.getNamed(StringDecryptor.decode(""));
    /**
     * Built in static initialisation through RetrofitFactory, so it shares that factory's one
     * OkHttpClient.
     */
    private static final MedalApiService medalApi = RetrofitFactory.createRetrofit$default(RetrofitFactory.INSTANCE, null, 1, null).create(MedalApiService.class);

    private MedalRepository() {
    }

    /**
     * Overwrites any previously stored value with the given long, unchanged.
     */
    public final void setTimestamp(long j) {
        storage.putLong(storageKey, j);
    }

    public final long getTimestamp() {
        // Returns 0 when nothing has been stored yet, so a 0 result cannot be told apart from a
        // stored 0.
        return storage.getLong(storageKey, 0L);
    }

    public final Observable<MedalEntranceResp> getMedalEntrance() {
        // The entrance and list calls take no parameters and send an EmptyReq body.
        Observable<MedalEntranceResp> compose = medalApi.getEntranceInfo(new EmptyReq()).compose(new ResponseTransformer());
        Preconditions2.checkNotNullExpressionValue(compose, StringDecryptor.decode(""));
        return compose;
    }

    public final Observable<MedalListResp> getMedalList() {
        Observable<MedalListResp> compose = medalApi.getMedalList(new EmptyReq()).compose(new ResponseTransformer());
        Preconditions2.checkNotNullExpressionValue(compose, StringDecryptor.decode(""));
        return compose;
    }

    public final Observable<MedalItemResp> getMedalItem(String str) {
        Preconditions2.checkNotNullParameter(str, StringDecryptor.decode(""));
        // The id, checked non-null first, is the only content of the MedalItemReq.
        Observable<MedalItemResp> compose = medalApi.getMedalItem(new MedalItemReq(str)).compose(new ResponseTransformer());
        Preconditions2.checkNotNullExpressionValue(compose, StringDecryptor.decode(""));
        return compose;
    }

    public final Observable<MedalCoinResp> rewardCoin(String str) {
        Preconditions2.checkNotNullParameter(str, StringDecryptor.decode(""));
        // rewardCoin and doubleCoin build the same MedalCoinReq and return the same response type,
        // differing only in the service method they call.
        Observable<MedalCoinResp> compose = medalApi.rewardCoin(new MedalCoinReq(str)).compose(new ResponseTransformer());
        Preconditions2.checkNotNullExpressionValue(compose, StringDecryptor.decode(""));
        return compose;
    }

    public final Observable<MedalCoinResp> doubleCoin(String str) {
        Preconditions2.checkNotNullParameter(str, StringDecryptor.decode(""));
        Observable<MedalCoinResp> compose = medalApi.doubleCoin(new MedalCoinReq(str)).compose(new ResponseTransformer());
        Preconditions2.checkNotNullExpressionValue(compose, StringDecryptor.decode(""));
        return compose;
    }

    public final Observable<List<CheckPopResp>> checkPop(List<String> list) {
        Preconditions2.checkNotNullParameter(list, StringDecryptor.decode(""));
        // The first CheckPopReq argument is passed as null and the list goes in second; the reply
        // is one list of CheckPopResp.
        Observable<List<CheckPopResp>> compose = medalApi.checkPop(new CheckPopReq(null, list)).compose(new ResponseTransformer());
        Preconditions2.checkNotNullExpressionValue(compose, StringDecryptor.decode(""));
        return compose;
    }

    public final Observable<EmptyResp> markPopClose(String str) {
        Preconditions2.checkNotNullParameter(str, StringDecryptor.decode(""));
        // The reply payload is an EmptyResp, so subscribers mainly learn whether the call
        // succeeded or failed with ApiException.
        Observable<EmptyResp> compose = medalApi.markPopClose(new MarkPopCloseReq(str)).compose(new ResponseTransformer());
        Preconditions2.checkNotNullExpressionValue(compose, StringDecryptor.decode(""));
        return compose;
    }
}
