/*
 * Carries a page-tracking record of sixteen fields, of which five are required by the constructor,
 * and flattens it into a sixteen-entry string map with toMap. The map's fifth entry is the launch
 * page read from the AnalyticsCore singleton at call time, and every long field is written as
 * decimal text. getLabel is the only accessor. equals, hashCode and toString each walk all sixteen
 * fields in declaration order, so keep them in step when adding a field.
 */
package app.telemetry;

import kotlin.collections.MapsKt;

import kotlin.TuplesKt;

import com.cloud.typedef.TrackOrigin;
import com.cloud.typedef.TrackType;

import java.util.Map;

import kotlin.Pair;

public final class PagePayload {
    private String event;
    private TrackType type;
    private TrackType.Page action;
    private TrackOrigin origin;
    private String page;
    private String label;
    private long value;
    private long duration;
    private String screenName;
    private long causedDuration;
    private long from;
    private long to;
    private String referrer;
    private String path;
    private String title;
    private String str;

    public PagePayload(String event, TrackType type, TrackType.Page action, TrackOrigin origin, String page,
            String label, long value, long duration, String screenName, long causedDuration, long from, long to,
            String referrer, String path, String title, String str) {
        // type, action, origin, screenName and referrer go through Preconditions2.checkNotNull,
        // and toMap calls type.name(), action.getType() and origin.name() without null tests.
        // event, page, label, path, title and str may be null.
        Preconditions2.checkNotNull(type, StringDecryptor.decode(""));
        Preconditions2.checkNotNull(action, StringDecryptor.decode(""));
        Preconditions2.checkNotNull(origin, StringDecryptor.decode(""));
        Preconditions2.checkNotNull(screenName, StringDecryptor.decode(""));
        Preconditions2.checkNotNull(referrer, StringDecryptor.decode(""));
        this.event = event;
        this.type = type;
        this.action = action;
        this.origin = origin;
        this.page = page;
        this.label = label;
        this.value = value;
        this.duration = duration;
        this.screenName = screenName;
        this.causedDuration = causedDuration;
        this.from = from;
        this.to = to;
        this.referrer = referrer;
        this.path = path;
        this.title = title;
        this.str = str;
    }

    /**
     * Returns the stored label, which the constructor does not check and which may be null.
     */
    public final String getLabel() {
        return this.label;
    }

    /**
     * Builds sixteen pairs in a fixed order and passes them to Kotlin's mapOf, which keeps that
     * order and lets a later pair overwrite an earlier one with an equal key.
     */
    public final Map<String, String> toMap() {
        Pair[] pairs = new Pair[16];
        pairs[0] = TuplesKt.to(StringDecryptor.decode(""), this.event);
        pairs[1] = TuplesKt.to(StringDecryptor.decode(""), this.type.name());
        // No null guard here, unlike the event payloads, because the constructor checks action.
        pairs[2] = TuplesKt.to(StringDecryptor.decode(""), this.action.getType());
        pairs[3] = TuplesKt.to(StringDecryptor.decode(""), this.origin.name());
        String launchPageKey = StringDecryptor.decode("");
        // Fetched on every call, so the map depends on the launch page at the moment of conversion
        // and not only on this object's fields.
        AnalyticsCore analytics = AnalyticsCore.getInstance();
        Preconditions2.checkExpressionNotNull(analytics, StringDecryptor.decode(""));
        pairs[4] = TuplesKt.to(launchPageKey, analytics.getLaunchPage());
        pairs[5] = TuplesKt.to(StringDecryptor.decode(""), this.label);
        // The five longs (value, duration, causedDuration, from, to) become decimal text, e.g.
        // from -1 becomes "-1" and to 0 becomes "0".
        pairs[6] = TuplesKt.to(StringDecryptor.decode(""), String.valueOf(this.value));
        pairs[7] = TuplesKt.to(StringDecryptor.decode(""), String.valueOf(this.duration));
        pairs[8] = TuplesKt.to(StringDecryptor.decode(""), this.screenName);
        // causedDuration, from and to sit at slots 9 to 11, between screenName and referrer;
        // anything parsing the map by order depends on this sequence.
        pairs[9] = TuplesKt.to(StringDecryptor.decode(""), String.valueOf(this.causedDuration));
        pairs[10] = TuplesKt.to(StringDecryptor.decode(""), String.valueOf(this.from));
        pairs[11] = TuplesKt.to(StringDecryptor.decode(""), String.valueOf(this.to));
        pairs[12] = TuplesKt.to(StringDecryptor.decode(""), this.referrer);
        pairs[13] = TuplesKt.to(StringDecryptor.decode(""), this.path);
        pairs[14] = TuplesKt.to(StringDecryptor.decode(""), this.title);
        pairs[15] = TuplesKt.to(StringDecryptor.decode(""), this.str);
        return MapsKt.mapOf(pairs);
    }

