/*
 * Builds session telemetry records and flattens them into string maps. A static currentSessionId,
 * starting at -1, is read and written through static accessors, which the nested Factory forwards
 * to. startSession reads that value to fill lastSessionId and to compute duration against the
 * current time. The shared FACTORY is the entry point, and AnalyticsCore must be available for
 * both startSession and toMap.
 */
package app.telemetry;

import kotlin.TuplesKt;
import kotlin.collections.MapsKt;

import kotlin.jvm.internal.DefaultConstructorMarker;
import org.aspectj.runtime.reflect.Factory;

import com.cloud.typedef.TrackType;

import java.util.Map;

public final class SessionRecord2 {
    /**
     * Static, so one value is shared by every record and by the factory. It stays -1 until
     * setCurrentSessionId is called.
     */
    private static long currentSessionId = -1;

    private String appId;

    private String platform;

    private String osVersion;

    private long bootTime;

    private long endedAt;

    private long lastSessionId;

    private long startedAt;

    private long duration;

    private final TrackType trackType;

    /**
     * Only appId and platform are checked for null. trackType is always SESSION, whatever the
     * arguments.
     */
    public SessionRecord2(String appId, String platform, String osVersion, long bootTime, long endedAt, long lastSessionId, long startedAt, long duration) {
        Preconditions2.checkParameterNotNull(appId, StringDecryptor.decode(""));
        Preconditions2.checkParameterNotNull(platform, StringDecryptor.decode(""));
        this.appId = appId;
        this.platform = platform;
        this.osVersion = osVersion;
        this.bootTime = bootTime;
        this.endedAt = endedAt;
        this.lastSessionId = lastSessionId;
        this.startedAt = startedAt;
        this.duration = duration;
        this.trackType = TrackType.SESSION;
    }

    public static final class Factory {
        private Factory() {
        }

        /**
         * FACTORY is built through this constructor with a null marker, which is ignored before
         * delegating to the private constructor.
         */
        public Factory(DefaultConstructorMarker marker) {
            this();
        }

        public final long getCurrentSessionId() {
            return SessionRecord2.getCurrentSessionId();
        }

        public final void setCurrentSessionId(long sessionId) {
            SessionRecord2.setCurrentSessionId(sessionId);
        }

        /**
         * Creates a record at the current wall-clock time. endedAt and startedAt both get the same
         * now, and lastSessionId is the static value read at call time. duration is now minus that
         * value: now 10000 with a stored 4000 gives 6000, and while the stored value is still -1
         * it gives now + 1. The static value is not updated here.
         */
        public final SessionRecord2 startSession(String appId) {
            Preconditions2.checkParameterNotNull(appId, StringDecryptor.decode(""));
            long now = System.currentTimeMillis();
            long duration = now - this.getCurrentSessionId();
            AnalyticsCore telemetry = AnalyticsCore.getInstance();
            Preconditions2.checkNotNull(telemetry, StringDecryptor.decode(""));
            String platform = telemetry.getTrackOrigin().name();
            telemetry = AnalyticsCore.getInstance();
            Preconditions2.checkNotNull(telemetry, StringDecryptor.decode(""));
            // The launch page fills the constructor's osVersion slot.
            String version = telemetry.getLaunchPage();
            // bootTime comes from IdGenerator2.nextId(), the same generator EventRecord.Factory
            // uses for its start time.
            long bootTime = IdGenerator2.nextId();
            long lastSessionId = this.getCurrentSessionId();
            return new SessionRecord2(appId, platform, version, bootTime, now, lastSessionId, now, duration);
        }
    }

    /**
     * Shared factory; sessions are started through FACTORY.startSession.
     */
    public static final Factory FACTORY = new Factory(null);

    /**
     * Static accessor pair behind the factory's getCurrentSessionId and setCurrentSessionId.
     */
    public static final long getCurrentSessionId() {
        return SessionRecord2.currentSessionId;
    }

    public static final void setCurrentSessionId(long sessionId) {
        SessionRecord2.currentSessionId = sessionId;
    }

    /**
     * As in EventRecord.toMap, the launch page is re-read from AnalyticsCore instead of using
     * osVersion, and each long becomes a decimal string. Unlike EventRecord, trackType is not put
     * into this map.
     */
    public final Map<String, String> toMap() {
        AnalyticsCore telemetry = AnalyticsCore.getInstance();
        Preconditions2.checkNotNull(telemetry, StringDecryptor.decode(""));
        return MapsKt.mapOf(
                TuplesKt.to(StringDecryptor.decode(""), this.appId),
                TuplesKt.to(StringDecryptor.decode(""), this.platform),
                TuplesKt.to(StringDecryptor.decode(""), telemetry.getLaunchPage()),
                TuplesKt.to(StringDecryptor.decode(""), String.valueOf(this.bootTime)),
                TuplesKt.to(StringDecryptor.decode(""), String.valueOf(this.endedAt)),
                TuplesKt.to(StringDecryptor.decode(""), String.valueOf(this.lastSessionId)),
                TuplesKt.to(StringDecryptor.decode(""), String.valueOf(this.startedAt)),
                TuplesKt.to(StringDecryptor.decode(""), String.valueOf(this.duration))
        );
    }

    @Override
    public boolean equals(Object other) {
        // The same reference returns true; otherwise all eight constructor fields must match.
        // trackType is left out because every instance holds SESSION.
        if (this != other) {
            if (other instanceof SessionRecord2) {
                SessionRecord2 that = (SessionRecord2) other;
                if (Preconditions2.equal(this.appId, that.appId) && Preconditions2.equal(this.platform, that.platform) && Preconditions2.equal(this.osVersion, that.osVersion) && this.bootTime == that.bootTime && this.endedAt == that.endedAt && this.lastSessionId == that.lastSessionId && this.startedAt == that.startedAt && this.duration == that.duration) {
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
        // Uses the same fields as equals in a multiply-by-31 chain; reusing hash for osVersion
        // still yields (appId*31 + platform)*31 + osVersion before the five longs are folded in.
        // Null strings contribute 0, and each long becomes the XOR of its high and low 32-bit
        // halves.
        String text = this.appId;

        int hash = (text != null ? text.hashCode() : 0) * 31;
        text = this.platform;
        int prefixHash = (hash + (text != null ? text.hashCode() : 0)) * 31;
        text = this.osVersion;
        hash = text != null ? text.hashCode() : 0;
        long value = this.bootTime;
        int bootHash = (int) (value ^ value >>> 32);
        value = this.endedAt;
        int endedHash = (int) (value ^ value >>> 32);
        value = this.lastSessionId;
        int lastSessionHash = (int) (value ^ value >>> 32);
        value = this.startedAt;
        int startedHash = (int) (value ^ value >>> 32);
        value = this.duration;
        return ((((((hash + prefixHash) * 31 + bootHash) * 31 + endedHash) * 31 + lastSessionHash) * 31 + startedHash) * 31 + (int) (value ^ value >>> 32));
    }

    @Override
    public String toString() {
        // Interleaves decoded separators with every constructor field in declaration order, using
        // the stored osVersion.
        return StringDecryptor.decode("") + this.appId + StringDecryptor.decode("") + this.platform + StringDecryptor.decode("") + this.osVersion + StringDecryptor.decode("") + this.bootTime + StringDecryptor.decode("") + this.endedAt + StringDecryptor.decode("") + this.lastSessionId + StringDecryptor.decode("") + this.startedAt + StringDecryptor.decode("") + this.duration + StringDecryptor.decode("");
    }

}
