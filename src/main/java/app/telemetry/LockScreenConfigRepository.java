/*
 * Fetches lock-screen configuration from the server as an RxJava Observable. A single Retrofit
 * service is built once when the class loads. Each fetch sends the app's channel in the request
 * body and passes the response through a shared ResponseTransformer.
 */
package app.telemetry;

import io.reactivex.Observable;

import com.daltedex.business.bbase;
import com.daltedex.business.bbase.AppConfig;
import com.norbefen.money.cn.lockscreen.api.LSApiService;
import com.norbefen.money.cn.lockscreen.bean.LSConfigReq;
import com.norbefen.money.cn.lockscreen.bean.LSConfigResp;

public final class LockScreenConfigRepository {

    public static final LockScreenConfigRepository INSTANCE = new LockScreenConfigRepository();

    /**
     * Static and built once when the class is initialised, so every fetch shares one Retrofit
     * client.
     */
    private static final LSApiService apiService =
            RetrofitFactory.createRetrofit$default(
                    RetrofitFactory.INSTANCE,
                    null,
                    1, null
            ).create(LSApiService.class);


    private LockScreenConfigRepository() {
    }

    public final Observable<LSConfigResp> fetchLockScreenConfig() {
        // The channel comes from the app-wide config. A null config or channel fails the checks
        // before any request is built.
        AppConfig config = bbase.cbs();
        Preconditions2.checkExpressionNotNull(config, StringDecryptor.decode(""));
        String channel = config.getChannel();
        Preconditions2.checkExpressionNotNull(channel, StringDecryptor.decode(""));
        // The request is only built here; callers subscribe to the returned stream to get the
        // LSConfigResp.
        Observable<LSConfigResp> observable = apiService.getLockScreenConfig(new LSConfigReq(channel))
                .compose(new ResponseTransformer<>(false, null, 3, null));
        Preconditions2.checkExpressionNotNull(observable, StringDecryptor.decode(""));
        return observable;

    }

}
