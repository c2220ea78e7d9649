/*
 * Fluent builder for EventRequest: each setter stores one field and returns the same builder, and
 * build copies the current values into a new request, so one builder can produce several requests.
 */
package app.telemetry;

import android.content.Context;

/**
 * 事件构建者模式
 *
 */
public class EventBuilder {

    private String appName;
    private String channel;
    private int eventType;
    private HeaderInfo header;
    /**
     * No setter changes this flag, so built requests are enabled; header likewise stays null.
     */
    private boolean enabled = true;
    private Context context;

    public EventBuilder(Context context) {
        this.context = context;
    }
    
    public static EventBuilder create(Context context) {
        return new EventBuilder(context);
    }

    public EventBuilder setAppName(String appName) {
        this.appName = appName;
        return this;
    }

    public EventBuilder setChannel(String channel) {
        this.channel = channel;
        return this;
    }

    public EventBuilder setEventType(int eventType) {
        this.eventType = eventType;
        return this;
    }

    public EventRequest build() {
        return new EventRequest(context, enabled, appName, channel, eventType, header);
    }


}
