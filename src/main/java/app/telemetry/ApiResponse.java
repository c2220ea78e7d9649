/*
 * Gson-mapped JSON envelope holding an error code, a result message, a Unix timestamp and a typed
 * data payload.
 */
package app.telemetry;

import com.google.gson.annotations.SerializedName;

public class ApiResponse<T> {
    @SerializedName("error_code")
    public int errorCode;
    @SerializedName("result_message")
    public String resultMessage;
    @SerializedName("time_unix")
    public long timeUnix;
    @SerializedName("data")
    public T data;
}
