package com.huawei.hms.support.api.push.a.c;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import com.huawei.hms.util.ResourceHelper;
import com.huawei.hms.support.log.a_2;

import java.util.Date;

import app.telemetry.StringDecryptor;

public class d {
    private static int a_10 = 0;

    public static synchronized void a(Context context, com.huawei.hms.support.api.push.a.b.a message, String extraData) {
        int notifyId;
        int contentCode;
        int deleteCode;
        int alarmCode;
        if (context != null) {
            if (message != null) {
                a_2.a(StringDecryptor.decode(""), StringDecryptor.decode("") + message.a());
                if (a_10 == 0) {
                    a_10 = (context.getPackageName() + new Date().toString()).hashCode();
                }
                // notification id plus request codes for the content, delete and alarm intents
                if (TextUtils.isEmpty(message.e())) {
                    notifyId = a_10 + 1;
                    a_10 = notifyId;
                    contentCode = notifyId + 1;
                    a_10 = contentCode;
                    deleteCode = contentCode + 1;
                    a_10 = deleteCode;
                    alarmCode = deleteCode + 1;
                    a_10 = alarmCode;
                } else {
                    notifyId = (message.i() + message.e()).hashCode();
                    contentCode = a_10 + 1;
                    a_10 = contentCode;
                    deleteCode = contentCode + 1;
                    a_10 = deleteCode;
                    alarmCode = deleteCode + 1;
                    a_10 = alarmCode;
                }
                a_2.a(StringDecryptor.decode(""), new StringBuilder(StringDecryptor.decode("")).append(notifyId).append(StringDecryptor.decode("")).append(contentCode).append(StringDecryptor.decode("")).append(deleteCode).append(StringDecryptor.decode("")).append(alarmCode).toString());
                Notification notification = null;
                if (com.huawei.hms.support.api.push.util.PackageUtils.isHoneycombOrLater()) {
                    notification = a(context, message, extraData, notifyId, contentCode, deleteCode);
                }
                NotificationManager systemService = (NotificationManager) context.getSystemService(StringDecryptor.decode(""));
                if (systemService != null && notification != null) {
                    if (Build.VERSION.SDK_INT >= 26) {
                        systemService.createNotificationChannel(new NotificationChannel(StringDecryptor.decode(""), context.getString(ResourceHelper.findResourceIdForDefType(StringDecryptor.decode(""))), 3));
                    }
                    systemService.notify(notifyId, notification);
                    if (message.f() > 0) {
                        Intent intent = new Intent(StringDecryptor.decode("")).putExtra(StringDecryptor.decode(""), message.c()).putExtra(StringDecryptor.decode(""), message.d()).putExtra(StringDecryptor.decode(""), StringDecryptor.decode("")).putExtra(StringDecryptor.decode(""), extraData).putExtra(StringDecryptor.decode(""), notifyId).setPackage(context.getPackageName()).setFlags(32);
                        a(context, intent, message.f(), alarmCode);
                        a_2.a(StringDecryptor.decode(""), StringDecryptor.decode("") + alarmCode + StringDecryptor.decode("") + intent.toURI());
                    }
                }
            }
        }
    }

    private static PendingIntent a(Context context, com.huawei.hms.support.api.push.a.b.a message, String extraData, int notifyId, int requestCode) {
        Intent intent = new Intent(StringDecryptor.decode(""));
        intent.putExtra(StringDecryptor.decode(""), message.c()).putExtra(StringDecryptor.decode(""), message.d()).putExtra(StringDecryptor.decode(""), StringDecryptor.decode("")).putExtra(StringDecryptor.decode(""), extraData).putExtra(StringDecryptor.decode(""), notifyId).setPackage(context.getPackageName()).setFlags(268435456);
        return PendingIntent.getBroadcast(context, requestCode, intent, 134217728);
    }

