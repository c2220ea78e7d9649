/*
 * Builds and posts the ongoing music notification under ID 10033, whose compact and expanded
 * layouts show the current track title and a play or pause button that broadcasts to
 * MusicReceiver. showNotification reads all state from the MusicPlayer2 singleton each time, so
 * refresh simply rebuilds everything, and cancel4 removes the same ID. The builder and the last
 * posted notification are kept in static fields, and the class is used through the single instance
 * created in its static block.
 */
package app.telemetry;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.widget.RemoteViews;

import com.daltedex.business.bbase;
import com.norbefen.money.cn.R;
import com.norbefen.money.cn.sleep.music.MusicReceiver;
import com.norbefen.money.cn.splash.SplashActivity;

import kotlin.TypeCastException;

public final class MusicNotifier {
    public static final String channelId = StringDecryptor.decode("");
    public static final String channelName = StringDecryptor.decode("");
    /**
     * Replaced on every showNotification call, so nothing set on an earlier build carries over.
     */
    private  static Notification.Builder builder;
    public static final String extraValue = StringDecryptor.decode("");
    public static final MusicNotifier instance;
    private static Notification notification;

    /**
     * Expanded layout: the current track title, or MusicPlayer2's unknown text when nothing is
     * loaded, plus a button showing the pause icon when getPlayMode returns 1 and the play icon
     * for any other value, including the 0 returned while unbound.
     */
    private final RemoteViews buildMusicView() {
        Application appContext = bbase.app();
        Preconditions2.checkNotNullExpressionValue(appContext, StringDecryptor.decode(""));
        String appPackageName = appContext.getPackageName();
        RemoteViews remoteViews = new RemoteViews(appPackageName, R.layout.notify_music);
        if (MusicPlayer2.INSTANCE.getCurrentMusic() != null) {
            remoteViews.setTextViewText(R.id.tv_music_name, (CharSequence) MusicPlayer2.INSTANCE.getMusicName());
            if (MusicPlayer2.INSTANCE.getPlayMode() == 1) {
                remoteViews.setImageViewResource(R.id.notify_play, R.drawable.ic_sleep_music_notify_pause);
            } else {
                remoteViews.setImageViewResource(R.id.notify_play, R.drawable.ic_sleep_music_notify_play);
            }
        } else {
            RemoteViews remoteViews2 = remoteViews;
            remoteViews2.setTextViewText(R.id.tv_music_name, (CharSequence) MusicPlayer2.INSTANCE.getUnknownText());
        }
        Context context = bbase.app();
        Intent intent = new Intent(context, MusicReceiver.class);
        intent.setAction(MusicReceiver.companion.getAction());
        // 268435456 is PendingIntent.FLAG_CANCEL_CURRENT, so each rebuild replaces the earlier
        // broadcast; request code 10034 keeps this intent apart from the compact view's 10033,
        // otherwise building one view would cancel the other's button intent.
        remoteViews.setOnClickPendingIntent(R.id.notify_play, PendingIntent.getBroadcast(bbase.app(), 10034, intent, 268435456));
        return remoteViews;
    }

