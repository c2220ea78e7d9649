package app.telemetry;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.widget.RemoteViews;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.os.BundleKt;

import com.daltedex.business.bbase;
import com.norbefen.money.cn.R;
import com.norbefen.money.cn.splash.SplashActivity;

import kotlin.TypeCastException;

/**
 * 通知相关逻辑
 */
public final class NotificationHelper {

    private static final String channelId = StringDecryptor.decode("");
    private static final String channelName = StringDecryptor.decode("");

    public static final String drinkWaterType = StringDecryptor.decode("");
    public static final String healthType = StringDecryptor.decode("");
    public static final String customType = StringDecryptor.decode("");
    public static final String intentType = StringDecryptor.decode("");
    public static final String stepType = StringDecryptor.decode("");
    public static final String gameType = StringDecryptor.decode("");

    public static final String stepLayoutKey = StringDecryptor.decode("");
    public static final String healthLayoutKey = StringDecryptor.decode("");
    public static final String drinkLayoutKey = StringDecryptor.decode("");

    public static final String extraKeyOne = StringDecryptor.decode("");
    public static final String extraKeyTwo = StringDecryptor.decode("");
    public static final String extraKeyThree = StringDecryptor.decode("");
    public static final String extraKeyFour = StringDecryptor.decode("");
    public static final String extraKeyFive = StringDecryptor.decode("");

    public static final NotificationHelper instance = new NotificationHelper();

    private NotificationHelper() {
    }

    public static final void clearNotification(@NonNull Context context) {
        Preconditions2.checkNotNullParameter(context, StringDecryptor.decode(""));
        Object manager = context.getSystemService(StringDecryptor.decode(""));
        if (manager == null) {
            throw new TypeCastException(StringDecryptor.decode(""));
        }
        NotificationManager nm = (NotificationManager) manager;
        nm.cancel(1000);
    }

