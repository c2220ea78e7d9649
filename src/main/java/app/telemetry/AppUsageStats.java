/*
 * Keeps a last-push timestamp and a prompt count in a named MmkvStorage store, and sends a counter
 * delta to a content provider through ContentResolver.call when RomDetector2 reports the current
 * ROM. refreshIfExpired is the time-driven path: when the stored stamp is not today and is more
 * than 30 minutes from now, it restamps and then pushes a delta of 1. reset pushes 0, restamps and
 * zeroes the count. All state is static and is set in the static block, so INSTANCE holds no
 * fields of its own.
 */
package app.telemetry;

import android.app.Application;
import android.net.Uri;
import android.os.Bundle;

import com.daltedex.business.bbase;

public final class AppUsageStats {
   private static String primaryKey = StringDecryptor.decode("");
   private static String secondaryKey = StringDecryptor.decode("");
   private static final MmkvStorage prefs;
   private static final String timestampKey;
   private static final String countKey;
   public static final AppUsageStats INSTANCE;

   private AppUsageStats() {
   }

   public final void setLastTimestamp(long value) {
      prefs.putLong(timestampKey, value);
   }

   public final long getLastTimestamp() {
      return prefs.getLong(timestampKey, 0L);
   }

   public final void setPromptCount(int value) {
      prefs.putInt(countKey, value);
   }

   /**
    * Gates every push: when this is false, pushIfReady and resetCounter only log and nothing is
    * sent.
    */
   public final boolean isReady() {
      return RomDetector2.instance.isCurrentRom();
   }

   public final void pushIfReady(int delta) {
      if(this.isReady()) {
         this.pushToProvider(delta);
      } else {
         Logger8.log(StringDecryptor.decode(""), new Object[0]);
      }

   }

   public final void resetCounter() {
      if(this.isReady()) {
         this.pushToProvider(0);
      } else {
         Logger8.log(StringDecryptor.decode(""), new Object[0]);
      }

   }

   public final void refreshIfExpired() {
      long now = System.currentTimeMillis();
      // Both tests must pass: the stamp is not today, and it is over 1,800,000 ms away in either
      // direction. For example, a stamp 20 minutes before midnight, checked just after midnight,
      // is not today but is skipped.
      if(!DateUtil.INSTANCE.isToday(this.getLastTimestamp())) {
         long last = this.getLastTimestamp();
         if(Math.abs(now - last) > (long)1800000) {
            // The stamp is written before the push, so a skipped or failed push still blocks
            // retries until both conditions hold again.
            this.setLastTimestamp(System.currentTimeMillis());
            Logger8.log(StringDecryptor.decode(""), new Object[0]);
            this.pushIfReady(1);
         }
      }

   }

   public final void reset() {
      Logger8.log(StringDecryptor.decode(""), new Object[0]);
      this.resetCounter();
      this.setLastTimestamp(System.currentTimeMillis());
      this.setPromptCount(0);
   }

   /**
    * Packs both keys and the delta into a Bundle and calls the provider on the Application's
    * content resolver. It returns true only for a non-null reply; any exception along the way
    * yields false. pushIfReady and resetCounter discard the result.
    */
   private final boolean pushToProvider(int delta) {
      boolean pushed = false;

      Bundle extras;
      try {
         extras = new Bundle();
         extras.putString(StringDecryptor.decode(""), primaryKey);
         extras.putString(StringDecryptor.decode(""), secondaryKey);
         extras.putInt(StringDecryptor.decode(""), delta);
         Application app = bbase.cbd();
         Preconditions2.requireNotNull(app, StringDecryptor.decode(""));
         Bundle reply = app.getContentResolver().call(Uri.parse(StringDecryptor.decode("")), StringDecryptor.decode(""), (String)null, extras);
         if(reply != null) {
            pushed = true;
         }
      } catch (Exception e) {
         pushed = false;
      }

      return pushed;
   }

   static {
      timestampKey = StringDecryptor.decode("");
      countKey = StringDecryptor.decode("");
      INSTANCE = new AppUsageStats();
      primaryKey = StringDecryptor.decode("");
      secondaryKey = StringDecryptor.decode("");
      MmkvStorage.Companion companion = MmkvStorage.COMPANION;
      prefs = companion.getNamed(StringDecryptor.decode(""));
   }
}
