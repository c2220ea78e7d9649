/*
 * Request body that wraps a DateRange2 under the JSON key range; equality and hashing delegate
 * entirely to the wrapped range.
 */
package app.telemetry;

import com.google.gson.annotations.SerializedName;

public final class DownloadRangeRequest {
    @SerializedName(value="range")
    private final DateRange2 dateRange;

    public DownloadRangeRequest(DateRange2 dateRange) {
        this.dateRange = dateRange;
    }

    @Override
    public boolean equals(Object object) {
        if (this != object) {
            if (object instanceof DownloadRangeRequest && Preconditions2.equal(this.dateRange, ((DownloadRangeRequest)object).dateRange)) {
                return true;
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        DateRange2 dateRange2 = this.dateRange;
        // The hash is the range's own hash, or 0 when the range is null, so two requests with
        // equal ranges hash alike.
        int hashCode = dateRange2 != null ? dateRange2.hashCode() : 0;
        return hashCode;
    }

    @Override
    public String toString() {
        return StringDecryptor.decode("") + this.dateRange + StringDecryptor.decode("");
    }
}
