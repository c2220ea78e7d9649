package com.huawei.hms.support.api.push.notification;

import android.app.Notification;
import android.content.Context;
import android.graphics.Bitmap;
import android.widget.RemoteViews;

import com.huawei.hms.support.api.push.a.c.a;
import com.huawei.hms.support.api.push.a.c.c;
import com.huawei.hms.support.api.push.util.ResourceUtils;
import com.huawei.hms.support.log.Logger;

import app.telemetry.StringDecryptor;

public class NotificationBuilder {
   public static Notification.Builder buildNotification(Context context, Notification.Builder builder, int notifyId, com.huawei.hms.support.api.push.a.b.a message, Bitmap largeIcon) {
      Logger.debug(StringDecryptor.decode(""), StringDecryptor.decode(""));
      if(context != null && builder != null && message != null) {
         a fallbackStyle = a.b;
         a style;
         if(message.u() >= 0 && message.u() < a.values().length) {
            style = a.values()[message.u()];
         } else {
            style = fallbackStyle;
         }

         switch(style) {
         case c:
         case d:
         case e:
            builder.setContent(buildRemoteViews(context, notifyId, largeIcon, message));
            break;
         case f:
            InboxStyleNotifier.setupInboxStyle(context, builder, notifyId, largeIcon, message);
         default:
            break;
         }
      }

      return builder;
   }

   private static RemoteViews buildRemoteViews(Context context, int notifyId, Bitmap largeIcon, com.huawei.hms.support.api.push.a.b.a message) {
      RemoteViews views = new RemoteViews(context.getPackageName(), ResourceUtils.getPrimaryResourceId(context, StringDecryptor.decode("")));
      c.a(context, largeIcon, views);
      c.a(context, notifyId, views, message);
      views.setTextViewText(ResourceUtils.getSecondaryResourceId(context, StringDecryptor.decode("")), c.a(context, message));
      views.setTextViewText(ResourceUtils.getSecondaryResourceId(context, StringDecryptor.decode("")), message.l());
      return views;
   }
}
