/*
 * Debounces clicks by remembering when each View or string key last had an accepted click: Views
 * in a view tag, string keys in a static map. A click within interval milliseconds of that time
 * counts as rapid. The default interval is 1000 ms, and the $default overloads substitute it when
 * bit 2 of the mask is set, following the Kotlin default-argument convention.
 */
package app.telemetry;

import android.view.View;

import com.norbefen.money.cn.R;

import java.util.HashMap;

public final class RapidClickGuard {
   public static final RapidClickGuard INSTANCE;
   private static long defaultInterval;
   private static final HashMap<String, Long> lastClickTimes;

   private RapidClickGuard() {
   }

   public final boolean isRapidClick(View view, long interval) {
      Preconditions2.checkNotNull(view, StringDecryptor.decode("EQQTUwBM"));
      long now = System.currentTimeMillis();
      // The tag under this id must be a Long, or the cast below throws ClassCastException.
      Object tag = view.getTag(R.id.last_click_time);
      boolean rapid = false;
      if(tag == null) {
         view.setTag(R.id.last_click_time, Long.valueOf(now));
         return false;
      } else {
         // Rapid clicks don't refresh the stored time, so the window runs from the last accepted
         // click. With 1000 ms, clicks at 0, 600 and 1100 ms give false, true, false. Using abs
         // makes a backward clock jump count as rapid too.
         if(Math.abs(now - ((Long)tag).longValue()) < interval) {
            rapid = true;
         }

         if(!rapid) {
            view.setTag(R.id.last_click_time, Long.valueOf(now));
         }

         return rapid;
      }
   }

   public static boolean isRapidClick(View view) { return INSTANCE.isRapidClick(view, defaultInterval); }

   public final boolean isRapidClick(String key, long interval) {
      Preconditions2.checkNotNull(key, StringDecryptor.decode("EQQG"));
      long now = System.currentTimeMillis();
      // Entries are never removed, so the map grows by one for each distinct key ever checked.
      Long lastTime = lastClickTimes.get(key);
      boolean rapid = false;
      if(lastTime == null) {
         lastClickTimes.put(key, Long.valueOf(now));
         return false;
      } else {
         if(Math.abs(now - lastTime.longValue()) < interval) {
            rapid = true;
         }

         if(!rapid) {
            lastClickTimes.put(key, Long.valueOf(now));
         }

         return rapid;
      }
   }

   public static boolean isRapidClick$default(RapidClickGuard guard, View view, long interval, int mask, Object marker) {
      if((mask & 2) != 0) {
         interval = defaultInterval;
      }

      return guard.isRapidClick(view, interval);
   }

   public static boolean isRapidClick$default(RapidClickGuard guard, String key, long interval, int mask, Object marker) {
      if((mask & 2) != 0) {
         interval = defaultInterval;
      }

      return guard.isRapidClick(key, interval);
   }

   static {
      defaultInterval = 1000L;
      RapidClickGuard instance = new RapidClickGuard();
      INSTANCE = instance;
      defaultInterval = 1000L;
      lastClickTimes = new HashMap<>();
   }
}
