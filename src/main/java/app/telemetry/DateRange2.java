/*
 * Immutable pair of start and end date strings that Gson serializes under the keys start_ymd and
 * end_ymd. Equality and hashing cover both fields, so equal ranges compare and hash alike.
 */
package app.telemetry;

import com.google.gson.annotations.SerializedName;

public final class DateRange2 {
    @SerializedName(value="start_ymd")
    private final String startYmd;
    @SerializedName(value="end_ymd")
    private final String endYmd;

    public DateRange2(String startYmd, String endYmd) {
        this.startYmd = startYmd;
        this.endYmd = endYmd;
    }

    @Override
    public boolean equals(Object object) {
        if (this != object) {
            if (object instanceof DateRange2 && Preconditions2.equal(this.startYmd, ((DateRange2)object).startYmd) && Preconditions2.equal(this.endYmd, ((DateRange2)object).endYmd)) {
                return true;
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Combines the two field hashes as 31 * hash(start) + hash(end), using 0 for null. Both
        // fields null gives 0, and only a null end gives 31 * start.hashCode().
        String start = this.startYmd;
        int n = (start != null ? start.hashCode() : 0) * 31;
        String end = this.endYmd;
        return n + (end != null ? end.hashCode() : 0);
    }

    @Override
    public String toString() {
        return StringDecryptor.decode("") + this.startYmd + StringDecryptor.decode("") + this.endYmd + StringDecryptor.decode("");
    }
}
