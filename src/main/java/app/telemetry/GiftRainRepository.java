/*
 * Makes the gift-rain network calls through a single GiftRainService, which is built from
 * RetrofitFactory's default Retrofit when the class initialises. Each method sends a request bean
 * and passes the reply through ResponseTransformer. Subscribers therefore get the payload, or an
 * ApiException when the reply carries a nonzero error code.
 */
package app.telemetry;


import io.reactivex.Observable;

import com.norbefen.money.cn.rain.api.GiftRainService;

public final class GiftRainRepository {
    public static final GiftRainRepository INSTANCE = new GiftRainRepository();
    /**
     * Created during static initialisation, so using this class before ConfigHolder.setConfig
     * fails class initialisation with loadConfig's RuntimeException.
     */
    private static final GiftRainService giftRainApi = RetrofitFactory.createRetrofit$default(RetrofitFactory.INSTANCE, null, 1, null).create(GiftRainService.class);

    private GiftRainRepository() {
    }

    public final Observable<CountdownState> getEntranceInfo() {
        // The entrance request is built with a null flag, unlike getGiftRainDetail, which always
        // passes a boolean.
        Observable<CountdownState> compose = giftRainApi.getGiftRainEntranceInfo(CountdownRequest.Companion.create(null)).compose(new ResponseTransformer());
        Preconditions2.checkNotNullExpressionValue(compose, StringDecryptor.decode(""));
        return compose;
    }

    public final Observable<RedEnvelopeInfo> getGiftRainDetail(boolean z) {
        CountdownRequest.Factory factory = CountdownRequest.Companion;
        // The boolean is boxed and placed in a request built by the same CountdownRequest factory.
        Observable<RedEnvelopeInfo> compose = giftRainApi.getGiftRainDetail(factory.create(Boolean.valueOf(z))).compose(new ResponseTransformer());
        Preconditions2.checkNotNullExpressionValue(compose, StringDecryptor.decode(""));
        return compose;
    }

    public final Observable<CoinsReward> uploadCollect(RedEnvelopeSubmitReq redEnvelopeSubmitReq) {
        Preconditions2.checkNotNullParameter(redEnvelopeSubmitReq, StringDecryptor.decode(""));
        // The request must be non-null; the composed stream is returned without the null check the
        // other methods run.
        return giftRainApi.uploadCollectInfo(redEnvelopeSubmitReq).compose(new ResponseTransformer());
    }
}
