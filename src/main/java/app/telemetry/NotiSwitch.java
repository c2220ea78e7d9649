/*
 * Forwards the notification on/off switch straight to NotiConfigManager.
 */
package app.telemetry;

public class NotiSwitch {
    public static void setEnabled(boolean enabled) {
        NotiConfigManager.setNotiEnabled(enabled);
    }

}
