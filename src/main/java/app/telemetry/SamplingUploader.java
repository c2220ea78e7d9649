/*
 * Holds the shared networking state for sampling uploads: one lazily built Retrofit client and one
 * single-thread executor. Server address and auth token are read from AppMonitor3.statistics on
 * each call, and both are null when that object is absent. upload starts a SamplingTask on the
 * executor, so uploads run one at a time in submission order.
 */
package app.telemetry;

import android.text.TextUtils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONObject;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class SamplingUploader {

    private static final String TAG = SamplingUploader.class.getSimpleName();

    private static ExecutorService executor;
    private static Retrofit retrofit;

    private static ExecutorService getExecutor() {
        // The executor is created lazily without locking, so this expects to be called from one
        // thread.
        if (executor == null) {
            executor = Executors.newSingleThreadExecutor();
        }
        return executor;
    }

    public static String getServerAddress() {
        if (AppMonitor3.statistics != null) {
            return AppMonitor3.statistics.getServerAddress();
        }
        return null;
    }

    public static String getAuthToken() {
        if (AppMonitor3.statistics != null) {
            return AppMonitor3.statistics.getAuthToken();
        }
        return null;
    }

    /**
     * The client is built once from the first non-empty address, and later address changes are not
     * picked up. While the address is empty, null is returned and nothing is cached, so a later
     * call can still build the client.
     */
    public static Retrofit getRetrofit() {
        if (retrofit == null) {
            if (TextUtils.isEmpty(getServerAddress())) {
                return null;
            }
            retrofit = new Retrofit.Builder()
                    .baseUrl(getServerAddress())
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
        }
        return retrofit;
    }


    public static void upload(JSONObject result, SampleCallback callback) {
        // executeOnExecutor uses the private single thread, so this queue is separate from other
        // AsyncTasks.
        new SamplingTask(result, callback).executeOnExecutor(getExecutor());
    }

}
