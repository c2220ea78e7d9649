/*
 * Uploads a placement id and source to the server that SamplingManager provides, then reports
 * through SamplingCallback. upload checks its arguments and readiness, then queues a SamplingTask
 * on a lazily created single-thread executor, so tasks run one at a time in submission order. The
 * task builds Retrofit and TPService lazily from the server address, posts an EncryptedPayload to
 * a URL formed from the auth token, and records message, HTTP code and body error code.
 * onPostExecute then calls onSuccess or onFailure on the main thread.
 */
package app.telemetry;

import android.os.AsyncTask;
import android.text.TextUtils;

import com.eldedor.android.sampling.api.IServer;
import com.eldedor.android.sampling.http.TPService;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class SamplingService {

    public static final String disabledMessage = StringDecryptor.decode("");
    public static final String missingUrlMessage = StringDecryptor.decode("");
    public static final String unknownErrorMessage = StringDecryptor.decode("");
    public static final String missingTokenMessage = StringDecryptor.decode("");
    public static final String emptyBodyMessage = StringDecryptor.decode("");
    private static final String TAG = SamplingService.class.getSimpleName();

    /**
     * Static caches shared by every task and never reset. Once retrofit is built, a later change
     * of server address has no effect.
     */
    private static ExecutorService executor;
    private static TPService service;
    private static Retrofit retrofit;

    private static ExecutorService getExecutor() {
        if (executor == null) {
            executor = Executors.newSingleThreadExecutor();
        }
        return executor;
    }

    private static Retrofit getRetrofit() {
        if (retrofit == null) {
            IServer server = SamplingManager.getInstance().getServer();
            // A missing server or empty address returns null without caching, so the next call
            // tries again.
            if (server == null || TextUtils.isEmpty(server.getServerAddress())) {
                return null;
            } else {
                retrofit = new Retrofit.Builder()
                        .baseUrl(server.getServerAddress())
                        .addConverterFactory(GsonConverterFactory.create())
                        .build();
            }
        }
        return retrofit;
    }

    /**
     * Stays null, and is retried on the next call, for as long as getRetrofit returns null.
     */
    private static TPService getService() {
        if (service == null) {
            Retrofit retrofit = getRetrofit();
            if (retrofit != null) {
                service = retrofit.create(TPService.class);
            }
        }
        return service;
    }

    public static void upload(String pid, String source, SamplingCallback callback) {
        // If any argument is null, the method returns without calling the callback.
        if (pid != null && source != null && callback != null) {
            if (!SamplingManager.getInstance().isReady()) {
                // This failure is reported synchronously on the caller's thread, with both codes
                // 0.
                callback.onFailure(disabledMessage, 0, 0);
                return;
            }
            SamplingTask task = new SamplingTask(pid, source, callback);
            task.executeOnExecutor(getExecutor());
        }
    }

    static class SamplingTask extends AsyncTask<Object, Object, Object> {

        /**
         * Set only on the success path, from the parsed response body.
         */
        SamplingConfig result;
        private String placementId;
        private String source;
        private SamplingCallback callback;
        private String errorMessage;
        /**
         * The 0 defaults reach onFailure when a failure happens before a response arrives.
         */
        private int errorCode = 0;
        private int resultCode = 0;

        public SamplingTask(String placementId, String source, SamplingCallback callback) {
            super();
            this.placementId = placementId;
            this.source = source;
            this.callback = callback;
        }

        @Override
        protected Object doInBackground(Object[] params) {
            return uploadData(params);
        }

        protected Boolean uploadData(Object... params) {
            IServer server = SamplingManager.getInstance().getServer();
            // Fails before any network work when the server or token is missing or empty; both
            // codes stay 0.
            if (server == null || TextUtils.isEmpty(server.getAuthToken())) {
                errorMessage = StringDecryptor.decode("");
                return false;
            }
            // The format string fills in the auth token as the request URL.
            String url = String.format(StringDecryptor.decode(""), server.getAuthToken());
            Call<SamplingResponse2> call = null;
            EncryptedPayload payload = null;
            try {
                // Any exception while building the payload is swallowed and leaves payload null,
                // which the next check reports.
                payload = EncryptedPayload.create(placementId, source);
            } catch (Throwable e) {
            }
            if (payload == null) {
                errorMessage = StringDecryptor.decode("");
                return false;
            }
            // A throw from getService or postSamplingData leaves call null, and the check below
            // turns that into a failure.
            try {
                TPService service = getService();
                if (service != null) {
                    call = service.postSamplingData(url, payload);
                } else {
                    errorMessage = StringDecryptor.decode("");
                    return false;
                }
            } catch (Throwable e) {
            }
            if (call == null) {
                errorMessage = StringDecryptor.decode("");
                return false;
            }
            SamplingResponse2 body = null;
            try {
                Response<SamplingResponse2> response = call.execute();
                if (response != null) {
                    // Message and HTTP code are recorded from every response before the success
                    // check. For example, HTTP 500 gives onFailure(message, 500, 0), and HTTP 200
                    // with error_code 3 gives onFailure(message, 200, 3).
                    errorMessage = response.message();
                    errorCode = response.code();
                    if (response.isSuccessful()) {
                        body = response.body();
                        if (body != null) {
                            resultCode = body.errorCode;
                            // Success needs a 2xx status, a non-null body and error_code 0. If
                            // getConfig parses to null, onSuccess receives null.
                            if (resultCode == 0) {
                                result = body.getConfig();
                                return true;
                            }
                        }
                    }
                }
            } catch (Throwable e) {
                // Covers network errors and a getConfig parse failure. The message is replaced,
                // but any codes already set are kept.
                errorMessage = e.getMessage();
            }

            return false;
        }

        @Override
        protected void onPostExecute(Object result) {
            super.onPostExecute(result);
            // uploadData returns a non-null Boolean on every path, so this unboxing cannot meet
            // null.
            if ((Boolean) result) {
                callback.onSuccess(this.result);
            } else {
                callback.onFailure(errorMessage, errorCode, resultCode);
            }
        }
    }
}
