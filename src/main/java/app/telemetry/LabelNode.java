/*
 * Carries an event type and a label and is stamped with the sink's current timestamp at
 * construction. createLabelRecord reads its action, category, event, label and value.
 */
package app.telemetry;

import com.cloud.typedef.TrackType;

public final class LabelNode extends TrackNode {

    private TrackType.Event event;

    private String label;

    /**
     * Unlike ClickTrackNode, this sets no type and no default event, so event stays null until
     * setEvent is called.
     */
    public LabelNode() {
        AnalyticsSink sink = AnalyticsCore.getSink();
        Preconditions2.checkExpressionNotNull(sink, StringDecryptor.decode(""));
        setValue(sink.getTimestamp());
    }

    public final TrackType.Event getEvent() {
        return this.event;
    }

    public final void setEvent(TrackType.Event event) {
        this.event = event;
    }

    public final String getLabel() {
        return this.label;
    }

    public final void setLabel(String str) {
        this.label = str;
    }
}
