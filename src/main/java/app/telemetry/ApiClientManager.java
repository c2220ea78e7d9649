package app.telemetry;

import com.daltedex.lamech.push.network.LamechApi;

import java.util.concurrent.TimeUnit;

import okhttp3.ConnectionPool;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiClientManager {
    private static class InstanceHolder {
        private static ApiClientManager instance = new ApiClientManager();
    }

    private ConnectionPool connectionPool;
    private OkHttpClient primaryClient;
    private OkHttpClient secondaryClient;
    private LamechApi primaryApi;
    private LamechApi secondaryApi;

    private String currentBaseUrl = "";

    private ApiClientManager() {
        if (connectionPool == null) {
            connectionPool = new ConnectionPool(15, 5, TimeUnit.MINUTES);
        }
    }

    public static ApiClientManager getInstance() {
        return InstanceHolder.instance;
    }

    private OkHttpClient buildClient() {
        final OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.connectTimeout(7000, TimeUnit.MILLISECONDS)
                .readTimeout(7000, TimeUnit.MILLISECONDS)
                .addInterceptor(new GzipRequestInterceptor())
                .retryOnConnectionFailure(true);
        builder.connectionPool(connectionPool);
        return builder.build();
    }

    public LamechApi getPrimaryApi() {
        ensurePrimaryClient();
        refreshApiOnUrlChange();
        if (primaryApi != null) {
            return primaryApi;
        }

        Retrofit retrofit = new Retrofit.Builder()
                .client(primaryClient)
                .baseUrl(AppInfo.getHost())
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        primaryApi = retrofit.create(LamechApi.class);
        return primaryApi;
    }

    public LamechApi getSecondaryApi() {
        ensureSecondaryClient();
        refreshApiOnUrlChange();
        if (secondaryApi != null) {
            return secondaryApi;
        }

        Retrofit retrofit = new Retrofit.Builder()
                .client(secondaryClient)
                .baseUrl(AppInfo.getHost())
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        secondaryApi = retrofit.create(LamechApi.class);
        return secondaryApi;
    }

    private void ensurePrimaryClient() {
        if (primaryClient == null) {
            synchronized (this) {
                if (primaryClient == null) {
                    primaryClient = buildClient();
                }
            }
        }
    }

    private void ensureSecondaryClient() {
        if (secondaryClient == null) {
            synchronized (this) {
                if (secondaryClient == null) {
                    secondaryClient = buildClient();
                }
            }
        }
    }

    private void refreshApiOnUrlChange() {
        String url = AppInfo.getHost();
        if (!currentBaseUrl.equals(url)) {
            currentBaseUrl = url;
            // baseUrl 改变时需要刷新 api
            this.primaryApi = null;
            this.secondaryApi = null;
        }
    }
}
