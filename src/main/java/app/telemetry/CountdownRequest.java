/*
 * Immutable request body holding a countdown type and an optional skip flag, serialized by Gson as
 * countdown_type and skip_countdown. Companion.create builds one with a fixed type string and
 * passes the flag through unchanged. The constructor checks only the type, so skipCountdown may be
 * null.
 */
package app.telemetry;

import kotlin.jvm.internal.DefaultConstructorMarker;
import com.google.gson.annotations.SerializedName;

public final class CountdownRequest {
    public static final CountdownRequest.Factory Companion = new CountdownRequest.Factory((DefaultConstructorMarker)null);
    @SerializedName (
            value = "skip_countdown"
    ) private final Boolean skipCountdown;
    @SerializedName (
            value = "countdown_type"
    ) private final String countdownType;

    public CountdownRequest(String countdownType, Boolean skipCountdown) {
        Preconditions2.checkNotNull((Object)countdownType, StringDecryptor.decode(""));
        this.countdownType = countdownType;
        this.skipCountdown = skipCountdown;
    }

    @Override
    public boolean equals(Object o) {
        boolean result = true;
        if(this != o) {
            if(o instanceof CountdownRequest) {
                CountdownRequest other = (CountdownRequest)o;
                if(!Preconditions2.equal((Object)this.countdownType, (Object)other.countdownType) || !Preconditions2.equal((Object)this.skipCountdown, (Object)other.skipCountdown)) {
                    result = false;
                }
            } else {
                result = false;
            }
        }

        return result;
    }

    @Override
    public int hashCode() {
        Object value = this.countdownType;
        int skipHash = 0;
        int typeHash;
        if(value != null) {
            typeHash = value.hashCode();
        } else {
            typeHash = 0;
        }

        value = this.skipCountdown;
        if(value != null) {
            skipHash = value.hashCode();
        }

        // Example: a typeHash of 7 and a null flag give 7*31 + 0 = 217; a flag of Boolean.TRUE
        // adds 1231 and Boolean.FALSE adds 1237.
        return typeHash * 31 + skipHash;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append(StringDecryptor.decode(""));
        builder.append(this.countdownType);
        builder.append(StringDecryptor.decode(""));
        builder.append(this.skipCountdown);
        builder.append(StringDecryptor.decode(""));
        return builder.toString();
    }

    public  static final  class Factory {
        private Factory() {
        }

        public Factory(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Every request from this factory has the same type string; only the skip flag varies
         * between them.
         */
        public final CountdownRequest create(Boolean skipCountdown) {
            return new CountdownRequest(StringDecryptor.decode(""), skipCountdown);
        }
    }
}
