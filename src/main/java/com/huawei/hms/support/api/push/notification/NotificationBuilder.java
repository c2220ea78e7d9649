/*
 * Picks a notification layout from the message category and applies it to a builder supplied by
 * the caller. The layout is a custom RemoteViews content, an inbox style through
 * InboxStyleNotifier, or nothing for the standard style. The same builder object is returned in
 * every case, so callers can chain on it whatever happened.
 */
package com.huawei.hms.support.api.push.notification;

import android.app.Notification;
import android.content.Context;
import android.graphics.Bitmap;
import android.widget.RemoteViews;

import com.huawei.hms.support.api.push.message.PushMessage;
import com.huawei.hms.support.api.push.util.ResourceUtils;
import com.huawei.hms.support.log.Logger;

import app.telemetry.StringDecryptor;

public class NotificationBuilder {
   public static Notification.Builder buildNotification(Context context, Notification.Builder builder, int notifyId, PushMessage message, Bitmap largeIcon) {
      Logger.debug(StringDecryptor.decode(""), StringDecryptor.decode(""));
      // Any null argument skips all styling, and the builder is returned unchanged.
      if(context != null && builder != null && message != null) {
         DisplayStyle fallbackStyle = DisplayStyle.STANDARD;
         DisplayStyle style;
         // The category is used as an ordinal of DisplayStyle; a value such as -1, or one at or
         // past values().length, falls back to STANDARD.
         if(message.getCategory() >= 0 && message.getCategory() < DisplayStyle.values().length) {
            style = DisplayStyle.values()[message.getCategory()];
         } else {
            style = fallbackStyle;
         }

         switch(style) {
         case CUSTOM_VIEW:
            builder.setContent(buildRemoteViews(context, notifyId, largeIcon, message));
            break;
         case INBOX:
            InboxStyleNotifier.setupInboxStyle(context, builder, notifyId, largeIcon, message);
         // INBOX falls through to here, and this case only breaks, so it gets no further handling.
         default:
            break;
         }
      }

      return builder;
   }

   /**
    * Inflates the layout found by getPrimaryResourceId, then fills in the icon, the click targets,
    * the title and the action URI text; the two text views are located with
    * getSecondaryResourceId.
    */
   private static RemoteViews buildRemoteViews(Context context, int notifyId, Bitmap largeIcon, PushMessage message) {
      RemoteViews views = new RemoteViews(context.getPackageName(), ResourceUtils.getPrimaryResourceId(context, StringDecryptor.decode("")));
      NotificationViews.setIconInView(context, largeIcon, views);
      NotificationViews.bindClickableText(context, notifyId, views, message);
      views.setTextViewText(ResourceUtils.getSecondaryResourceId(context, StringDecryptor.decode("")), NotificationViews.getNotificationTitle(context, message));
      views.setTextViewText(ResourceUtils.getSecondaryResourceId(context, StringDecryptor.decode("")), message.getActionUri());
      return views;
   }
}
