package app.telemetry;

import java.util.HashMap;
import java.util.Map;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The common network library's Retrofit clients, one per base URL. Its servers can't be had here: the
 * default base URL points at this machine, so a request fails and callers take their failure path.
 */
public final class ApiClient2 {
    public static final ApiClient2 INSTANCE = new ApiClient2();
    private static final String DEFAULT_BASE_URL = "http://localhost/";
    private final Map<String, Retrofit> clients = new HashMap<>();

    private ApiClient2() {
    }

    public static Retrofit getClient() {
        return INSTANCE.getClient(DEFAULT_BASE_URL);
    }

    public static Retrofit getClient$default(ApiClient2 client, String baseUrl, int defaults, Object marker) {
        return client.getClient((defaults & 1) != 0 || baseUrl == null ? DEFAULT_BASE_URL : baseUrl);
    }

    public synchronized Retrofit getClient(String baseUrl) {
        Retrofit retrofit = clients.get(baseUrl);
        if (retrofit == null) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .client(new OkHttpClient())
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build();
            clients.put(baseUrl, retrofit);
        }
        return retrofit;
    }
}