    /**
     * Rebuilds the notification from current player state, registers the channel on Android 8 and
     * later, posts it under ID 10033 and returns it; throws TypeCastException if the notification
     * service lookup returns null.
     */
    public final Notification showNotification() {
        Intent notificationIntent = new Intent(bbase.app(), SplashActivity.class);
        Application appContext = bbase.app();
        Preconditions2.checkNotNullExpressionValue(appContext, StringDecryptor.decode(""));
        notificationIntent.setPackage(appContext.getPackageName());
        // 268468224 is FLAG_ACTIVITY_NEW_TASK plus FLAG_ACTIVITY_CLEAR_TASK; NEW_TASK is required
        // because the activity is started from the application context, not from an activity.
        notificationIntent.addFlags(268468224);
        Intent intent = notificationIntent;
        intent.putExtra(StringDecryptor.decode(""), StringDecryptor.decode(""));
        intent.putExtra(StringDecryptor.decode(""), extraValue);
        int requestCode = com.qq.e.R.string.app_name;
        // FLAG_UPDATE_CURRENT keeps one pending intent for this request code and refreshes its
        // extras on each rebuild.
        int flags = PendingIntent.FLAG_UPDATE_CURRENT;
        PendingIntent appIntent = PendingIntent.getActivity(bbase.app(), requestCode, intent, flags);
        String CHANNEL_ID = channelId;
        // The channel-aware builder exists from API 26; older releases have no channels.
        if (Build.VERSION.SDK_INT >= 26) {
            builder = new Notification.Builder(bbase.app(), CHANNEL_ID);
        } else {
            builder = new Notification.Builder(bbase.app());
        }
        Notification.Builder notificationBuilder = builder;
        notificationBuilder.setContentIntent(appIntent);
        int smallIconRes = com.norbefen.money.cn.R.mipmap.ic_notification_walk;
        notificationBuilder.setSmallIcon(smallIconRes);
        Application appContext_1 = bbase.app();
        Preconditions2.checkNotNullExpressionValue(appContext_1, StringDecryptor.decode(""));
        Resources resources = appContext_1.getResources();
        int largeIconRes = com.norbefen.money.cn.R.mipmap.ic_notification_walk;
        notificationBuilder.setLargeIcon(BitmapFactory.decodeResource(resources, largeIconRes));
        // The compact view is set on the builder, the expanded one on the built object afterwards,
        // since bigContentView is a field available from API 16.
        notificationBuilder.setContent(buildCommonMusicView());
        Notification notify = notificationBuilder.build();
        if (Build.VERSION.SDK_INT >= 16) {
            notify.bigContentView = buildMusicView();
        }
        // 32 is Notification.FLAG_NO_CLEAR, so clearing all notifications does not remove this
        // one; cancel4 does.
        notify.flags |= 32;
        String NOTIFICATION_SERVICE = StringDecryptor.decode("");
        Object service = bbase.app().getSystemService(NOTIFICATION_SERVICE);
        if (service == null) {
            throw new TypeCastException(StringDecryptor.decode(""));
        } else {
            NotificationManager notificationManager = (NotificationManager)service;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                Application appContext_2 = bbase.app();
                Preconditions2.checkNotNullExpressionValue(appContext_2, StringDecryptor.decode(""));
                // On Android 8 and later the channel must exist before notify or the notification
                // is not shown; creating it again with the same ID on each call is accepted by the
                // platform.
                notificationManager.createNotificationChannel(createChannel(appContext_2));
            }
            Notification notification_1 = notify;
            int NOTIFY_ID = 10033;
            notificationManager.notify(NOTIFY_ID, notification_1);
            notification = notification_1;
            return notification_1;
        }
    }

    /**
     * Importance 4 is NotificationManager.IMPORTANCE_HIGH; called only under the API 26 check,
     * where NotificationChannel exists.
     */
    private final NotificationChannel createChannel(Context context) {
        NotificationChannel channel = new NotificationChannel(channelId, (CharSequence)channelName, 4);
        return channel;
    }

    /**
     * Called from MusicPlayer2.notifyChanged after state changes; reposting under the same ID
     * updates the shown notification in place.
     */
    public final void refresh() {
        showNotification();
    }

    /**
     * Removes notification 10033; throws TypeCastException when the service lookup returns null,
     * as showNotification does.
     */
    public final void cancel4() {
        String NOTIFICATION_SERVICE = StringDecryptor.decode("");
        Object service = bbase.app().getSystemService(NOTIFICATION_SERVICE);
        if (service == null) {
            throw new TypeCastException(StringDecryptor.decode(""));
        } else {
            NotificationManager notificationManager = (NotificationManager)service;
            int NOTIFY_ID = 10033;
            notificationManager.cancel(NOTIFY_ID);
        }
    }

    /**
     * Compact layout filled the same way as buildMusicView, but its button broadcast uses request
     * code 10033.
     */
    private final RemoteViews buildCommonMusicView() {
        Application appContext = bbase.app();
        Preconditions2.checkNotNullExpressionValue(appContext, StringDecryptor.decode(""));
        String appPackageName = appContext.getPackageName();
        RemoteViews remoteViews = new RemoteViews(appPackageName, R.layout.notify_common_music);
        if (MusicPlayer2.INSTANCE.getCurrentMusic() != null) {
            remoteViews.setTextViewText(R.id.tv_music_name, (CharSequence) MusicPlayer2.INSTANCE.getMusicName());
            if (MusicPlayer2.INSTANCE.getPlayMode() == 1) {
                remoteViews.setImageViewResource(R.id.notify_play, R.drawable.ic_sleep_music_notify_pause);
            } else {
                remoteViews.setImageViewResource(R.id.notify_play, R.drawable.ic_sleep_music_notify_play);
            }
        } else {
            RemoteViews remoteViews2 = remoteViews;
            remoteViews2.setTextViewText(R.id.tv_music_name, (CharSequence) MusicPlayer2.INSTANCE.getUnknownText());
        }
        Context context = bbase.app();
        Intent intent = new Intent(context, MusicReceiver.class);
        intent.setAction(MusicReceiver.companion.getAction());
        remoteViews.setOnClickPendingIntent(R.id.notify_play, PendingIntent.getBroadcast(bbase.app(), 10033, intent, 268435456));
        return remoteViews;
    }

    private MusicNotifier() {
    }

    static {
        MusicNotifier notifier = new MusicNotifier();
        instance = notifier;
    }
}
