package com.huawei.hms.support.api.push.notification;

import android.content.Context;
import android.content.Intent;

import com.huawei.hms.support.api.push.util.PackageUtils;
import com.huawei.hms.support.log.Logger;

import app.telemetry.StringDecryptor;

public class PushTask extends Thread {
   private Context context;
   private com.huawei.hms.support.api.push.a.b.a pushMessage;
   private String appId;

   public PushTask(Context context, com.huawei.hms.support.api.push.a.b.a pushMessage, String appId) {
      this.context = context;
      this.pushMessage = pushMessage;
      this.appId = appId;
   }

   @Override
   public void run() {
      Logger.debug(StringDecryptor.decode(""), StringDecryptor.decode(""));

      try {
         if(this.isAvailable(this.context) && !this.hasIntentError(this.context, this.pushMessage)) {
            com.huawei.hms.support.api.push.a.c.d.a(this.context, this.pushMessage, this.appId);
         }
      } catch (Exception e) {
         Logger.error(StringDecryptor.decode(""), e.toString());
      }

   }

   public boolean isAvailable(Context context) {
      return StringDecryptor.decode("").equals(this.pushMessage.k())?this.isPackageInstalled(context):(StringDecryptor.decode("").equals(this.pushMessage.k())?this.hasPushReceiver(context):true);
   }

   public boolean isPackageInstalled(Context context) {
      return !PackageUtils.isAppInstalled(context, this.pushMessage.s())?false:true;
   }

   public boolean hasPushReceiver(Context context) {
      return !PackageUtils.hasMatchingActivity(context)?false:true;
   }

   public boolean hasIntentError(Context context, com.huawei.hms.support.api.push.a.b.a message) {
      boolean hasError = false;
      if(StringDecryptor.decode("").equals(message.k())) {
         Intent intent = buildIntent(context, message);
         if(intent == null) {
            Logger.debug(StringDecryptor.decode(""), StringDecryptor.decode(""));
            hasError = true;
         }

         if(!PackageUtils.isIntentSafe(context, intent)) {
            Logger.info(StringDecryptor.decode(""), StringDecryptor.decode(""));
            hasError = true;
         }
      }

      return hasError;
   }

   private static Intent buildIntent(Context context, com.huawei.hms.support.api.push.a.b.a message) {
      if(message == null) {
         return null;
      } else {
         Intent intent = PackageUtils.getLaunchIntent(context, message.s());
         if(message.g() != null) {
            try {
               Intent parsedIntent = Intent.parseUri(message.g(), 0);
               parsedIntent.setSelector(null);
               parsedIntent.setFlags(parsedIntent.getFlags() & ~(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION | Intent.FLAG_GRANT_PREFIX_URI_PERMISSION));
               Logger.debug(StringDecryptor.decode(""), StringDecryptor.decode("") + parsedIntent.toURI());
               if(PackageUtils.isIntentHandledBy(context, message.s(), parsedIntent)) {
                  parsedIntent.setPackage(message.s());
                  intent = parsedIntent;
               }
            } catch (RuntimeException e) {
               Logger.warn(StringDecryptor.decode(""), StringDecryptor.decode(""));
            } catch (Exception e) {
               Logger.warn(StringDecryptor.decode(""), StringDecryptor.decode(""));
            }
         } else {
            if(message.t() != null) {
               Intent actionIntent = new Intent(message.t());
               if(PackageUtils.isIntentHandledBy(context, message.s(), actionIntent)) {
                  intent = actionIntent;
               }
            }

            intent.setPackage(message.s());
         }

         return intent;
      }
   }
}
