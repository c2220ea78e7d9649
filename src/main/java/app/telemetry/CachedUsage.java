/*
 * Pairs a push-status usage request with the time it is planned to be sent, serialized by Gson
 * under short JSON names so it can be saved and read back. Equality and hashing use both fields,
 * so a set of these treats two entries as duplicates only when the time and the request both
 * match.
 */
package app.telemetry;

import com.daltedex.lamech.push.upload.PushStatusUsageRequest;
import com.google.gson.annotations.SerializedName;

public class CachedUsage {
    @SerializedName("plan")
    private long planTime;

    @SerializedName("data")
    private PushStatusUsageRequest request;

    public CachedUsage(long planTime, PushStatusUsageRequest request) {
        this.planTime = planTime;
        this.request = request;
    }

    public long getPlanTime() {
        return planTime;
    }

    public PushStatusUsageRequest getRequest() {
        return request;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CachedUsage)) {
            return false;
        }
        CachedUsage that = (CachedUsage) obj;
        if (planTime != that.planTime) {
            return false;
        }
        return request.equals(that.request);
    }

    @Override
    public int hashCode() {
        // Folds the 64-bit time into an int by XORing its high and low halves, the usual way to
        // hash a long.
        int result = (int) (planTime ^ (planTime >>> 32));
        result = 31 * result + request.hashCode();
        return result;
    }

    boolean isRequestValid() {
        return request.isValid();
    }
}
