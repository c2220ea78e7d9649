/*
 * Collects package-manager, alarm and notification helpers for the push code. They check installed
 * apps and which activities resolve an intent, build launch intents, and test an activity's export
 * flag and permission. They also schedule and cancel broadcast alarms, cancel notifications and
 * open a URI. The methods are static and share no mutable state; many catch exceptions and return
 * false, null or 0 instead of throwing, so callers must handle those results.
 */
package com.huawei.hms.support.api.push.util;

import android.app.AlarmManager;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import com.huawei.hms.support.log.Logger;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import app.telemetry.StringDecryptor;

public class PackageUtils {
   private static final char[] HEX_DIGITS = new char[]{'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F'};

   /**
    * Returns the application label, or null when the package is not found; other exceptions are
    * not caught here.
    */
   public static String getAppLabel(Context context, String packageName) {
      String label = null;

      try {
         PackageManager packageManager = context.getPackageManager();
         label = packageManager.getApplicationLabel(packageManager.getApplicationInfo(packageName, 128)).toString();
      } catch (PackageManager.NameNotFoundException e) {
         Logger.info(StringDecryptor.decode(""), StringDecryptor.decode("") + packageName + StringDecryptor.decode(""));
      }

      return label;
   }

   /**
    * Returns null both when the package has no launch entry and when the lookup throws.
    */
   public static Intent getLaunchIntent(Context context, String packageName) {
      PackageManager packageManager = context.getPackageManager();
      Intent launchIntent = null;

      try {
         launchIntent = packageManager.getLaunchIntentForPackage(packageName);
      } catch (Exception e) {
         Logger.warn(StringDecryptor.decode(""), packageName + StringDecryptor.decode(""));
      }

      return launchIntent;
   }

   /**
    * A null context, or a null or empty package name, returns false without querying; a lookup
    * that throws, as for a package that is not installed, also returns false.
    */
   public static boolean isAppInstalled(Context context, String packageName) {
      boolean installed;
      if(context != null && packageName != null && !"".equals(packageName)) {
         try {
            if(context.getPackageManager().getApplicationInfo(packageName, 8192) == null) {
               return false;
            }

            Logger.debug(StringDecryptor.decode(""), packageName + StringDecryptor.decode(""));
         } catch (Exception e) {
            return false;
         }

         installed = true;
      } else {
         installed = false;
      }

      return installed;
   }

   /**
    * Returns true as soon as any activity resolving the intent belongs to packageName. Resolvers
    * with no activityInfo are skipped. An empty result, or any exception such as one from a null
    * packageName, gives false.
    */
   public static Boolean isIntentHandledBy(Context context, String packageName, Intent intent) {
      boolean handled;
      try {
         search: {
            List activities = context.getPackageManager().queryIntentActivities(intent, 0);
            if(activities != null && activities.size() > 0) {
               int count = activities.size();
               int index = 0;

               while(true) {
                  if(index < count) {
                     if(((ResolveInfo)activities.get(index)).activityInfo == null || !packageName.equals(((ResolveInfo)activities.get(index)).activityInfo.applicationInfo.packageName)) {
                        ++index;
                        continue;
                     }

                     handled = true;
                     break;
                  }

                  handled = false;
                  break search;
               }
            } else {
               handled = false;
               break search;
            }
         }
      } catch (Exception e) {
         Logger.debug(StringDecryptor.decode(""), e.toString(), e);
         return Boolean.valueOf(false);
      }

      return Boolean.valueOf(handled);
   }

   /**
    * Builds an intent from a decoded action, package and data URI, and reports whether at least
    * one activity resolves it.
    */
   public static boolean hasMatchingActivity(Context context) {
      Intent intent = new Intent(StringDecryptor.decode(""));
      intent.setPackage(StringDecryptor.decode(""));
      intent.setData(Uri.fromParts(StringDecryptor.decode(""), StringDecryptor.decode(""), (String)null));
      List activities = context.getPackageManager().queryIntentActivities(intent, 0);
      return activities != null && activities.size() != 0?true:false;
   }

   public static boolean isHoneycombOrLater() {
      boolean result;
      if(Build.VERSION.SDK_INT >= 11) {
         result = true;
      } else {
         result = false;
      }

      return result;
   }

   /**
    * InboxStyleNotifier checks this before building Notification.InboxStyle, which needs API 16.
    */
   public static boolean isJellyBeanOrLater() {
      boolean result;
      if(Build.VERSION.SDK_INT >= 16) {
         result = true;
      } else {
         result = false;
      }

      return result;
   }

