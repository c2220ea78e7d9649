package com.huawei.hms.support.api.push.notification;

import android.app.Notification;
import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;

import com.huawei.hms.support.api.push.a.c.c;
import com.huawei.hms.support.api.push.util.PackageUtils;
import com.huawei.hms.support.log.Logger;

import app.telemetry.StringDecryptor;

public class InboxStyleNotifier {
   public static void setupInboxStyle(Context context, Notification.Builder builder, int notifyId, Bitmap largeIcon, com.huawei.hms.support.api.push.a.b.a message) {
      if(message == null || message.l() == null) {
         Logger.info(StringDecryptor.decode(""), StringDecryptor.decode(""));
         return;
      }

      if(!TextUtils.isEmpty(message.l()) && message.l().contains(StringDecryptor.decode(""))) {
         builder.setTicker(message.l().replace(StringDecryptor.decode(""), StringDecryptor.decode("")));
         if(!PackageUtils.isJellyBeanOrLater()) {
            builder.setContentText(message.l().replace(StringDecryptor.decode(""), StringDecryptor.decode("")));
            return;
         }

         builder.setLargeIcon(largeIcon);
         builder.setContentTitle(c.a(context, message));
         Notification.InboxStyle style = new Notification.InboxStyle();
         String[] lines = message.l().split(StringDecryptor.decode(""));
         int lineCount = lines.length;
         if(lineCount > 4) {
            lineCount = 4;
         }

         if(!TextUtils.isEmpty(message.x())) {
            style.setBigContentTitle(message.x());
            builder.setContentText(message.x());
            if(4 == lineCount) {
               --lineCount;
            }
         }

         for(int lineIndex = 0; lineIndex < lineCount; ++lineIndex) {
            style.addLine(lines[lineIndex]);
         }

         if(message.v() != null && message.v().length > 0) {
            int buttonCount = message.v().length;

            for(int buttonIndex = 0; buttonIndex < buttonCount; ++buttonIndex) {
               if(!TextUtils.isEmpty(message.v()[buttonIndex]) && !TextUtils.isEmpty(message.w()[buttonIndex])) {
                  builder.addAction(0, message.v()[buttonIndex], c.a(context, notifyId, message.w()[buttonIndex]));
               }
            }
         }

         builder.setStyle(style);
      }

   }
}
