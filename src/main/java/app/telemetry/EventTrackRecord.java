/*
 * Holds one event-tracking entry as an immutable value. TrackRecordFactory.createClickRecord
 * produces it, and toParameters flattens it into a string map. Like AdTrackRecord it stores eleven
 * fields, but the third is a TrackType.Event that the constructor checks. The masked constructor
 * can default both type and event, and equals, hashCode and toString cover every field.
 */
package app.telemetry;

import kotlin.jvm.internal.DefaultConstructorMarker;

import com.cloud.typedef.TrackOrigin;
import com.cloud.typedef.TrackType;

import java.util.Map;

import kotlin.Pair;

public final class EventTrackRecord {
    private final String category;
    private final TrackType type;
    private final TrackType.Event event;
    private final TrackOrigin origin;
    private final String action;
    private final String label;
    private final long startTime;
    private final long endTime;
    private final String screen;
    private final String referrer;
    private final String extra;

    /**
     * Passes type, event, origin and screen to Preconditions2.checkParameterNotNull, and the other
     * seven fields may be null. createClickRecord fills the slots by position: category gets the
     * node's action, action the device id, label the node's category, startTime a fresh
     * IdGenerator2 id, endTime the node's value, screen the session id, referrer the click target
     * and extra the click label.
     */
    public EventTrackRecord(String category, TrackType type, TrackType.Event event, TrackOrigin origin, String action, String label, long startTime, long endTime, String screen, String referrer, String extra) {
        Preconditions2.checkParameterNotNull(type, StringDecryptor.decode(""));
        Preconditions2.checkParameterNotNull(event, StringDecryptor.decode(""));
        Preconditions2.checkParameterNotNull(origin, StringDecryptor.decode(""));
        Preconditions2.checkParameterNotNull(screen, StringDecryptor.decode(""));
        this.category = category;
        this.type = type;
        this.event = event;
        this.origin = origin;
        this.action = action;
        this.label = label;
        this.startTime = startTime;
        this.endTime = endTime;
        this.screen = screen;
        this.referrer = referrer;
        this.extra = extra;
    }

    /**
     * Default-argument form: bit 2 of mask replaces type with TrackType.EVENT, and bit 4 replaces
     * event with TrackType.Event.CLICK. createClickRecord passes mask 6 with both null, so 6 & 2 =
     * 2 and 6 & 4 = 4 select both defaults. Mask 4 alone would keep the given type but still force
     * CLICK.
     */
    public EventTrackRecord(String category, TrackType type, TrackType.Event event, TrackOrigin origin, String action, String label, long startTime, long endTime, String screen, String referrer, String extra, int mask, DefaultConstructorMarker marker) {
        this(category, (2 & mask) != 0 ? TrackType.EVENT : type, (4 & mask) !=0 ? TrackType.Event.CLICK : event, origin, action, label, startTime, endTime, screen, referrer, extra);
    }

