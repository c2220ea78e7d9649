// Stand-in for the push SDK's listener (app.telemetry.PushListener, of the daemon's Xiaomi channel), which no registry
// serves: what the channel tells the app's push handling.
package app.telemetry;

public interface PushListener {
    void onRegister(String regId);

    void onMessage(String messageId, String content);

    /** A notification was shown; a listener that does nothing with it need not say so. */
    default void onNotificationArrived(String content) {
    }

    void onNotificationClicked(String content);
}
