/*
 * Sends a JSON payload to the sampling endpoint on a background thread and reports the result on
 * the main thread. upload needs both the Retrofit instance and the auth token from
 * SamplingUploader, and fails early without them. A reply with code 0 and the expected message
 * counts as success, and its ratio and item list are saved into ConfigStore2. onPostExecute then
 * calls the callback's onSuccess or onFailure, passing the stored error message on failure.
 */
package app.telemetry;

import android.os.AsyncTask;
import android.text.TextUtils;

import com.daltedex.metis.net.TPService;
import com.daltedex.metis.net.module.RatioListItemBean;
import com.google.gson.Gson;

import java.util.ArrayList;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

public class SamplingTask extends AsyncTask<Object, Object, Object> {

    public static final String TAG = SamplingTask.class.getSimpleName();

    private JSONObject payload;
    private String errorMessage;
    private SampleCallback callback;

    @Override
    protected Object doInBackground(Object[] objects) {
        return upload(objects);
    }

    public SamplingTask(JSONObject payload, SampleCallback callback) {
        this.payload = payload;
        this.callback = callback;
    }

    /**
     * Returns false for every path except a matching success reply, so doInBackground never yields
     * null.
     */
    protected Boolean upload(Object... params) {
        DebugLog2.logDebug(TAG, String.format(StringDecryptor.decode(""), payload));

        if (SamplingUploader.getRetrofit() == null) {
            errorMessage = StringDecryptor.decode("");
            return false;
        }

        if (TextUtils.isEmpty(SamplingUploader.getAuthToken())) {
            errorMessage = StringDecryptor.decode("");
            return false;
        }

        try {
            TPService tpService = SamplingUploader.getRetrofit().create(TPService.class);
            Call<SamplingResponse> call = tpService.postSamplingData(SamplingUploader.getAuthToken(), payload);
            // The call runs synchronously, which is fine here because this already runs on the
            // executor thread.
            Response<SamplingResponse> response = call.execute();
            if (response != null) {
                // An empty body makes result null, and the toString call then throws. The catch
                // below turns that into a false result with the exception message as the error.
                SamplingResponse result = response.body();
                DebugLog2.logDebug(TAG, String.format(StringDecryptor.decode(""), result.toString()));

                int code = result.code;
                String message = result.message;
                // A non-zero code or a different message falls through to false, and errorMessage
                // stays null in that case.
                if (code == 0 && StringDecryptor.decode("").equals(message)) {
                    applyConfig(result);
                    return true;
                }
            }
        } catch (Throwable throwable) {
            errorMessage = throwable.getMessage();
            DebugLog2.logDebug(TAG, String.format(StringDecryptor.decode(""), throwable.getMessage()));
        }

        return false;
    }

    /**
     * Each part of the config is optional. A ratio outside 0 to 1, such as 1.5, is logged nowhere
     * and skipped, while the item list is still stored as Gson JSON.
     */
    private void applyConfig(SamplingResponse result) throws Throwable {
        try {
            if (result.ratio != null){
                float ratio = result.ratio.value;
                if (ratio >= 0 && ratio <= 1) {
                    ConfigStore2.getInstance().setRatio(ratio);
                    DebugLog2.logDebug(TAG, StringDecryptor.decode("") + ratio);
                }

                ArrayList<RatioListItemBean> items = result.ratio.items;
                if (items != null) {
                    DebugLog2.logDebug(TAG, StringDecryptor.decode("") + items.toString());
                    ConfigStore2.getInstance().setBuckets(new Gson().toJson(items));
                }
            }
        }catch (Exception ignored) {}
    }

    @Override
    protected void onPostExecute(Object o) {
        super.onPostExecute(o);
        Boolean success = (Boolean)o;
        DebugLog2.logDebug(TAG, String.format(StringDecryptor.decode(""), success));
        if (callback == null){
            return;
        }
        if (success){
            callback.onSuccess();
        }else{
            // -1 is the only failure code this task produces.
            callback.onFailure(-1, errorMessage);
        }
    }

}