    public final Map<String, String> toParameters() {
        // As in AdTrackRecord, the device id comes from the current AnalyticsCore instance, and
        // the action field is not placed in the map.
        AnalyticsCore instance = AnalyticsCore.getInstance();
        Preconditions2.checkExpressionNotNull(instance, StringDecryptor.decode(""));
        // The event's type string is read without a null test because the constructor checks
        // event, and the two times become decimal strings.
        Pair[] pairs = new Pair[]{EventParam.pair(StringDecryptor.decode(""), this.category), EventParam.pair(StringDecryptor.decode(""), this.type.name()), EventParam.pair(StringDecryptor.decode(""), this.event.getType()), EventParam.pair(StringDecryptor.decode(""), this.origin.name()), EventParam.pair(StringDecryptor.decode(""), instance.getDeviceId()), EventParam.pair(StringDecryptor.decode(""), this.label), EventParam.pair(StringDecryptor.decode(""), String.valueOf(this.startTime)), EventParam.pair(StringDecryptor.decode(""), String.valueOf(this.endTime)), EventParam.pair(StringDecryptor.decode(""), this.screen), EventParam.pair(StringDecryptor.decode(""), this.referrer), EventParam.pair(StringDecryptor.decode(""), this.extra)};
        return Maps.mapOf(pairs);
    }

    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof EventTrackRecord) {
                EventTrackRecord eventTrackRecord = (EventTrackRecord) other;
                // Reference fields go through Preconditions2.areEqual, and any mismatch among them
                // falls through to the final return false.
                if (Preconditions2.areEqual((Object) this.category, (Object) eventTrackRecord.category) && Preconditions2.areEqual(this.type, eventTrackRecord.type) && Preconditions2.areEqual(this.event, eventTrackRecord.event) && Preconditions2.areEqual(this.origin, eventTrackRecord.origin) && Preconditions2.areEqual((Object) this.action, (Object) eventTrackRecord.action) && Preconditions2.areEqual((Object) this.label, (Object) eventTrackRecord.label)) {
                    // A differing startTime returns false at once. Otherwise endTime is compared,
                    // then screen, referrer and extra, and the method returns true only if all of
                    // them match.
                    if (this.startTime == eventTrackRecord.startTime) {
                        boolean z = true;
                        if (z) {
                            if (this.endTime == eventTrackRecord.endTime) {
                                z = true;
                            } else {
                                z = false;
                            }
                        } else {
                            z = false;
                        }
                        if (z && Preconditions2.areEqual((Object) this.screen, (Object) eventTrackRecord.screen) && Preconditions2.areEqual((Object) this.referrer, (Object) eventTrackRecord.referrer) && Preconditions2.areEqual((Object) this.extra, (Object) eventTrackRecord.extra)) {
                            return true;
                        }
                    } else {
                        return false;
                    }
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result;
        int result2;
        int result3;
        int result4;
        int result5;
        int result6;
        int result7;
        int result8;
        int result9;
        String str = this.category;
        if (str != null) {
            result = str.hashCode();
        } else {
            result = 0;
        }
        // Uses the same 31-multiplier chain as AdTrackRecord over the fields in declaration order,
        // with 0 for a null field, so equal records hash alike.
        int result10 = result * 31;
        TrackType trackType = this.type;
        if (trackType != null) {
            result2 = trackType.hashCode();
        } else {
            result2 = 0;
        }
        int result11 = (result10 + result2) * 31;
        TrackType.Event event = this.event;
        if (event != null) {
            result3 = event.hashCode();
        } else {
            result3 = 0;
        }
        int result12 = (result11 + result3) * 31;
        TrackOrigin trackOrigin = this.origin;
        if (trackOrigin != null) {
            result4 = trackOrigin.hashCode();
        } else {
            result4 = 0;
        }
        int result13 = (result12 + result4) * 31;
        String str2 = this.action;
        if (str2 != null) {
            result5 = str2.hashCode();
        } else {
            result5 = 0;
        }
        int result14 = (result13 + result5) * 31;
        String str3 = this.label;
        if (str3 != null) {
            result6 = str3.hashCode();
        } else {
            result6 = 0;
        }
        int result15 = result14 + result6;
        long j = this.startTime;
        // result15 is multiplied by 31 here instead of on the line above, which gives the same
        // value. Each long is folded by XOR of its high and low 32 bits.
        int result16 = ((result15 * 31) + ((int) (j ^ (j >>> 32)))) * 31;
        long j2 = this.endTime;
        int result17 = (result16 + ((int) (j2 ^ (j2 >>> 32)))) * 31;
        String str4 = this.screen;
        if (str4 != null) {
            result7 = str4.hashCode();
        } else {
            result7 = 0;
        }
        int result18 = (result17 + result7) * 31;
        String str5 = this.referrer;
        if (str5 != null) {
            result8 = str5.hashCode();
        } else {
            result8 = 0;
        }
        int result19 = (result18 + result8) * 31;
        String str6 = this.extra;
        if (str6 != null) {
            result9 = str6.hashCode();
        } else {
            result9 = 0;
        }
        return result19 + result9;
    }

    public String toString() {
        // Concatenates decoded separators with each field value in declaration order, and null
        // fields print as "null".
        return StringDecryptor.decode("") + this.category + StringDecryptor.decode("") + this.type + StringDecryptor.decode("") + this.event + StringDecryptor.decode("") + this.origin + StringDecryptor.decode("") + this.action + StringDecryptor.decode("") + this.label + StringDecryptor.decode("") + this.startTime + StringDecryptor.decode("") + this.endTime + StringDecryptor.decode("") + this.screen + StringDecryptor.decode("") + this.referrer + StringDecryptor.decode("") + this.extra + StringDecryptor.decode("");
    }
}
