/*
 * Represents one telemetry event. On construction it stamps its inherited value with the analytics
 * sink's current timestamp. Callers then set the event type and name through the setters.
 */
package app.telemetry;

import com.cloud.typedef.TrackType;

public final class EventInfo extends TrackNode {

    private TrackType.Event eventType;

    private String eventName;


    public EventInfo() {
        AnalyticsSink sink = AnalyticsCore.getSink();
        // The sink must already exist; otherwise the null check fails before any timestamp is
        // read.
        Preconditions2.checkNotNull(sink, StringDecryptor.decode(""));
        long timestamp = sink.getTimestamp();
        setValue(timestamp);
    }

    public final TrackType.Event getEventType() {
        return eventType;
    }

    public final void setEventType(TrackType.Event eventType) {
        this.eventType = eventType;
    }

    public final String getEventName() {
        return eventName;
    }

    public final void setEventName(String eventName) {
        this.eventName = eventName;
    }

}
