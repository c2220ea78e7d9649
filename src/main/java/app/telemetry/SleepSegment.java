package app.telemetry;

public final class SleepSegment {
    private final long startTime;
    private final int deepMinutes;
    private final int lightMinutes;
    private final int awakeMinutes;

    public SleepSegment(final long startTime, final int deepMinutes, final int lightMinutes, final int awakeMinutes) {
        this.startTime = startTime;
        this.deepMinutes = deepMinutes;
        this.lightMinutes = lightMinutes;
        this.awakeMinutes = awakeMinutes;
    }

    public final long getStartTime() {
        return this.startTime;
    }

    public final int getDeepMinutes() {
        return this.deepMinutes;
    }

    public final int getLightMinutes() {
        return this.lightMinutes;
    }

    public final int getAwakeMinutes() {
        return this.awakeMinutes;
    }

    @Override
    public boolean equals(final Object o) {
        if (this != o) {
            if (o instanceof SleepSegment) {
                final SleepSegment sleepSegment = (SleepSegment) o;
                if (this.startTime != sleepSegment.startTime || this.deepMinutes != sleepSegment.deepMinutes || this.lightMinutes != sleepSegment.lightMinutes || this.awakeMinutes != sleepSegment.awakeMinutes) {
                    return false;
                }
            } else {
                return false;
            }
        }
        return true;
    }

    @Override
    public int hashCode() {
        return (((Long.hashCode(this.startTime) * 31 + deepMinutes) * 31 + lightMinutes) * 31 + awakeMinutes);
    }

    @Override
    public String toString() {
        return StringDecryptor.decode("") + this.startTime + StringDecryptor.decode("") + this.deepMinutes + StringDecryptor.decode("") + this.lightMinutes + StringDecryptor.decode("") + this.awakeMinutes + StringDecryptor.decode("");
    }
}