    @Override
    public boolean equals(Object o) {
        // The same reference is equal at once, any other type is unequal, and otherwise all
        // sixteen fields must match: references through Preconditions2.equal, the five longs
        // through ==.
        if (this != o) {
            if (o instanceof PagePayload) {
                PagePayload other = (PagePayload) o;
                if (Preconditions2.equal(this.event, other.event)
                        && Preconditions2.equal(this.type, other.type)
                        && Preconditions2.equal(this.action, other.action)
                        && Preconditions2.equal(this.origin, other.origin)
                        && Preconditions2.equal(this.page, other.page)
                        && Preconditions2.equal(this.label, other.label)
                        && this.value == other.value
                        && this.duration == other.duration
                        && Preconditions2.equal(this.screenName, other.screenName)
                        && this.causedDuration == other.causedDuration
                        && this.from == other.from
                        && this.to == other.to
                        && Preconditions2.equal(this.referrer, other.referrer)
                        && Preconditions2.equal(this.path, other.path)
                        && Preconditions2.equal(this.title, other.title)
                        && Preconditions2.equal(this.str, other.str)) {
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
        // Uses the multiply-by-31 scheme over all sixteen fields in equals order, counting null
        // references as 0, so equal payloads always hash alike.
        int result = this.event != null ? this.event.hashCode() : 0;
        result = result * 31 + (this.type != null ? this.type.hashCode() : 0);
        result = result * 31 + (this.action != null ? this.action.hashCode() : 0);
        result = result * 31 + (this.origin != null ? this.origin.hashCode() : 0);
        result = result * 31 + (this.page != null ? this.page.hashCode() : 0);
        result = result * 31 + (this.label != null ? this.label.hashCode() : 0);
        // A long is folded by XOR with its upper half: 0x100000002 gives 0x100000003, whose low 32
        // bits are 3, and a value of 0 contributes 0.
        result = result * 31 + (int) (this.value ^ this.value >>> 32);
        result = result * 31 + (int) (this.duration ^ this.duration >>> 32);
        result = result * 31 + (this.screenName != null ? this.screenName.hashCode() : 0);
        result = result * 31 + (int) (this.causedDuration ^ this.causedDuration >>> 32);
        result = result * 31 + (int) (this.from ^ this.from >>> 32);
        result = result * 31 + (int) (this.to ^ this.to >>> 32);
        result = result * 31 + (this.referrer != null ? this.referrer.hashCode() : 0);
        result = result * 31 + (this.path != null ? this.path.hashCode() : 0);
        result = result * 31 + (this.title != null ? this.title.hashCode() : 0);
        result = result * 31 + (this.str != null ? this.str.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        // Puts a decoded literal segment before each of the sixteen fields and one after the last;
        // null fields print as "null" and enums use their toString.
        return StringDecryptor.decode("") + this.event
                + StringDecryptor.decode("") + this.type
                + StringDecryptor.decode("") + this.action
                + StringDecryptor.decode("") + this.origin
                + StringDecryptor.decode("") + this.page
                + StringDecryptor.decode("") + this.label
                + StringDecryptor.decode("") + this.value
                + StringDecryptor.decode("") + this.duration
                + StringDecryptor.decode("") + this.screenName
                + StringDecryptor.decode("") + this.causedDuration
                + StringDecryptor.decode("") + this.from
                + StringDecryptor.decode("") + this.to
                + StringDecryptor.decode("") + this.referrer
                + StringDecryptor.decode("") + this.path
                + StringDecryptor.decode("") + this.title
                + StringDecryptor.decode("") + this.str
                + StringDecryptor.decode("");
    }
}
