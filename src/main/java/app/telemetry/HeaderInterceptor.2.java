package app.telemetry;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Protocol;
import okhttp3.Response;
import okhttp3.ResponseBody;

final class HeaderInterceptor implements Interceptor {
    public static final HeaderInterceptor INSTANCE = new HeaderInterceptor();

    HeaderInterceptor() {
    }

    @Override // okhttp3.Interceptor
    public final Response intercept(Interceptor.Chain chain) throws IOException {
        if (Preconditions2.areEqual(RetrofitFactory.access$loadConfig(RetrofitFactory.INSTANCE).getToken(), (Object) "")) {
            RetrofitFactory.access$loadConfig(RetrofitFactory.INSTANCE).clearSession();
            return new Response.Builder().code(400).protocol(Protocol.HTTP_2).message(AppMeta.decode("")).body(ResponseBody.create(MediaType.get(AppMeta.decode("")), "")).request(chain.request()).build();
        }
        return chain.proceed(chain.request().newBuilder().addHeader(AppMeta.decode(""), AppMeta.decode("") + RetrofitFactory.access$loadConfig(RetrofitFactory.INSTANCE).getToken()).addHeader(AppMeta.decode(""), String.valueOf(DateTimeUtils.INSTANCE.currentTimeMillis())).addHeader(AppMeta.decode(""), DateTimeUtils.INSTANCE.getUtcOffsetId()).build());
    }
}
