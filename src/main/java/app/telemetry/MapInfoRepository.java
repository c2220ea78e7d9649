/*
 * Singleton data source for map info. The static initializer creates an AnswerApiService once from
 * the default Retrofit. Each fetchMapInfo call posts an EmptyReq and composes the result with a
 * ResponseTransformer.
 */
package app.telemetry;

import io.reactivex.Observable;

import com.norbefen.money.cn.answer.api.AnswerApiService;
import com.norbefen.money.cn.answer.bean.AnswerMapResp;
import com.norbefen.money.cn.network.bean.EmptyReq;

import org.jetbrains.annotations.NotNull;

import retrofit2.Retrofit;

public final class MapInfoRepository {
    public static final MapInfoRepository INSTANCE = new MapInfoRepository();
    private static final AnswerApiService api;

    private MapInfoRepository() {
    }

    @NotNull
    public final Observable<AnswerMapResp> fetchMapInfo() {
        // Each call builds a new Observable chain; the ResponseTransformer arguments are fixed and
        // are the same on every call.
        Observable<AnswerMapResp> observable = api.getMapInfo(new EmptyReq()).compose(new ResponseTransformer<>(false, null, 3, null));
        Preconditions2.checkExpressionValueIsNotNull(observable, StringDecryptor.decode(""));
        return observable;
    }

    static {
        // Passes null with mask 1, the same default-argument bridge pattern as AntiShakeKt, so
        // RetrofitFactory applies its default for that parameter.
        Retrofit retrofit = RetrofitFactory.createRetrofit$default(RetrofitFactory.INSTANCE, null, 1, null);
        api = retrofit.create(AnswerApiService.class);
    }
}
