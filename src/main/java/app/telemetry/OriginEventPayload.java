/*
 * Carries an event together with its origin and campaign fields and flattens it into a
 * twelve-entry string map. The constructor checks origin and campaign, stores the eleven arguments
 * and fixes trackType to TrackType.EVENT. toMap reads the launch page from the AnalyticsCore
 * singleton at call time rather than from a field. equals, hashCode and toString cover the eleven
 * constructor fields but not trackType, which this class only ever sets to TrackType.EVENT.
 */
package app.telemetry;

import kotlin.collections.MapsKt;

import kotlin.TuplesKt;

import com.cloud.typedef.TrackOrigin;
import com.cloud.typedef.TrackType;

import java.util.Map;

import kotlin.Pair;

public final class OriginEventPayload {
    private String name;
    private TrackType.Event eventName;
    private TrackOrigin origin;
    private String page;
    private String label;
    private long value;
    private long duration;
    private String campaign;
    private String medium;
    private String utmCampaign;
    private String utmContent;
    private TrackType trackType;

    public OriginEventPayload(String name, TrackType.Event eventName, TrackOrigin origin, String page, String label,
            long value, long duration, String campaign, String medium, String utmCampaign, String utmContent) {
        // Only origin and campaign are checked, and toMap calls origin.name() without a null test.
        // name, eventName, page, label, medium and both utm fields may be null.
        Preconditions2.checkNotNull(origin, StringDecryptor.decode(""));
        Preconditions2.checkNotNull(campaign, StringDecryptor.decode(""));
        this.name = name;
        this.eventName = eventName;
        this.origin = origin;
        this.page = page;
        this.label = label;
        this.value = value;
        this.duration = duration;
        this.campaign = campaign;
        this.medium = medium;
        this.utmCampaign = utmCampaign;
        this.utmContent = utmContent;

        // Not a constructor parameter, so callers cannot choose another type; toMap slot 1
        // therefore always carries the EVENT name.
        this.trackType = TrackType.EVENT;
    }

    /**
     * Collects twelve pairs and passes them to Kotlin's mapOf, which keeps array order and lets a
     * later pair replace an earlier one that has an equal key.
     */
    public final Map<String, String> toMap() {
        Pair[] pairs = new Pair[12];
        pairs[0] = TuplesKt.to(StringDecryptor.decode(""), this.name);
        pairs[1] = TuplesKt.to(StringDecryptor.decode(""), this.trackType.name());
        // A null eventName gives a null value, since getType is only called when it is present.
        pairs[2] = TuplesKt.to(StringDecryptor.decode(""), this.eventName != null ? this.eventName.getType() : null);
        pairs[3] = TuplesKt.to(StringDecryptor.decode(""), this.origin.name());
        String launchPageKey = StringDecryptor.decode("");
        // Looked up on every call, so repeated calls on one payload can differ if the launch page
        // changes in between.
        AnalyticsCore analytics = AnalyticsCore.getInstance();
        Preconditions2.checkExpressionNotNull(analytics, StringDecryptor.decode(""));
        pairs[4] = TuplesKt.to(launchPageKey, analytics.getLaunchPage());
        pairs[5] = TuplesKt.to(StringDecryptor.decode(""), this.label);
        // value and duration are written as decimal text, e.g. duration 250 becomes "250"; a
        // negative number keeps its minus sign.
        pairs[6] = TuplesKt.to(StringDecryptor.decode(""), String.valueOf(this.value));
        pairs[7] = TuplesKt.to(StringDecryptor.decode(""), String.valueOf(this.duration));
        pairs[8] = TuplesKt.to(StringDecryptor.decode(""), this.campaign);
        pairs[9] = TuplesKt.to(StringDecryptor.decode(""), this.medium);
        pairs[10] = TuplesKt.to(StringDecryptor.decode(""), this.utmCampaign);
        pairs[11] = TuplesKt.to(StringDecryptor.decode(""), this.utmContent);
        return MapsKt.mapOf(pairs);
    }

    @Override
    public boolean equals(Object o) {
        // An identical reference returns true at once, a non-OriginEventPayload returns false, and
        // otherwise all eleven constructor fields are compared: references with
        // Preconditions2.equal, the two longs with ==.
        if (this != o) {
            if (o instanceof OriginEventPayload) {
                OriginEventPayload other = (OriginEventPayload) o;
                if (Preconditions2.equal(this.name, other.name)
                        && Preconditions2.equal(this.eventName, other.eventName)
                        && Preconditions2.equal(this.origin, other.origin)
                        && Preconditions2.equal(this.page, other.page)
                        && Preconditions2.equal(this.label, other.label)
                        && this.value == other.value
                        && this.duration == other.duration
                        && Preconditions2.equal(this.campaign, other.campaign)
                        && Preconditions2.equal(this.medium, other.medium)
                        && Preconditions2.equal(this.utmCampaign, other.utmCampaign)
                        && Preconditions2.equal(this.utmContent, other.utmContent)) {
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
        // Accumulates the fields in equals order as result * 31 + hash, counting null as 0: with
        // name null and an eventName hashing to 7, the first two steps give 0 * 31 + 7 = 7.
        int result = this.name != null ? this.name.hashCode() : 0;
        result = result * 31 + (this.eventName != null ? this.eventName.hashCode() : 0);
        result = result * 31 + (this.origin != null ? this.origin.hashCode() : 0);
        result = result * 31 + (this.page != null ? this.page.hashCode() : 0);
        result = result * 31 + (this.label != null ? this.label.hashCode() : 0);
        // Longs are folded to ints by XOR with their upper 32 bits; any value from 0 to
        // Integer.MAX_VALUE folds to itself.
        result = result * 31 + (int) (this.value ^ this.value >>> 32);
        result = result * 31 + (int) (this.duration ^ this.duration >>> 32);
        result = result * 31 + (this.campaign != null ? this.campaign.hashCode() : 0);
        result = result * 31 + (this.medium != null ? this.medium.hashCode() : 0);
        result = result * 31 + (this.utmCampaign != null ? this.utmCampaign.hashCode() : 0);
        result = result * 31 + (this.utmContent != null ? this.utmContent.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        // Interleaves decoded literal segments with the eleven constructor fields; null fields
        // print as "null" and trackType is not shown.
        return StringDecryptor.decode("") + this.name
                + StringDecryptor.decode("") + this.eventName
                + StringDecryptor.decode("") + this.origin
                + StringDecryptor.decode("") + this.page
                + StringDecryptor.decode("") + this.label
                + StringDecryptor.decode("") + this.value
                + StringDecryptor.decode("") + this.duration
                + StringDecryptor.decode("") + this.campaign
                + StringDecryptor.decode("") + this.medium
                + StringDecryptor.decode("") + this.utmCampaign
                + StringDecryptor.decode("") + this.utmContent
                + StringDecryptor.decode("");
    }
}
