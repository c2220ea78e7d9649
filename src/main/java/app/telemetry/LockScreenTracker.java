/*
 * Counts the activities that are between start and stop, so callers can ask whether any
 * non-excluded activity is visible. register installs one shared lifecycle callback that adds 1 on
 * each onActivityStarted and subtracts 1 on each onActivityStopped. It skips activities whose
 * simple class name is on the exclusion list, which holds only LockScreenTwoActivity. The count
 * lives in a static field, so it reflects only starts and stops seen after register ran.
 */
package app.telemetry;

import android.app.Activity;
import android.app.Application;
import android.os.Build;
import android.os.Bundle;

import com.norbefen.money.cn.lockscreen.LockScreenTwoActivity;

import java.util.ArrayList;

public final class LockScreenTracker {
   public static final LockScreenTracker INSTANCE = new LockScreenTracker();
   /**
    * Changed only by the lifecycle callback; if register runs while an activity is already
    * started, that activity's later stop drives the count below zero.
    */
   private static int startedCount;
   private static final Application.ActivityLifecycleCallbacks lifecycleCallbacks;
   private static final ArrayList<String> excludedNames;

   private LockScreenTracker() {
   }

   /**
    * Matching is by simple name only, so a same-named class in another package is excluded as
    * well; a null activity yields false.
    */
   private static final boolean matchesExcludedName(Activity activity) {
      if(activity != null) {
         Class activityClass = activity.getClass();
         if(activityClass != null) {
            String simpleName = activityClass.getSimpleName();
            if(simpleName != null) {
               return excludedNames.contains(simpleName);
            }
         }
      }

      return false;
   }

   public static final void register(Application app) {
      Preconditions2.checkNotNull(app, StringDecryptor.decode(""));
      // Lifecycle callbacks exist from API 14; on older versions nothing registers and the count
      // stays 0.
      if(Build.VERSION.SDK_INT >= 14) {
         app.registerActivityLifecycleCallbacks(lifecycleCallbacks);
      }

   }

   public static final boolean isNoActivityStarted() {
      Logger8.log(StringDecryptor.decode("") + startedCount, new Object[0]);
      // True only at exactly 0; a negative count reports false.
      return startedCount == 0;
   }

   static {
      // The exclusion list is built before the callback object so the callback never sees it
      // unset.
      String simpleName = LockScreenTwoActivity.class.getSimpleName();
      Preconditions2.requireNotNull(simpleName, StringDecryptor.decode(""));
      String[] names = new String[]{simpleName};
      excludedNames = ListUtils.toArrayList(names);
      lifecycleCallbacks = (Application.ActivityLifecycleCallbacks)(new Application.ActivityLifecycleCallbacks() {
         @Override
         public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
         }

         @Override
         public void onActivityStarted(Activity activity) {
            // Excluded activities leave the count untouched; for example, the lock screen starting
            // over another activity keeps the count at 1.
            if(!LockScreenTracker.isExcludedActivity(LockScreenTracker.INSTANCE, activity)) {
               LockScreenTracker tracker = LockScreenTracker.INSTANCE;
               LockScreenTracker.setStartedCount(tracker, LockScreenTracker.getStartedCount(tracker) + 1);
               Logger8.log(StringDecryptor.decode("") + LockScreenTracker.getStartedCount(LockScreenTracker.INSTANCE), new Object[0]);
            }

         }

         @Override
         public void onActivityResumed(Activity activity) {
         }

         @Override
         public void onActivityPaused(Activity activity) {
         }

         @Override
         public void onActivityStopped(Activity activity) {
            if(!LockScreenTracker.isExcludedActivity(LockScreenTracker.INSTANCE, activity)) {
               LockScreenTracker tracker = LockScreenTracker.INSTANCE;
               LockScreenTracker.setStartedCount(tracker, LockScreenTracker.getStartedCount(tracker) - 1);
               Logger8.log(StringDecryptor.decode("") + LockScreenTracker.getStartedCount(LockScreenTracker.INSTANCE), new Object[0]);
            }

         }

         @Override
         public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
         }

         @Override
         public void onActivityDestroyed(Activity activity) {
         }
      });
   }

   public static final int getStartedCount(LockScreenTracker tracker) {
      return startedCount;
   }

   public static final void setStartedCount(LockScreenTracker tracker, int count) {
      startedCount = count;
   }

   public static final boolean isExcludedActivity(LockScreenTracker tracker, Activity activity) {
      return tracker.matchesExcludedName(activity);
   }
}
