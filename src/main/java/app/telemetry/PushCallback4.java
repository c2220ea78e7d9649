/*
 * Receives registration, token-change, message and notification-click events from push channels,
 * each tagged with the Channel it came from.
 */
package app.telemetry;

import com.daltedex.lamech.push.Channel;

public interface PushCallback4 {
    void onRegistered(Channel channel, String token);

    void onTokenChanged(Channel channelId, String token);

    void onMessageArrived(Channel channel, String content);

    void onNotificationClicked(Channel channel, String data);
}
