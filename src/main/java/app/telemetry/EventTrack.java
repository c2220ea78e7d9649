package app.telemetry;

import com.cloud.typedef.TrackType;

public final class EventTrack extends TrackNode {
    private TrackType.Event action;
    private String label;
    private String page;
    private String screenName;

    public EventTrack() {
        this.setTrackType(TrackType.EVENT);
        AnalyticsSink sink = AnalyticsCore.getSink();
        Preconditions2.checkExpressionNotNull(sink, StringDecryptor.decode(""));
        this.setCategory(sink.getTimestamp());
    }

    public final TrackType.Event getEvent() {
        return this.action;
    }

    public final void setEvent(TrackType.Event value) {
        this.action = value;
    }

    public final String getCategory() {
        return this.page;
    }

    public final void setCategory(String value) {
        this.page = value;
    }

    public final void setLabel(String value) {
        this.label = value;
    }

    public final String getLabel() {
        return this.label;
    }

    public final void setAction(String value) {
        this.screenName = value;
    }
}
