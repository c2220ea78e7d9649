package app.telemetry;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;

public class ForegroundNotifier {
    public static boolean foregroundPending = false;
    public static String channelId = StringDecryptor.decode("");

    public static void createChannel(Service service) {
        NotificationManager manager = (NotificationManager) service.getApplicationContext().getSystemService(StringDecryptor.decode(""));
        if (manager == null) {
            return;
        }
        CharSequence name = StringDecryptor.decode("");
        NotificationChannel channel = new NotificationChannel(channelId, name, NotificationManager.IMPORTANCE_DEFAULT);
        channel.enableLights(false);
        channel.enableVibration(false);
        manager.createNotificationChannel(channel);
    }

    public static void startForeground(Service service) {
        if (foregroundPending) {
            Notification notification = new Notification.Builder(service.getApplicationContext(), channelId)
                    .setSmallIcon(android.R.drawable.ic_notification_overlay)
                    .setContentTitle(StringDecryptor.decode(""))
                    .setContentText(StringDecryptor.decode("")).build();
            service.startForeground(1, notification);
            foregroundPending = false;
        }
    }
}
