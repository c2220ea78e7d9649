/*
 * Holds the start and end dates of a plan range, which Gson writes as start_date and end_date. The
 * Companion's create method rewrites both dates through DateUtils2 before building the object,
 * while the public constructor stores the dates exactly as given. Equality and hashing depend only
 * on the two date strings, so requests holding the same strings compare equal.
 */
package com.norbefen.money.cn.walkpunch.bean;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.DefaultConstructorMarker;
import app.telemetry.DateUtils2;
import app.telemetry.Preconditions2;
import app.telemetry.StringDecryptor;

public final class RangePlanStatusReq {


    @SerializedName("start_date")
    private final String startDate;

    @SerializedName("end_date")
    private final String endDate;

    public RangePlanStatusReq(String startDate, String endDate) {
        this.startDate = startDate;
        this.endDate = endDate;
    }

    public static final Companion Companion = new Companion((DefaultConstructorMarker) null);

    public String toString() {
        return StringDecryptor.decode("") + this.startDate + StringDecryptor.decode("") + this.endDate + StringDecryptor.decode("");
    }

    public int hashCode() {
        String start = this.startDate;
        // The two hashes combine as start*31 + end, with 0 for a null date; a start hash of 2 and
        // an end hash of 5 give 67.
        return (start != null ? start.hashCode() : 0) * 31 + (this.endDate != null ? this.endDate.hashCode() : 0);
    }

    public boolean equals(Object o) {
        if (this != o) {
            if (o instanceof RangePlanStatusReq) {
                RangePlanStatusReq other = (RangePlanStatusReq) o;
                if (Preconditions2.areEqual(this.startDate, other.startDate) && Preconditions2.areEqual(this.endDate, other.endDate)) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    public static final class Companion {
        // Builds a request with both dates passed through the date formatter.
        public final RangePlanStatusReq create(String startDate, String endDate) {
            Preconditions2.checkNotNullParameter(startDate, StringDecryptor.decode(""));
            Preconditions2.checkNotNullParameter(endDate, StringDecryptor.decode(""));
            // Each date goes through the same formatter call, with null as the second argument and
            // flag 2, so the start and end dates are handled alike.
            return new RangePlanStatusReq(DateUtils2.formatWithSeparator$default(startDate, (String) null, 2, null),
                    DateUtils2.formatWithSeparator$default(endDate, (String) null, 2, null));
        }

        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();

        }
    }
}