    public static final void showStepNotification(@NonNull Context context) {
        Preconditions2.checkNotNullParameter(context, StringDecryptor.decode(""));
        Object mNotificationManager = context.getSystemService(StringDecryptor.decode(""));
        if (mNotificationManager == null) {
            throw new TypeCastException(StringDecryptor.decode(""));
        }
        NotificationManager nm = (NotificationManager) mNotificationManager;
        PendingIntent pendingIntent = buildPendingIntent(context, drinkWaterType, null);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = buildChannel(context);
            nm.createNotificationChannel(channel);
        }
        Notification notification = (new NotificationCompat.Builder(context, channelId))
                .setSmallIcon(R.mipmap.ic_notification_walk)
                .setContent(buildRemoteViews(context, drinkWaterType))
                .setContentIntent(pendingIntent)
                .setAutoCancel(true)
                .setPriority(1)
                .setDefaults(-1)
                .build();
        nm.notify(idForType(drinkWaterType), notification);
        EventTracker2.INSTANCE.trackStop();
    }

    public static final void showBitmapNotification(@NonNull Context context,
                                             @NonNull String title, @NonNull Bitmap bitmap, boolean extraFlag
    ) {
        Preconditions2.checkNotNullParameter(context, StringDecryptor.decode(""));
        Preconditions2.checkNotNullParameter(title, StringDecryptor.decode(""));
        Preconditions2.checkNotNullParameter(bitmap, StringDecryptor.decode(""));
        Object mNotificationManager = context.getSystemService(StringDecryptor.decode(""));
        if (mNotificationManager == null) {
            throw new TypeCastException(StringDecryptor.decode(""));
        }
        NotificationManager nm = (NotificationManager) mNotificationManager;
        PendingIntent pendingIntent = buildPendingIntent(context, stepType, null);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = buildChannel(context);
            nm.createNotificationChannel(channel);
        }
        RemoteViews views = buildRemoteViews(context, stepType);
        views.setTextViewText(R.id.text_notify_title, title);
        Notification notification = (new NotificationCompat.Builder(context, channelId))
                .setSmallIcon(R.mipmap.ic_notification_walk)
                .setLargeIcon(bitmap)
                .setContent(views)
                .setContentIntent(pendingIntent)
                .setAutoCancel(true)
                .setPriority(1)
                .setDefaults(-1)
                .build();
        nm.notify(idForType(stepType), notification);
        NotificationReporter.INSTANCE.reportShown(StringDecryptor.decode(""), areNotificationsEnabled3(context));
    }

    public static final void showDefaultNotification(@NonNull Context context) {
        Preconditions2.checkNotNullParameter(context, StringDecryptor.decode(""));
        Application app = bbase.cbd();
        Preconditions2.checkNotNullExpressionValue(app, StringDecryptor.decode(""));
        Resources resources = app.getResources();
        Bitmap bitmap = BitmapFactory.decodeResource(resources, com.daltedex.business.R.mipmap.ic_launcher);
        Object mNotificationManager = context.getSystemService(StringDecryptor.decode(""));
        if (mNotificationManager == null) {
            throw new TypeCastException(StringDecryptor.decode(""));
        }
        NotificationManager nm = (NotificationManager) mNotificationManager;
        PendingIntent pendingIntent = buildPendingIntent(context, gameType, null);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = buildChannel(context);
            nm.createNotificationChannel(channel);
        }
        RemoteViews views = buildRemoteViews(context, gameType);
        views.setTextViewText(R.id.text_notify_title, StringDecryptor.decode(""));
        views.setTextViewText(R.id.text_notify_subtitle, StringDecryptor.decode(""));
        Notification notification = (new NotificationCompat.Builder(context, channelId))
                .setSmallIcon(R.mipmap.ic_notification_walk)
                .setLargeIcon(bitmap)
                .setContent(views)
                .setContentIntent(pendingIntent)
                .setAutoCancel(true)
                .setPriority(1)
                .setDefaults(-1)
                .build();
        nm.notify(idForType(gameType), notification);
        NotificationReporter.INSTANCE.reportShown(StringDecryptor.decode(""), areNotificationsEnabled3(context));
    }

    public static final void showTitledNotification(@NonNull Context context, @NonNull String title,
                                             @NonNull String content, @NonNull Bitmap bitmap, boolean extraFlag
    ) {
        Preconditions2.checkNotNullParameter(context, StringDecryptor.decode(""));
        Preconditions2.checkNotNullParameter(title, StringDecryptor.decode(""));
        Preconditions2.checkNotNullParameter(content, StringDecryptor.decode(""));
        Preconditions2.checkNotNullParameter(bitmap, StringDecryptor.decode(""));
        Object mNotificationManager = context.getSystemService(StringDecryptor.decode(""));
        if (mNotificationManager == null) {
            throw new TypeCastException(StringDecryptor.decode(""));
        }
        NotificationManager nm = (NotificationManager) mNotificationManager;
        Bundle bundle = BundleKt.bundleOf(EventParam.pairOf(StringDecryptor.decode(""), extraFlag));
        PendingIntent pendingIntent = buildPendingIntent(context, customType, bundle);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = buildChannel(context);
            nm.createNotificationChannel(channel);
        }
        Notification notification = (new NotificationCompat.Builder(context, channelId))
                .setSmallIcon(R.mipmap.ic_notification_walk)
                .setLargeIcon(bitmap)
                .setContentTitle(title)
                .setContentText(content)
                .setContentIntent(pendingIntent)
                .setAutoCancel(true)
                .setPriority(1)
                .setDefaults(-1)
                .build();
        nm.notify(idForType(customType), notification);
        NotificationReporter.INSTANCE.reportShown(StringDecryptor.decode(extraFlag ? "" : ""), areNotificationsEnabled3(context));
    }

    public static final void showCodedNotification(@NonNull Context context, @NonNull String title,
                                            @NonNull String content, @NonNull Bitmap bitmap, int caseCode
    ) {
        Preconditions2.checkNotNullParameter(context, StringDecryptor.decode(""));
        Preconditions2.checkNotNullParameter(title, StringDecryptor.decode(""));
        Preconditions2.checkNotNullParameter(content, StringDecryptor.decode(""));
        Preconditions2.checkNotNullParameter(bitmap, StringDecryptor.decode(""));
        Object mNotificationManager = context.getSystemService(StringDecryptor.decode(""));
        if (mNotificationManager == null) {
            throw new TypeCastException(StringDecryptor.decode(""));
        }
        NotificationManager nm = (NotificationManager) mNotificationManager;
        Bundle bundle = BundleKt.bundleOf(EventParam.pairOf(StringDecryptor.decode(""), caseCode));
        PendingIntent pendingIntent = buildPendingIntent(context, intentType, bundle);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = buildChannel(context);
            nm.createNotificationChannel(channel);
        }
        Notification notification = (new NotificationCompat.Builder(context, channelId))
                .setSmallIcon(R.mipmap.ic_notification_walk)
                .setLargeIcon(bitmap)
                .setContentTitle(title)
                .setContentText(content)
                .setContentIntent(pendingIntent)
                .setAutoCancel(true)
                .setPriority(1)
                .setDefaults(-1)
                .build();
        nm.notify(idForType(intentType), notification);
        NotificationReporter.INSTANCE.reportShown(String.valueOf(caseCode), areNotificationsEnabled3(context));
    }

    @RequiresApi(Build.VERSION_CODES.O)
    private static final NotificationChannel buildChannel(@NonNull Context context) {
        return new NotificationChannel(channelId, (CharSequence) channelName, 4);
    }

    private static final RemoteViews buildRemoteViews(@NonNull Context context, @NonNull String type) {
        switch (type.hashCode()) {
            case 368754610:
                if (type.equals(gameType)) {
                    return buildGameViews(context);
                }
                break;
            case 703524528:
                if (type.equals(drinkWaterType)) {
                    return buildDrinkWaterViews(context);
                }
                break;
            case 908157405:
                if (type.equals(healthType)) {
                    return buildHealthViews(context);
                }
                break;
            case 1344626053:
                if (type.equals(stepType)) {
                    return buildStepViews(context);
                }
        }
        return buildDrinkWaterViews(context);
    }

    private static final RemoteViews buildGameViews(Context context) {
        return new RemoteViews(context.getPackageName(), R.layout.notification_step_game);
    }

    private static final RemoteViews buildStepViews(Context context) {
        return new RemoteViews(context.getPackageName(), R.layout.notification_step_game);
    }

    private static final RemoteViews buildHealthViews(Context context) {
        return new RemoteViews(context.getPackageName(), R.layout.notification_health_sub);
    }

    private static final RemoteViews buildDrinkWaterViews(@NonNull Context context) {
        String[] tips = context.getResources().getStringArray(R.array.drink_water_tips);
        Preconditions2.checkNotNullExpressionValue(tips, StringDecryptor.decode(""));
        String randomTip = ArrayUtils.randomElement(tips, RandomSource.INSTANCE);
        String[] tipsDes = context.getResources().getStringArray(R.array.drink_water_tips_des);
        Preconditions2.checkNotNullExpressionValue(tipsDes, StringDecryptor.decode(""));
        String des = ArrayUtils.randomElement(tipsDes, RandomSource.INSTANCE);
        RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.notification_drink_water);
        views.setTextViewText(R.id.text_notify_title, randomTip);
        views.setTextViewText(R.id.text_notify_subtitle, des);
        return views;
    }

    private static final PendingIntent buildPendingIntent(@NonNull Context context, @NonNull String type, Bundle bundle) {
        Intent intent = new Intent(context, SplashActivity.class);
        intent.setPackage(context.getPackageName());
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.putExtra(StringDecryptor.decode(""), StringDecryptor.decode(""));
        intent.putExtra(StringDecryptor.decode(""), type);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        PendingIntent contentIntent = PendingIntent.getActivity(context, idForType(type), intent, PendingIntent.FLAG_UPDATE_CURRENT);
        Preconditions2.checkNotNullExpressionValue(contentIntent, StringDecryptor.decode(""));
        return contentIntent;
    }

    private static final int idForType(String type) {
        int id = 1000;
        switch (type.hashCode()) {
            case -1257356805:
                if (type.equals(customType)) {
                    id = 1002;
                }
                break;
            case 3540684:
                if (type.equals(intentType)) {
                    id = 1003;
                }
                break;
            case 368754610:
                if (type.equals(gameType)) {
                    id = 1005;
                }
                break;
            case 703524528:
                if (type.equals(drinkWaterType)) {
                    id = 1000;
                }
                break;
            case 908157405:
                if (type.equals(healthType)) {
                    id = 1001;
                }
                break;
            case 1344626053:
                if (type.equals(stepType)) {
                    id = 1004;
                }
        }
        return id;
    }

    public static final boolean areNotificationsEnabled3(@NonNull Context context) {
        Preconditions2.checkNotNullParameter(context, StringDecryptor.decode(""));
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }

    public static final void trackEvent(String eventId, String upActivity, boolean close) {
        Preconditions2.checkNotNullParameter(eventId, StringDecryptor.decode(""));
        Preconditions2.checkNotNullParameter(upActivity, StringDecryptor.decode(""));
        bbase.cbt().caz(eventId, upActivity, close);
    }
}