    private static PendingIntent b(Context context, com.huawei.hms.support.api.push.a.b.a message, String extraData, int notifyId, int requestCode) {
        Intent intent = new Intent(StringDecryptor.decode(""));
        intent.putExtra(StringDecryptor.decode(""), message.c()).putExtra(StringDecryptor.decode(""), message.d()).putExtra(StringDecryptor.decode(""), StringDecryptor.decode("")).putExtra(StringDecryptor.decode(""), notifyId).setPackage(context.getPackageName()).putExtra(StringDecryptor.decode(""), extraData).setFlags(268435456);
        return PendingIntent.getBroadcast(context, requestCode, intent, 134217728);
    }

    public static Notification a(Context context, com.huawei.hms.support.api.push.a.b.a message, String extraData, int notifyId, int contentCode, int deleteCode) {
        Notification.Builder builder = new Notification.Builder(context);
        b.a(context, builder, message);
        int labelRes = context.getApplicationInfo().labelRes;
        builder.setTicker(message.l());
        builder.setWhen(System.currentTimeMillis());
        builder.setAutoCancel(true);
        builder.setDefaults(1);
        if (message.n() == null || "".equals(message.n())) {
            builder.setContentTitle(context.getResources().getString(labelRes));
        } else {
            builder.setContentTitle(message.n());
        }
        builder.setContentText(message.l());
        builder.setContentIntent(a(context, message, extraData, notifyId, contentCode));
        builder.setDeleteIntent(b(context, message, extraData, notifyId, deleteCode));
        Bitmap largeIconBitmap = b.b(context, message);
        if (largeIconBitmap != null) {
            builder.setLargeIcon(largeIconBitmap);
        }
        if (Build.VERSION.SDK_INT >= 26) {
            builder.setChannelId(StringDecryptor.decode(""));
        }
        a(context, builder, message);
        b(context, builder, message);
        if (com.huawei.hms.support.api.push.notification.NotificationBuilder.buildNotification(context, builder, notifyId, message, largeIconBitmap) == null) {
            a_2.c(StringDecryptor.decode(""), StringDecryptor.decode(""));
            return null;
        }
        return builder.getNotification();
    }

    private static void a(Context context, Notification.Builder builder, com.huawei.hms.support.api.push.a.b.a message) {
        if (StringDecryptor.decode("").equals(context.getPackageName())) {
            Bundle bundle = new Bundle();
            String extra = message.i();
            if (!TextUtils.isEmpty(extra)) {
                bundle.putString(StringDecryptor.decode(""), extra);
                builder.setExtras(bundle);
            }
        }
    }

    private static void b(Context context, Notification.Builder builder, com.huawei.hms.support.api.push.a.b.a message) {
        if (com.huawei.hms.support.api.push.b.a.a.a.a() >= 11 && com.huawei.hms.support.api.push.util.PackageUtils.isPushCorePackage(context)) {
            String extraText;
            Bundle bundle = new Bundle();
            String extra = message.i();
            a_2.b(StringDecryptor.decode(""), StringDecryptor.decode("") + extra);
            if (!TextUtils.isEmpty(extra)) {
                extraText = com.huawei.hms.support.api.push.util.PackageUtils.getAppLabel(context, extra);
                a_2.b(StringDecryptor.decode(""), StringDecryptor.decode("") + extraText);
                if (extraText != null) {
                    bundle.putCharSequence(StringDecryptor.decode(""), extraText);
                }
            }
            builder.setExtras(bundle);
        }
    }

    public static void a(Context context, Intent intent, long delayMillis, int requestCode) {
        try {
            a_2.a(StringDecryptor.decode(""), StringDecryptor.decode("") + intent.toURI() + StringDecryptor.decode("") + delayMillis + StringDecryptor.decode("") + context);
            AlarmManager alarmManager = (AlarmManager) context.getSystemService(StringDecryptor.decode(""));
            if (alarmManager != null) {
                alarmManager.set(0, System.currentTimeMillis() + delayMillis, PendingIntent.getBroadcast(context, requestCode, intent, 134217728));
            }
        } catch (RuntimeException e) {
            a_2.c(StringDecryptor.decode(""), StringDecryptor.decode(""));
        } catch (Exception e) {
            a_2.c(StringDecryptor.decode(""), StringDecryptor.decode(""));
        }
    }
}