   /**
    * Reads schedule as one character per half-hour slot of the day, with '0' meaning off. Returns
    * the milliseconds until the next slot that is not '0', or 0 when no slot is found or the input
    * is null.
    */
   public static long computeDelayMillis(String schedule) {
      long delay = 0L;

      try {
         String slots = "";
         if(schedule != null) {
            slots = schedule;
         }

         // One character per half-hour slot of the day; doubled so the search can run past midnight.
         Date now = new Date();
         // currentSlot counts half hours since midnight: at 10:40 it is 2*10 + 40/30 = 21.
         int currentSlot = 2 * now.getHours() + now.getMinutes() / 30;
         String doubledSlots = slots.concat(slots);
         Logger.info(StringDecryptor.decode(""), StringDecryptor.decode("") + currentSlot + StringDecryptor.decode("") + doubledSlots + StringDecryptor.decode("") + doubledSlots.length());
         int length = doubledSlots.length();

         for(int slot = currentSlot; slot < length; ++slot) {
            if(doubledSlots.charAt(slot) != 48) {
               // The delay runs to the start of the slot found: at 10:40, with slot 23 the first
               // one on, it is 60000 * (30*2 - 10) = 3,000,000 ms, which is 50 minutes until
               // 11:30.
               delay = 60000L * (long)(30 * (slot - currentSlot) - now.getMinutes() % 30);
               Logger.debug(StringDecryptor.decode(""), StringDecryptor.decode("") + currentSlot + StringDecryptor.decode("") + slot + StringDecryptor.decode("") + delay);
               // If the current slot itself is on, the formula gives zero or a negative value, so
               // the message is due now and 0 is returned.
               if(delay < 0L) {
                  return 0L;
               }
               break;
            }
         }
      } catch (Exception e) {
         Logger.debug(StringDecryptor.decode(""), StringDecryptor.decode(""), e);
         return 0L;
      }

      return delay;
   }

   /**
    * A fresh random request code is drawn on each call, so successive alarms do not normally
    * replace one another. Alarm type 0 is RTC_WAKEUP, set for the current wall-clock time plus
    * delayMillis.
    */
   public static void scheduleAlarm(Context context, Intent intent, long delayMillis) {
      try {
         Logger.debug(StringDecryptor.decode(""), StringDecryptor.decode("") + intent.toURI() + StringDecryptor.decode("") + delayMillis + StringDecryptor.decode("") + context);
         AlarmManager alarmManager = (AlarmManager)context.getSystemService(StringDecryptor.decode(""));
         if(alarmManager != null) {
            alarmManager.set(0, delayMillis + System.currentTimeMillis(), PendingIntent.getBroadcast(context, (new SecureRandom()).nextInt(), intent, 0));
         }
      } catch (RuntimeException e) {
         Logger.warn(StringDecryptor.decode(""), StringDecryptor.decode(""));
      } catch (Exception e) {
         Logger.warn(StringDecryptor.decode(""), StringDecryptor.decode(""));
      }

   }

   public static boolean isHmsCorePackage(Context context) {
      return StringDecryptor.decode("").equals(context.getPackageName());
   }

   public static boolean isPushCorePackage(Context context) {
      return StringDecryptor.decode("").equals(context.getPackageName());
   }

   /**
    * Looks only at the first activity resolving the intent. That activity must be exported, and it
    * then passes if it has no permission or exactly one decoded permission. A null context or
    * intent, or no resolvers, returns false.
    */
   public static boolean isIntentSafe(Context context, Intent intent) {
      boolean safe = false;
      if(context == null) {
         Logger.info(StringDecryptor.decode(""), StringDecryptor.decode(""));
      } else if(intent == null) {
         Logger.info(StringDecryptor.decode(""), StringDecryptor.decode(""));
      } else {
         List activities = context.getPackageManager().queryIntentActivities(intent, 640);
         if(activities != null && activities.size() != 0) {
            boolean exported = ((ResolveInfo)activities.get(0)).activityInfo.exported;
            Logger.info(StringDecryptor.decode(""), StringDecryptor.decode("") + exported);
            String permission = ((ResolveInfo)activities.get(0)).activityInfo.permission;
            Logger.info(StringDecryptor.decode(""), StringDecryptor.decode("") + permission);
            if(!exported) {
               safe = false;
            } else if(TextUtils.isEmpty(permission)) {
               safe = true;
            } else {
               boolean allowedPermission = StringDecryptor.decode("").equals(permission);
               safe = false;
               if(allowedPermission) {
                  safe = true;
               }
            }
         } else {
            Logger.error(StringDecryptor.decode(""), StringDecryptor.decode(""));
         }
      }

      return safe;
   }

