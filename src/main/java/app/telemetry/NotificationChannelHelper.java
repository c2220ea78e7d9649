/*
 * Supplies the ID of one notification channel and makes sure that channel exists on Android O and
 * later. getChannelId runs the check on every call. Below O nothing is created, but the ID is
 * still returned.
 */
package app.telemetry;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.os.Build;

import com.daltedex.business.bbase;

public class NotificationChannelHelper {
    private static final String CHANNEL_ID = StringDecryptor.decode("");
    private static final String CHANNEL_NAME = StringDecryptor.decode("");

    public static String getChannelId() {
        ensureChannel();
        return CHANNEL_ID;
    }

    public static void ensureChannel() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager manager = (NotificationManager) bbase.getContext().getSystemService(
                    StringDecryptor.decode(""));
            if (manager != null) {
                NotificationChannel channel = manager.getNotificationChannel(CHANNEL_ID);
                // The channel is recreated when it is missing, when its name differs from the ID,
                // or when it has a description. The new channel uses the ID as both ID and name,
                // has no description and default importance, so the next check finds it
                // acceptable.
                if (channel == null || !CHANNEL_ID.equals(channel.getName().toString()) ||
                        channel.getDescription() != null) {
                    channel = new NotificationChannel(CHANNEL_ID, CHANNEL_ID, NotificationManager.IMPORTANCE_DEFAULT);
                    manager.createNotificationChannel(channel);
                }
            }
        }
    }
}
