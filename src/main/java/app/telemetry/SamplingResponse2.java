/*
 * Gson-mapped upload response with error_code, msg and a data string. getConfig decodes data
 * through CipherUtil and parses it into a SamplingConfig on first use, then reuses that instance.
 */
package app.telemetry;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

public class SamplingResponse2 {
    @SerializedName("error_code")
    public int errorCode;
    @SerializedName("msg")
    public String message;
    @SerializedName("data")
    public String data;
    private SamplingConfig cachedConfig;

    public SamplingConfig getConfig() {
        // A null parse result is not cached, so the next call decodes and parses again.
        if (cachedConfig == null) {
            Gson gson = GsonHolder.getGson();
            cachedConfig = gson.fromJson(CipherUtil.decode(data), SamplingConfig.class);
        }
        return cachedConfig;
    }
}
