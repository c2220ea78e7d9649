/*
 * Turns a push message into an inbox-style notification on the given builder, but only when the
 * message's action URI contains a decoded marker; otherwise the builder is left untouched. The URI
 * text, with the marker replaced, becomes the ticker. Below API 16 that text only becomes the
 * content text. From API 16 it is split into at most four inbox lines, with an optional big
 * content title and action buttons added before the style is set.
 */
package com.huawei.hms.support.api.push.notification;

import android.app.Notification;
import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;

import com.huawei.hms.support.api.push.message.PushMessage;
import com.huawei.hms.support.api.push.util.PackageUtils;
import com.huawei.hms.support.log.Logger;

import app.telemetry.StringDecryptor;

public class InboxStyleNotifier {
   public static void setupInboxStyle(Context context, Notification.Builder builder, int notifyId, Bitmap largeIcon, PushMessage message) {
      // A null message or null URI is logged and ignored, so the builder stays as the caller
      // passed it.
      if(message == null || message.getActionUri() == null) {
         Logger.info(StringDecryptor.decode(""), StringDecryptor.decode(""));
         return;
      }

      if(!TextUtils.isEmpty(message.getActionUri()) && message.getActionUri().contains(StringDecryptor.decode(""))) {
         builder.setTicker(message.getActionUri().replace(StringDecryptor.decode(""), StringDecryptor.decode("")));
         // Notification.InboxStyle exists only from API 16, so older devices get the flattened
         // text and return before any style is built.
         if(!PackageUtils.isJellyBeanOrLater()) {
            builder.setContentText(message.getActionUri().replace(StringDecryptor.decode(""), StringDecryptor.decode("")));
            return;
         }

         builder.setLargeIcon(largeIcon);
         builder.setContentTitle(NotificationViews.getNotificationTitle(context, message));
         Notification.InboxStyle style = new Notification.InboxStyle();
         String[] lines = message.getActionUri().split(StringDecryptor.decode(""));
         int lineCount = lines.length;
         // At most four lines are shown, so a URI split into six pieces adds only the first four.
         if(lineCount > 4) {
            lineCount = 4;
         }

         if(!TextUtils.isEmpty(message.getBigPicUrl())) {
            style.setBigContentTitle(message.getBigPicUrl());
            builder.setContentText(message.getBigPicUrl());
            // The big title takes one of the four rows: six pieces with a title give three lines,
            // while two pieces with a title stay at two.
            if(4 == lineCount) {
               --lineCount;
            }
         }

         for(int lineIndex = 0; lineIndex < lineCount; ++lineIndex) {
            style.addLine(lines[lineIndex]);
         }

         if(message.getButtonNames() != null && message.getButtonNames().length > 0) {
            int buttonCount = message.getButtonNames().length;

            for(int buttonIndex = 0; buttonIndex < buttonCount; ++buttonIndex) {
               // Names and intents are read by the same index, and a button is added only when
               // both entries are non-empty; it uses icon 0.
               if(!TextUtils.isEmpty(message.getButtonNames()[buttonIndex]) && !TextUtils.isEmpty(message.getButtonIntents()[buttonIndex])) {
                  builder.addAction(0, message.getButtonNames()[buttonIndex], NotificationViews.createBroadcastIntent(context, notifyId, message.getButtonIntents()[buttonIndex]));
               }
            }
         }

         builder.setStyle(style);
      }

   }
}
