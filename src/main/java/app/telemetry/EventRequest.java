/*
 * Holds the values EventSender needs to report one event, set only in the constructor and read
 * through getters, with validate checking the required ones before reporting.
 */
package app.telemetry;

import android.content.Context;
import android.text.TextUtils;

/**
 * 请求对象实体类
 *
 */
public class EventRequest {

    private String appName;
    private String channel;
    private Context context;
    private int eventType;
    private HeaderInfo header;
    private boolean enabled;

    public EventRequest(Context context, boolean enabled, String appName, String channel, int eventType,
                        HeaderInfo header) {
        this.context = context;
        this.enabled = enabled;
        this.appName = appName;
        this.channel = channel;
        this.eventType = eventType;
        this.header = header;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public Context getContext() {
        return context;
    }

    // 校验实体类是否满足条件
    public void validate() {
        // Checks run in order: the context goes through Preconditions2.checkNotNull first, then a
        // null or empty appName and then a null or empty channel each throw
        // IllegalArgumentException.
        Preconditions2.checkNotNull(context, StringDecryptor.decode(""));
        if (TextUtils.isEmpty(appName)) {
            throw new IllegalArgumentException(StringDecryptor.decode(""));
        }
        if (TextUtils.isEmpty(channel)) {
            throw new IllegalArgumentException(StringDecryptor.decode(""));
        }
    }

    public String getAppName() {
        return appName;
    }

    public String getChannel() {
        return channel;
    }

    public int getEventType() {
        return eventType;
    }

    public HeaderInfo getHeader() {
        return header;
    }

}
