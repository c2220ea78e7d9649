/*
 * Singleton that exposes one network call, switching the personal status, through a
 * SettingApiService that Retrofit builds once at class load. switchPersonalStatus sends an empty
 * request and composes the reply with a ResponseTransformer before returning the Observable.
 */
package app.telemetry;

import io.reactivex.Observable;

import com.norbefen.money.cn.me.api.SettingApiService;
import com.norbefen.money.cn.network.bean.EmptyReq;
import com.norbefen.money.cn.network.bean.EmptyResp;

public final class PersonalStatusRepository {
    public static final PersonalStatusRepository INSTANCE = new PersonalStatusRepository();
    private static final SettingApiService apiService;

    private PersonalStatusRepository() {}

    public final Observable<EmptyResp> switchPersonalStatus() {
        Observable<EmptyResp> observable = apiService.switchPersonalStatus(new EmptyReq()).compose(new ResponseTransformer<>(false, null, 3, null));
        Preconditions2.checkExpressionValueIsNotNull(observable, StringDecryptor.decode(""));
        return observable;
    }

    static {
        // Runs when the class loads, so the service exists before any method on INSTANCE can be
        // called.
        apiService = (SettingApiService) RetrofitFactory.createRetrofit$default(RetrofitFactory.INSTANCE, null, 1, null).create(SettingApiService.class);
    }
}
