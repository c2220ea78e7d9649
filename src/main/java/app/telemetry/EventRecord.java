/*
 * Builds telemetry event records and flattens them into string maps for sending. The nested
 * Factory, reached through the shared FACTORY instance, collects a fresh id token, the tracking
 * origin's enum name, the launch page, a generated id, the wall-clock time and the session id,
 * then passes them to the constructor. toMap later turns those fields into key/value pairs. equals
 * and hashCode use the eight constructor fields but not trackType, which every instance sets to
 * EVENT.
 */
package app.telemetry;

import kotlin.TuplesKt;

import kotlin.jvm.internal.DefaultConstructorMarker;

import com.cloud.typedef.TrackType;

import java.util.Map;

public final class EventRecord {
    private String eventId;

    private TrackType.Event eventType;

    private String platform;


    private String version;

    private long startTime;


    private long timestamp;

    private String deviceId;

    private String label;


    private TrackType trackType;

    /**
     * Only appPlatform and deviceDeviceId are checked for null; the other arguments may be null.
     * The sixth argument is stored in timestamp, and trackType is always EVENT whatever is passed.
     */
    public EventRecord(String eventId, TrackType.Event eventEvent, String appPlatform, String appVersion, long startTime, long contentLength, String deviceDeviceId, String requestContentType) {
        Preconditions2.checkParameterNotNull(appPlatform, StringDecryptor.decode(""));
        Preconditions2.checkParameterNotNull(deviceDeviceId, StringDecryptor.decode(""));
        this.eventId = eventId;
        this.eventType = eventEvent;
        this.platform = appPlatform;
        this.version = appVersion;
        this.startTime = startTime;
        this.timestamp = contentLength;
        this.deviceId = deviceDeviceId;
        this.label = requestContentType;
        this.trackType = TrackType.EVENT;
    }

    public static final class Factory {
        private Factory() {
        }

        /**
         * FACTORY below is built through this constructor with a null marker, which is ignored
         * before delegating to the private constructor.
         */
        public Factory(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Snapshots current state into a new record: token as id, origin name as platform, launch
         * page as version, IdGenerator2.nextId() as start time, System.currentTimeMillis() as
         * timestamp, and the session id from SessionLifecycleImpl. AnalyticsCore must be
         * available, or the null checks stop creation.
         */
        public final EventRecord create(TrackType.Event event, String label) {
            String eventId = IdGenerator2.newToken();
            AnalyticsCore telemetry = AnalyticsCore.getInstance();
            Preconditions2.checkNotNull(telemetry, StringDecryptor.decode(""));
            String platform = telemetry.getTrackOrigin().name();
            telemetry = AnalyticsCore.getInstance();
            Preconditions2.checkNotNull(telemetry, StringDecryptor.decode(""));
            String version = telemetry.getLaunchPage();

            long startTime = IdGenerator2.nextId();
            long timestamp = System.currentTimeMillis();
            String deviceId = SessionLifecycleImpl.Companion.getOrCreateSessionId();
            return new EventRecord(eventId, event, platform, version, startTime, timestamp, deviceId, label);
        }
    }

    /**
     * Single shared factory; records are created through FACTORY.create rather than by calling the
     * constructor directly.
     */
    public static final Factory FACTORY = new EventRecord.Factory(null);

    /**
     * The version field is not used here. The launch page is re-read from AnalyticsCore at call
     * time, so the map holds the current value. A null eventType yields a null value, and both
     * longs become decimal strings through String.valueOf.
     */
    public final Map<String, String> toMap() {
        AnalyticsCore telemetry = AnalyticsCore.getInstance();
        Preconditions2.checkNotNull(telemetry, StringDecryptor.decode(""));
        return Maps.fromPairs(
                TuplesKt.to(StringDecryptor.decode(""), this.eventId),
                TuplesKt.to(StringDecryptor.decode(""), this.trackType.name()),
                TuplesKt.to(StringDecryptor.decode(""), this.eventType != null ? this.eventType.getType() : null),
                TuplesKt.to(StringDecryptor.decode(""), this.platform),
                TuplesKt.to(StringDecryptor.decode(""), telemetry.getLaunchPage()),
                TuplesKt.to(StringDecryptor.decode(""), String.valueOf(this.startTime)),
                TuplesKt.to(StringDecryptor.decode(""), String.valueOf(this.timestamp)),
                TuplesKt.to(StringDecryptor.decode(""), this.deviceId),
                TuplesKt.to(StringDecryptor.decode(""), this.label)
        );
    }

    @Override
    public boolean equals(Object other) {
        // The same reference returns true at once. Otherwise all eight constructor fields must
        // match: strings and the event type through Preconditions2.equal, longs by value.
        if (this != other) {
            if (other instanceof EventRecord) {
                EventRecord that = (EventRecord) other;
                if (Preconditions2.equal(this.eventId, that.eventId) && Preconditions2.equal(this.eventType, that.eventType) && Preconditions2.equal(this.platform, that.platform) && Preconditions2.equal(this.version, that.version) && this.startTime == that.startTime && this.timestamp == that.timestamp && Preconditions2.equal(this.deviceId, that.deviceId) && Preconditions2.equal(this.label, that.label)) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    @Override
    public int hashCode() {
        // Chains the same fields equals compares, in the same order, with the usual multiply-by-31
        // step, so equal records hash alike. A null field contributes 0. Each long is folded to an
        // int by XORing its high and low halves; for example, 0x100000002 becomes 1 ^ 2 = 3.
        String text = this.eventId;

        int idHash = (text != null ? text.hashCode() : 0) * 31;
        TrackType.Event type = this.eventType;
        int typeHash = (idHash + (type != null ? type.hashCode() : 0)) * 31;
        text = this.platform;
        int platformHash = (typeHash + (text != null ? text.hashCode() : 0)) * 31;
        text = this.version;
        int versionHash = (platformHash + (text != null ? text.hashCode() : 0)) * 31;
        long value = this.startTime;
        int startHash = (int) (value ^ value >>> 32);
        value = this.timestamp;
        int timestampHash = (int) (value ^ value >>> 32);
        text = this.deviceId;
        int combined = (versionHash + startHash) * 31;
        int deviceHash = text != null ? text.hashCode() : 0;
        text = this.label;
        return ((combined + timestampHash) * 31 + deviceHash) * 31 + (text != null ? text.hashCode() : 0);
    }

    @Override
    public String toString() {
        // Interleaves decoded separators with every constructor field in declaration order, using
        // the stored version rather than the live launch page.
        return StringDecryptor.decode("") + this.eventId + StringDecryptor.decode("") + this.eventType + StringDecryptor.decode("") + this.platform + StringDecryptor.decode("") + this.version + StringDecryptor.decode("") + this.startTime + StringDecryptor.decode("") + this.timestamp + StringDecryptor.decode("") + this.deviceId + StringDecryptor.decode("") + this.label + StringDecryptor.decode("");
    }

}
