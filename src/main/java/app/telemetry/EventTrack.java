/*
 * Builds a mutable track node of type EVENT whose value is set from the analytics sink's
 * timestamp, with accessors for action, page, label and screenName.
 */
package app.telemetry;

import com.cloud.typedef.TrackType;

public final class EventTrack extends TrackNode {
    private TrackType.Event action;
    private String label;
    private String page;
    private String screenName;

    public EventTrack() {
        this.setType(TrackType.EVENT);
        AnalyticsSink sink = AnalyticsCore.getSink();
        Preconditions2.checkExpressionNotNull(sink, StringDecryptor.decode(""));
        // The timestamp is read once at construction, so later setter calls leave value unchanged.
        this.setValue(sink.getTimestamp());
    }

    public final TrackType.Event getEvent() {
        return this.action;
    }

    public final void setEvent(TrackType.Event value) {
        this.action = value;
    }

    public final String getCategory2() {
        return this.page;
    }

    public final void setCategory2(String value) {
        this.page = value;
    }

    public final void setLabel(String value) {
        this.label = value;
    }

    public final String getLabel() {
        return this.label;
    }

    /**
     * Writes screenName; no getter in this class returns it.
     */
    public final void setAction2(String value) {
        this.screenName = value;
    }
}
