/*
 * Tracking contract for plain events, events with one boolean parameter, and ad events described
 * by type, format, source, space id and advertiser id.
 */
package app.telemetry;

import com.cloud.typedef.TrackType;

public interface Tracker {
    void trackEvent(String event);

    void trackEventWithFlag(String event, String eventType, boolean isEventTypeValue);

    void trackAd(TrackType.Ad event, String adFormat, String adSource, String adSpaceId, String advertiseId);
}
