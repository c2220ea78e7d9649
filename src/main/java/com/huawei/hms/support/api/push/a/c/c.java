/*
 * Fills parts of a custom RemoteViews notification layout and chooses the notification title.
 * a(Context,Bitmap,RemoteViews) puts either a given bitmap or the app's icon into an image view.
 * a(Context,int,RemoteViews,message) shows one button only for three message types, and
 * a(Context,int,String) builds that button's click broadcast. a(Context,message) picks the title
 * text.
 */
package com.huawei.hms.support.api.push.a.c;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.widget.RemoteViews;

import com.huawei.hms.support.log.a_2;

import java.security.SecureRandom;
import java.util.Date;

import app.telemetry.StringDecryptor;

public class c {
    public static void a(Context context, Bitmap bitmap, RemoteViews remoteViews) {
        if (context != null && remoteViews != null) {
            // Below Honeycomb nothing is set on the views.
            if (!com.huawei.hms.support.api.push.util.PackageUtils.isHoneycombOrLater()) {
                return;
            }
            // With no bitmap the icon id follows the same fallback chain as b.a: app icon, then a
            // getIdentifier lookup, then the platform default.
            if (bitmap == null) {
                int i = context.getApplicationInfo().icon;
                if (i == 0) {
                    Resources resources = context.getResources();
                    int identifier = resources.getIdentifier(StringDecryptor.decode(""), StringDecryptor.decode(""), StringDecryptor.decode(""));
                    if (identifier != 0) {
                        i = identifier;
                    } else {
                        i = android.R.drawable.sym_def_app_icon;
                    }
                }
                remoteViews.setImageViewResource(com.huawei.hms.support.api.push.util.ResourceUtils.getResourceId(context, StringDecryptor.decode(""), StringDecryptor.decode("")), i);
                return;
            }
            remoteViews.setImageViewBitmap(com.huawei.hms.support.api.push.util.ResourceUtils.getResourceId(context, StringDecryptor.decode(""), StringDecryptor.decode("")), bitmap);
        }
    }

    public static void a(Context context, int i, RemoteViews remoteViews, com.huawei.hms.support.api.push.a.b.a message) {
        if (context == null || remoteViews == null || message == null) {
            a_2.c(StringDecryptor.decode(""), StringDecryptor.decode(""));
            return;
        }
        // Only messages whose u() equals the ordinal of a.c, a.d or a.e get a button; every other
        // value leaves the views unchanged.
        if (a.c.ordinal() != message.u() && a.d.ordinal() != message.u() && a.e.ordinal() != message.u()) {
            return;
        }
        // Only the first label and first intent are used, so v() and w() must each have at least
        // one element, and the button is shown only when both are non-empty.
        if (!TextUtils.isEmpty(message.v()[0]) && !TextUtils.isEmpty(message.w()[0])) {
            int resourceId = com.huawei.hms.support.api.push.util.ResourceUtils.getResourceId(context, StringDecryptor.decode(""), StringDecryptor.decode(""));
            // Visibility 0 is View.VISIBLE.
            remoteViews.setViewVisibility(resourceId, 0);
            remoteViews.setTextViewText(resourceId, message.v()[0]);
            remoteViews.setOnClickPendingIntent(resourceId, a(context, i, message.w()[0]));
        }
    }

    public static PendingIntent a(Context context, int i, String buttonIntent) {
        // Flag 32 is Intent.FLAG_INCLUDE_STOPPED_PACKAGES, so the broadcast also reaches this
        // package when it is in the stopped state; the notification id and button intent travel as
        // extras.
        Intent flags = new Intent(StringDecryptor.decode("")).setPackage(context.getPackageName()).setFlags(32);
        flags.putExtra(StringDecryptor.decode(""), i);
        flags.putExtra(StringDecryptor.decode(""), buttonIntent);
        // randomized request code so every button gets its own PendingIntent
        int hashCode = (context.getPackageName() + buttonIntent + new SecureRandom().nextInt() + new Date().toString()).hashCode();
        a_2.a(StringDecryptor.decode(""), StringDecryptor.decode("") + hashCode);
        // 134217728 is PendingIntent.FLAG_UPDATE_CURRENT: a matching PendingIntent with the same
        // request code is reused and its extras are replaced.
        return PendingIntent.getBroadcast(context, hashCode, flags, 134217728);
    }

    public static String a(Context context, com.huawei.hms.support.api.push.a.b.a message) {
        String defaultTitle = "";
        if (context == null || message == null) {
            return defaultTitle;
        }
        // An empty or null n() falls back to the application label resource.
        String title = !TextUtils.isEmpty(message.n()) ? message.n() : context.getResources().getString(context.getApplicationInfo().labelRes);
        return title;
    }
}
