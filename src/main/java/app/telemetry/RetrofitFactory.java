/*
 * Builds Retrofit instances with RxJava2 call adapters and Gson converters, all sharing one
 * OkHttpClient created on first use. Every call reads the ApiConfig from ConfigHolder and throws
 * RuntimeException if none is set. The base URL comes from the argument, then from the config,
 * then from a decoded default.
 */
package app.telemetry;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public final class RetrofitFactory {
    /**
     * Built on the first createRetrofit call and reused afterwards; once it exists, the
     * interceptor arrays of later calls are not applied.
     */
    private static OkHttpClient client;
    private static final String defaultBaseUrl = StringDecryptor.decode("");
    public static final RetrofitFactory INSTANCE = new RetrofitFactory();
    /**
     * Always installed, whatever interceptors the config supplies.
     */
    private static final Interceptor headerInterceptor = HeaderInterceptor.INSTANCE;

    private RetrofitFactory() {
    }

    /**
     * A static entry point that forwards to the private loadConfig.
     */
    public static final ApiConfig access$loadConfig(RetrofitFactory retrofitFactory) {
        return retrofitFactory.loadConfig();
    }

    private final ApiConfig loadConfig() {
        ApiConfig config = ConfigHolder.getConfig();
        if (config == null) {
            throw new RuntimeException(StringDecryptor.decode(""));
        }
        return config;
    }

    private final OkHttpClient getClient(Interceptor[] interceptorArr) {
        OkHttpClient okHttpClient = client;
        // Lazy initialisation: the client is built and stored only when the field is still null.
        if (okHttpClient == null) {
            okHttpClient = buildClient(interceptorArr);
            client = okHttpClient;
        }
        return okHttpClient;
    }

    private final OkHttpClient buildClient(Interceptor[] interceptorArr) {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // HeaderInterceptor is added first, so it runs before the config's interceptors on every
        // request.
        builder.addInterceptor(headerInterceptor);
        // A null array is allowed and simply adds no extra interceptors.
        if (interceptorArr != null) {
            for (Interceptor interceptor : interceptorArr) {
                builder.addInterceptor(interceptor);
            }
        }
        // Reads the config again for the event listener factory, so the config must still be set
        // when the client is first built.
        return builder.eventListenerFactory(loadConfig().getEventListenerFactory()).build();
    }

    public static Retrofit createRetrofit$default(RetrofitFactory retrofitFactory, String str, int i, Object obj) {
        // Bit 1 of i forces str to null, so a call passing mask 1 always takes the base URL from
        // the config.
        if ((i & 1) != 0) {
            str = null;
        }
        return retrofitFactory.createRetrofit(str);
    }

    public final Retrofit createRetrofit(String str) {
        if (str == null) {
            str = loadConfig().getBaseUrl();
        }
        // The order is explicit argument, then config URL, then defaultBaseUrl; e.g.
        // createRetrofit(null) with a config URL set uses that URL.
        String baseUrl = str == null ? defaultBaseUrl : str;
        // loadConfig runs again here for the interceptors, but they only take effect on the call
        // that first builds the shared client.
        Retrofit build = new Retrofit.Builder().client(getClient(loadConfig().getInterceptors())).baseUrl(baseUrl).addCallAdapterFactory(RxJava2CallAdapterFactory.create()).addConverterFactory(GsonConverterFactory.create()).build();
        Preconditions2.checkNotNullExpressionValue(build, StringDecryptor.decode(""));
        return build;
    }
}
