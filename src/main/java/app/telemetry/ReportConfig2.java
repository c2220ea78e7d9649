/*
 * Shared daily-report settings: decoded tag constants, two slogan lists, key builders that join a
 * fixed decoded prefix to a date or to the current formatted time, and per-index boolean flags
 * kept in a named MmkvStorage. All of this state is static and is set up at class load, and
 * INSTANCE only gives callers a handle to reach it.
 */
package app.telemetry;

import com.norbefen.money.cn.R;

import java.util.ArrayList;

public final class ReportConfig2 {
   public static final String SHARE_TAG = StringDecryptor.decode("");
   public static final String DIALOG_TAG = StringDecryptor.decode("");
   public static final String CHANNEL_TAG = StringDecryptor.decode("");
   private static final String CACHE_KEY_PREFIX = StringDecryptor.decode("");
   private static final String PREF_KEY_PREFIX = StringDecryptor.decode("");
   private static final String TAG_KEY_PREFIX = StringDecryptor.decode("");
   private static final String FILE_KEY_PREFIX = StringDecryptor.decode("");
   private static final String USER_KEY_PREFIX = StringDecryptor.decode("");
   private static final String FLAG_KEY_PREFIX = StringDecryptor.decode("");
   public static final ReportConfig2 INSTANCE = new ReportConfig2();
   private static final MmkvStorage prefs;
   private static final ArrayList<String> slogans;
   private static final ArrayList<Integer> sloganResIds;

   private ReportConfig2() {
   }

   /**
    * Returns the shared list itself, so a change made by one caller is seen by every other caller.
    */
   public final ArrayList<String> getSlogans() {
      return slogans;
   }

   public final ArrayList<Integer> getSloganResIds() {
      return sloganResIds;
   }

   /**
    * Each build*Key method only joins its own prefix to the argument, so for one date d the four
    * keys differ only in their prefix; a null date is appended as the text null.
    */
   public final String buildCacheKey(String date) {
      return CACHE_KEY_PREFIX + date;
   }

   public final String buildPrefKey(String date) {
      return PREF_KEY_PREFIX + date;
   }

   public final String buildTagKey(String date) {
      return TAG_KEY_PREFIX + date;
   }

   public final String buildFileKey(String date) {
      return FILE_KEY_PREFIX + date;
   }

   /**
    * Takes no argument: the suffix comes from TimeFormat.formatNow, so the key changes whenever
    * that formatted value changes.
    */
   public final String getUserKey() {
      return USER_KEY_PREFIX + TimeFormat.formatNow();
   }

   /**
    * Defaults to true, so an index never written, such as 5 before any setFlag(5, ...), reads as
    * set.
    */
   public final boolean isFlagSet(int index) {
      return prefs.getBoolean(FLAG_KEY_PREFIX + index, true);
   }

   public final void setFlag(int index, boolean enabled) {
      prefs.putBoolean(FLAG_KEY_PREFIX + index, enabled);
   }

   static {
      prefs = MmkvStorage.COMPANION.getNamed(StringDecryptor.decode(""));
      // Holds 14 decoded entries while sloganResIds holds 17, so an index used on both lists must
      // stay below 14.
      slogans = ListUtils.toArrayList(new String[]{StringDecryptor.decode(""), StringDecryptor.decode(""), StringDecryptor.decode(""), StringDecryptor.decode(""), StringDecryptor.decode(""), StringDecryptor.decode(""), StringDecryptor.decode(""), StringDecryptor.decode(""), StringDecryptor.decode(""), StringDecryptor.decode(""), StringDecryptor.decode(""), StringDecryptor.decode(""), StringDecryptor.decode(""), StringDecryptor.decode("")});
      sloganResIds = ListUtils.toArrayList(new Integer[]{R.string.report_slogan_1, R.string.report_slogan_2, R.string.report_slogan_3, R.string.report_slogan_4, R.string.report_slogan_5, R.string.report_slogan_6, R.string.report_slogan_7, R.string.report_slogan_8, R.string.report_slogan_9, R.string.report_slogan_10, R.string.report_slogan_11, R.string.report_slogan_12, R.string.report_slogan_13, R.string.report_slogan_14, R.string.report_slogan_15, R.string.report_slogan_16, R.string.report_slogan_17});
   }
}
