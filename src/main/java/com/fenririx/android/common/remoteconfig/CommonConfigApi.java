package com.fenririx.android.common.remoteconfig;

import app.telemetry.BaseRespTransformer;
import app.telemetry.ApiClient2;
import app.telemetry.StringDecryptor;
import io.reactivex.Observable;
import io.reactivex.ObservableTransformer;
import app.telemetry.Preconditions2;

public final class CommonConfigApi {
    public static final CommonConfigApi INSTANCE = new CommonConfigApi();

    private static final CommonConfigService api;

    private CommonConfigApi() {
    }

    static {
        api = ApiClient2.getClient$default(ApiClient2.INSTANCE, null, 1, null).create(CommonConfigService.class);
    }

    public final Observable<CommonConfig> getCommonConfig(String appName, String version, String key, int group) {
        Preconditions2.checkNotNullParameter(appName, StringDecryptor.decode(""));
        Preconditions2.checkNotNullParameter(version, StringDecryptor.decode(""));
        Preconditions2.checkNotNullParameter(key, StringDecryptor.decode(""));
        Observable<CommonConfig> result = api.queryCommonConfig(new CommonConfigReq(new CommonConfigReqSource(appName, version), key, group))
                .compose((ObservableTransformer) new BaseRespTransformer<>(false, null, 3, null));

        Preconditions2.checkNotNullExpressionValue(result, StringDecryptor.decode(""));
        return result;
    }
}
