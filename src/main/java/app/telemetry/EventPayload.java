/*
 * Holds one tracked event as nine immutable fields and flattens it into a string-keyed map with
 * toMap, whose slot 3 is read from the AnalyticsCore singleton at call time. The defaults
 * constructor resolves the type from a bitmask, then delegates to the main constructor. equals,
 * hashCode and toString walk the same nine fields in one order, so a field added to one should be
 * added to all three.
 */
package app.telemetry;

import kotlin.TuplesKt;

import kotlin.jvm.internal.DefaultConstructorMarker;

import com.cloud.typedef.TrackType;

import java.util.Map;

import kotlin.Pair;

public final class EventPayload {
    private final String event;
    private final TrackType type;
    private final TrackType.Event action;
    private final String page;
    private final String screen;
    private final String label;
    private final long value;
    private final String screenName;
    private final long duration;

    /**
     * Only type and label pass through Preconditions2.checkNotNull; event, action, page, screen
     * and screenName are stored as given and may be null.
     */
    public EventPayload(
            String event, TrackType type, TrackType.Event action, String page,
            String screen, String label, long value, String screenName, long duration) {
        Preconditions2.checkNotNull(type, StringDecryptor.decode(""));
        Preconditions2.checkNotNull(label, StringDecryptor.decode(""));
        this.event = event;
        this.type = type;
        this.action = action;
        this.page = page;
        this.screen = screen;
        this.label = label;
        this.value = value;
        this.screenName = screenName;
        this.duration = duration;
    }

    // Defaults constructor: mask bit 0x2 replaces the type with TrackType.EVENT.
    public EventPayload(
            String event, TrackType type, TrackType.Event action, String page,
            String screen, String label, long value, String screenName, long duration, int defaultsMask,
            DefaultConstructorMarker marker) {
        // Only bit 0x2 is tested and marker is never read: mask 3 has the bit set and yields
        // TrackType.EVENT whatever type was passed, while mask 1 keeps the passed type.
        this(event, (defaultsMask & 2) != 0 ? TrackType.EVENT : type, action, page, screen, label, value, screenName,
                duration);
    }

    /**
     * Builds nine pairs in a fixed order, with keys from StringDecryptor.decode and values that
     * are Strings or null.
     */
    public final Map<String, String> toMap() {
        Pair[] pairs = new Pair[9];
        pairs[0] = TuplesKt.to(StringDecryptor.decode(""), this.event);
        pairs[1] = TuplesKt.to(StringDecryptor.decode(""), this.type.name());
        // A null action gives a null value, because getType is only called on a non-null action.
        pairs[2] = TuplesKt.to(StringDecryptor.decode(""), this.action != null ? this.action.getType() : null);
        String launchPageKey = StringDecryptor.decode("");
        // Fetched on every call, so two equal payloads can produce different maps if the launch
        // page changes between calls.
        AnalyticsCore analytics = AnalyticsCore.getInstance();
        Preconditions2.checkExpressionNotNull(analytics, StringDecryptor.decode(""));
        pairs[3] = TuplesKt.to(launchPageKey, analytics.getLaunchPage());
        // Longs become decimal text, e.g. value 1500 becomes "1500"; duration at slot 7 is handled
        // the same way.
        pairs[4] = TuplesKt.to(StringDecryptor.decode(""), String.valueOf(this.value));
        pairs[5] = TuplesKt.to(StringDecryptor.decode(""), this.screen);
        pairs[6] = TuplesKt.to(StringDecryptor.decode(""), this.label);
        pairs[7] = TuplesKt.to(StringDecryptor.decode(""), String.valueOf(this.duration));
        pairs[8] = TuplesKt.to(StringDecryptor.decode(""), this.screenName);
        return Maps.mapOf(pairs);
    }

    @Override
    public boolean equals(Object o) {
        // The same reference is equal at once, any other type is unequal, and otherwise all nine
        // fields must match: references through Preconditions2.equal, longs through ==.
        if (this != o) {
            if (o instanceof EventPayload) {
                EventPayload other = (EventPayload) o;
                if (Preconditions2.equal(this.event, other.event)
                        && Preconditions2.equal(this.type, other.type)
                        && Preconditions2.equal(this.action, other.action)
                        && Preconditions2.equal(this.page, other.page)
                        && Preconditions2.equal(this.screen, other.screen)
                        && Preconditions2.equal(this.label, other.label)
                        && this.value == other.value
                        && Preconditions2.equal(this.screenName, other.screenName)
                        && this.duration == other.duration) {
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
        // Uses the multiply-by-31 scheme in the equals field order, counting null as 0, so
        // payloads that are equal get equal hashes.
        int result = this.event != null ? this.event.hashCode() : 0;
        result = result * 31 + (this.type != null ? this.type.hashCode() : 0);
        result = result * 31 + (this.action != null ? this.action.hashCode() : 0);
        result = result * 31 + (this.page != null ? this.page.hashCode() : 0);
        result = result * 31 + (this.screen != null ? this.screen.hashCode() : 0);
        result = result * 31 + (this.label != null ? this.label.hashCode() : 0);
        // Folds a long by XOR with its upper half: 0x100000002 ^ 0x1 = 0x100000003, whose low 32
        // bits give 3.
        result = result * 31 + (int) (this.value ^ this.value >>> 32);
        result = result * 31 + (this.screenName != null ? this.screenName.hashCode() : 0);
        result = result * 31 + (int) (this.duration ^ this.duration >>> 32);
        return result;
    }

    @Override
    public String toString() {
        // Puts decoded literal segments between the nine fields; a null field prints as "null".
        return StringDecryptor.decode("") + this.event
                + StringDecryptor.decode("") + this.type
                + StringDecryptor.decode("") + this.action
                + StringDecryptor.decode("") + this.page
                + StringDecryptor.decode("") + this.screen
                + StringDecryptor.decode("") + this.label
                + StringDecryptor.decode("") + this.value
                + StringDecryptor.decode("") + this.screenName
                + StringDecryptor.decode("") + this.duration
                + StringDecryptor.decode("");
    }
}