   /**
    * A null context is logged and nothing is cancelled; failures from the notification service are
    * logged, not thrown.
    */
   public static void cancelNotification(Context context, int notifyId) {
      if(context == null) {
         Logger.error(StringDecryptor.decode(""), StringDecryptor.decode(""));
      } else {
         try {
            NotificationManager notificationManager = (NotificationManager)context.getSystemService(StringDecryptor.decode(""));
            if(notificationManager != null) {
               notificationManager.cancel(notifyId);
            }
         } catch (Exception e) {
            Logger.error(StringDecryptor.decode(""), StringDecryptor.decode("") + e.toString());
         }
      }

   }

   /**
    * The passed intent only supplies the request code: its extra plus 3, or 0 when the extra is
    * absent. The alarm is then looked up with a new intent for a decoded action in this app's
    * package.
    */
   public static void cancelAlarm(Context context, Intent intent) {
      try {
         AlarmManager alarmManager = (AlarmManager)context.getSystemService(StringDecryptor.decode(""));
         int requestCode = 0;
         if(intent.hasExtra(StringDecryptor.decode(""))) {
            requestCode = intent.getIntExtra(StringDecryptor.decode(""), 0) + 3;
         }

         Logger.debug(StringDecryptor.decode(""), StringDecryptor.decode("") + requestCode + StringDecryptor.decode("") + intent.toURI());
         // 536870912 is FLAG_NO_CREATE, so when no matching broadcast was registered the result is
         // null and nothing is cancelled.
         PendingIntent pendingIntent = PendingIntent.getBroadcast(context, requestCode, new Intent(StringDecryptor.decode("")).setPackage(context.getPackageName()).setFlags(32), 536870912);
         if(pendingIntent != null && alarmManager != null) {
            Logger.debug(StringDecryptor.decode(""), StringDecryptor.decode(""));
            alarmManager.cancel(pendingIntent);
         } else {
            Logger.debug(StringDecryptor.decode(""), StringDecryptor.decode(""));
         }

      } catch (Exception e) {
         Logger.error(StringDecryptor.decode(""), StringDecryptor.decode("") + e.toString());
      }
   }

   /**
    * Opens uri in an activity, preferring a resolving package that has a preferred activity set.
    * Failing that, it uses a decoded fallback package if that package resolves the intent, and
    * otherwise leaves the choice to the system. An empty uri is only logged.
    */
   public static void startActivityForUri(Context context, String uri) {
      if(TextUtils.isEmpty(uri)) {
         Logger.info(StringDecryptor.decode(""), StringDecryptor.decode(""));
      } else {
         try {
            Intent intent = new Intent(StringDecryptor.decode(""));
            intent.setData(Uri.parse(uri));
            // These flags include FLAG_ACTIVITY_NEW_TASK, which startActivity needs when the
            // context is not an activity.
            intent.setFlags(402653184);
            List activities = context.getPackageManager().queryIntentActivities(intent, 0);
            Iterator iterator = activities.iterator();

            String targetPackage;
            while(true) {
               if(iterator.hasNext()) {
                  targetPackage = ((ResolveInfo)iterator.next()).activityInfo.packageName;
                  if(!hasPreferredActivity(context, targetPackage)) {
                     continue;
                  }
                  break;
               }

               targetPackage = null;
               break;
            }

            if(targetPackage == null) {
               String fallbackPackage = StringDecryptor.decode("");
               Iterator fallbackIterator = activities.iterator();

               while(fallbackIterator.hasNext()) {
                  String candidatePackage = ((ResolveInfo)fallbackIterator.next()).activityInfo.packageName;
                  if(fallbackPackage.equalsIgnoreCase(candidatePackage)) {
                     targetPackage = candidatePackage;
                     break;
                  }
               }
            }

            if(targetPackage != null) {
               intent.setPackage(targetPackage);
            }

            // Any exception, including one raised when no activity handles the intent, is logged
            // instead of thrown.
            context.startActivity(intent);
         } catch (Exception e) {
            Logger.error(StringDecryptor.decode(""), StringDecryptor.decode("") + e.getMessage());
         }
      }

   }

   /**
    * Returns true when at least one preferred activity is registered for packageName.
    */
   public static boolean hasPreferredActivity(Context context, String packageName) {
      ArrayList<IntentFilter> filters = new ArrayList<>();
      ArrayList<ComponentName> activities = new ArrayList<>();
      context.getPackageManager().getPreferredActivities(filters, activities, packageName);
      return activities.size() > 0;
   }
}
