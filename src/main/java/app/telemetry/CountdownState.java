/*
 * Countdown snapshot filled by Gson from activity_key, countdown, daily_collected_times and
 * is_started. The class declares no constructor or setters, so its values come only from
 * deserialization. activityKey has no getter and is used only by equals, hashCode and toString.
 */
package app.telemetry;

import com.google.gson.annotations.SerializedName;

public final class CountdownState {

    @SerializedName (
            value = "activity_key"
    ) private String activityKey;
    @SerializedName (
            value = "countdown"
    ) private int countdown;
    @SerializedName (
            value = "daily_collected_times"
    ) private int dailyCollectedTimes;
    /**
     * If the JSON omits a field, it keeps the Java default: false for started, 0 for the ints and
     * null for activityKey.
     */
    @SerializedName (
            value = "is_started"
    ) private boolean started;

    public final boolean isStarted() {
        return this.started;
    }

    public final int getCountdown() {
        return this.countdown;
    }

    public final int getDailyCollectedTimes() {
        return this.dailyCollectedTimes;
    }

    @Override
    public boolean equals(Object o) {
        boolean result = true;
        if(this != o) {
            if(o instanceof CountdownState) {
                CountdownState other = (CountdownState)o;
                // All four fields must match; activityKey may be null on both sides when the JSON
                // left it out.
                if(this.started != other.started || this.countdown != other.countdown || this.dailyCollectedTimes != other.dailyCollectedTimes || !Preconditions2.equal((Object)this.activityKey, (Object)other.activityKey)) {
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
        byte startedHash;
        // The boolean counts as 1 or 0; started true, countdown 10, times 2 and a null key give
        // ((1*31 + 10)*31 + 2)*31 + 0 = 39463.
        if(this.started) {
            startedHash = 1;
        } else {
            startedHash = 0;
        }

        String key = this.activityKey;
        int keyHash;
        if(key != null) {
            keyHash = key.hashCode();
        } else {
            keyHash = 0;
        }

        return ((startedHash * 31 + this.countdown) * 31 + this.dailyCollectedTimes) * 31 + keyHash;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append(StringDecryptor.decode(""));
        builder.append(this.started);
        builder.append(StringDecryptor.decode(""));
        builder.append(this.countdown);
        builder.append(StringDecryptor.decode(""));
        builder.append(this.dailyCollectedTimes);
        builder.append(StringDecryptor.decode(""));
        builder.append(this.activityKey);
        builder.append(StringDecryptor.decode(""));
        return builder.toString();
    }
}
