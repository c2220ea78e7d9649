/*
 * Models a click: the constructor marks the node as an EVENT stamped with the sink's current
 * timestamp, and createClickRecord copies its target and label into an EventTrackRecord.
 */
package app.telemetry;

import com.cloud.typedef.TrackType;

public final class ClickTrackNode extends TrackNode {
    private TrackType.Event event;

    private String label;

    private String target;

    public ClickTrackNode() {
        TrackType trackType = TrackType.EVENT;
        setType(trackType);
        AnalyticsSink sink = AnalyticsCore.getSink();
        Preconditions2.checkExpressionNotNull(sink, StringDecryptor.decode(""));
        // The timestamp becomes the node's value, which createClickRecord passes on into the
        // record.
        setValue(sink.getTimestamp());
        this.event = TrackType.Event.CLICK;
    }

    public final String getLabel() {
        return this.label;
    }

    public final void setLabel(String str) {
        this.label = str;
    }

    public final String getTarget() {
        return this.target;
    }

    public final void setTarget(String str) {
        this.target = str;
    }
}
