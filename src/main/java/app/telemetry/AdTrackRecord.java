/*
 * Holds one ad tracking event as an immutable value. TrackRecordFactory.createAdRecord builds it,
 * and toParameters turns it into a string map. The masked constructor supplies TrackType.AD as a
 * default type. equals, hashCode and toString cover all eleven fields, so two records built from
 * the same values compare equal.
 */
package app.telemetry;

import kotlin.jvm.internal.DefaultConstructorMarker;
import com.cloud.typedef.TrackOrigin;
import com.cloud.typedef.TrackType;

import java.util.Map;

import kotlin.Pair;

public final class AdTrackRecord {
    private final String category;
    private final TrackType type;
    private final TrackType.Ad ad;
    private final TrackOrigin origin;
    private final String action;
    private final String label;
    private final long startTime;
    private final long endTime;
    private final String screen;
    private final String referrer;
    private final String extra;

    /**
     * Passes type, origin and screen to Preconditions2.checkParameterNotNull, and the other eight
     * fields may be null, which equals and hashCode allow for. createAdRecord fills the slots by
     * position: category gets the node's action, action the device id, label the node's category,
     * startTime a fresh IdGenerator2 id, endTime the node's value, screen the session id, referrer
     * the ad content and extra the ad source.
     */
    public AdTrackRecord(String category, TrackType type, TrackType.Ad ad, TrackOrigin origin, String action, String label, long startTime, long endTime, String screen, String referrer, String extra) {
        Preconditions2.checkParameterNotNull(type, StringDecryptor.decode(""));
        Preconditions2.checkParameterNotNull(origin, StringDecryptor.decode(""));
        Preconditions2.checkParameterNotNull(screen, StringDecryptor.decode(""));
        this.category = category;
        this.type = type;
        this.ad = ad;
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
     * Default-argument form: bit 2 of i replaces type with TrackType.AD, and no other bit is read.
     * createAdRecord passes i = 2 with a null type, so 2 & 2 = 2 and the record gets AD; with i =
     * 0 the given type is kept.
     */
    public AdTrackRecord(String category, TrackType type, TrackType.Ad ad, TrackOrigin origin, String action, String label, long startTime, long endTime, String screen, String referrer, String extra, int i, DefaultConstructorMarker defaultConstructorMarker) {
        this(category, (2 & i) != 0 ? TrackType.AD : type, ad, origin, action, label, startTime, endTime, screen, referrer, extra);
    }

    public final Map<String, String> toParameters() {
        // The device id is read from AnalyticsCore at call time rather than from a stored field,
        // and the action field is not among the eleven pairs.
        AnalyticsCore instance = AnalyticsCore.getInstance();
        Preconditions2.checkExpressionNotNull(instance, StringDecryptor.decode(""));
        // ad may be null, in which case its type entry is null; the two longs become decimal
        // strings through String.valueOf.
        Pair[] pairs = new Pair[]{EventParam.pair(StringDecryptor.decode(""), this.category), EventParam.pair(StringDecryptor.decode(""), this.type.name()), EventParam.pair(StringDecryptor.decode(""), this.ad != null ? this.ad.getType() : null), EventParam.pair(StringDecryptor.decode(""), this.origin.name()), EventParam.pair(StringDecryptor.decode(""), instance.getDeviceId()), EventParam.pair(StringDecryptor.decode(""), this.label), EventParam.pair(StringDecryptor.decode(""), String.valueOf(this.startTime)), EventParam.pair(StringDecryptor.decode(""), this.screen), EventParam.pair(StringDecryptor.decode(""), String.valueOf(this.endTime)), EventParam.pair(StringDecryptor.decode(""), this.referrer), EventParam.pair(StringDecryptor.decode(""), this.extra)};
        return Maps.mapOf(pairs);
    }

    public boolean equals(Object other) {
        boolean z;
        if (this == other) {
            return true;
        }
        if (other instanceof AdTrackRecord) {
            AdTrackRecord adTrackRecord = (AdTrackRecord) other;
            // Reference fields are compared through Preconditions2.areEqual and the two long times
            // with == below; the method returns true only when all eleven fields match.
            if (Preconditions2.areEqual((Object) this.category, (Object) adTrackRecord.category) && Preconditions2.areEqual(this.type, adTrackRecord.type) && Preconditions2.areEqual(this.ad, adTrackRecord.ad) && Preconditions2.areEqual(this.origin, adTrackRecord.origin) && Preconditions2.areEqual((Object) this.action, (Object) adTrackRecord.action) && Preconditions2.areEqual((Object) this.label, (Object) adTrackRecord.label)) {
                if (this.startTime == adTrackRecord.startTime) {
                    z = true;
                } else {
                    z = false;
                }
                if (!z) {
                    return false;
                }
                if (this.endTime == adTrackRecord.endTime) {
                    z = true;
                } else {
                    z = false;
                }
                if (!z || !Preconditions2.areEqual((Object) this.screen, (Object) adTrackRecord.screen) || !Preconditions2.areEqual((Object) this.referrer, (Object) adTrackRecord.referrer) || !Preconditions2.areEqual((Object) this.extra, (Object) adTrackRecord.extra)) {
                    return false;
                }
                return true;
            }
            return false;
        }
        return false;
    }

    @Override
    public int hashCode() {
        int i;
        int i2;
        int i3;
        int i4;
        int i5;
        int i6;
        int i7;
        int i8;
        int i9;
        String str = this.category;
        if (str != null) {
            i = str.hashCode();
        } else {
            i = 0;
        }
        // A 31-multiplier chain over the fields in declaration order, with 0 for a null field, so
        // equal records hash alike.
        int i12 = i * 31;
        TrackType trackType = this.type;
        if (trackType != null) {
            i2 = trackType.hashCode();
        } else {
            i2 = 0;
        }
        int i13 = (i12 + i2) * 31;
        TrackType.Ad ad = this.ad;
        if (ad != null) {
            i3 = ad.hashCode();
        } else {
            i3 = 0;
        }
        int i14 = (i13 + i3) * 31;
        TrackOrigin trackOrigin = this.origin;
        if (trackOrigin != null) {
            i4 = trackOrigin.hashCode();
        } else {
            i4 = 0;
        }
        int i15 = (i14 + i4) * 31;
        String str2 = this.action;
        if (str2 != null) {
            i5 = str2.hashCode();
        } else {
            i5 = 0;
        }
        int i16 = (i15 + i5) * 31;
        String str3 = this.label;
        if (str3 != null) {
            i6 = str3.hashCode();
        } else {
            i6 = 0;
        }
        int i17 = (i16 + i6) * 31;
        long j = this.startTime;
        // Folds the long into an int by XORing its high and low halves; for startTime = (1L << 32)
        // | 5 the low 32 bits give 5 ^ 1 = 4.
        int i18 = (i17 + ((int) (j ^ (j >>> 32)))) * 31;
        long j2 = this.endTime;
        int i19 = (i18 + ((int) (j2 ^ (j2 >>> 32)))) * 31;
        String str4 = this.screen;
        if (str4 != null) {
            i7 = str4.hashCode();
        } else {
            i7 = 0;
        }
        int i20 = (i19 + i7) * 31;
        String str5 = this.referrer;
        if (str5 != null) {
            i8 = str5.hashCode();
        } else {
            i8 = 0;
        }
        int i21 = (i20 + i8) * 31;
        String str6 = this.extra;
        if (str6 != null) {
            i9 = str6.hashCode();
        } else {
            i9 = 0;
        }
        return i21 + i9;
    }

    public String toString() {
        // Concatenates decoded separators with every field value in declaration order, and null
        // fields print as "null".
        return StringDecryptor.decode("") + this.category + StringDecryptor.decode("") + this.type + StringDecryptor.decode("") + this.ad + StringDecryptor.decode("") + this.origin + StringDecryptor.decode("") + this.action + StringDecryptor.decode("") + this.label + StringDecryptor.decode("") + this.startTime + StringDecryptor.decode("") + this.endTime + StringDecryptor.decode("") + this.screen + StringDecryptor.decode("") + this.referrer + StringDecryptor.decode("") + this.extra + StringDecryptor.decode("");
    }
}
