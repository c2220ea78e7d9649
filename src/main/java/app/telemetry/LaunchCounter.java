/*
 * Counts app launches per calendar day in shared preferences. Each construction reads the stored
 * last launch time and count, then stores 1 for a first launch or a new day, or count + 1 on the
 * same day, and records the current time. getLaunchCount reads the count back and returns 1 when
 * no construction has set up preferences. preferences and config are static, so each construction
 * replaces them for all instances.
 */
package app.telemetry;

import android.content.Context;

import java.util.Calendar;

public class LaunchCounter {

  /**
   * Null until the first construction, which is the case getLaunchCount's fallback of 1 covers.
   */
  private static SharedPreferenceHelper preferences;
  private static ReportConfig config;

  private static final String launchCountKey = StringDecryptor.decode("");
  private static final String launchTimeKey = StringDecryptor.decode("");

  public static final String preferencesName = StringDecryptor.decode("");

  public LaunchCounter(Context context, ReportConfig config) {
    preferences = new SharedPreferenceHelper(context, StringDecryptor.decode(""));
    LaunchCounter.config = config;

    long lastLaunchTime = preferences.getLong(StringDecryptor.decode(""), 0L);
    int launchCount = preferences.getInt(StringDecryptor.decode(""), 0);

    // A stored time of 0 is the default returned for a missing key, so it is treated as the first
    // launch ever.
    if (lastLaunchTime == 0L) {
      preferences.putInt(StringDecryptor.decode(""), 1);
      preferences.putLong(StringDecryptor.decode(""), System.currentTimeMillis());
    } else if (isSameDay(lastLaunchTime)) {
      preferences.putInt(StringDecryptor.decode(""), launchCount + 1);
      preferences.putLong(StringDecryptor.decode(""), System.currentTimeMillis());
    } else {
      preferences.putInt(StringDecryptor.decode(""), 1);
      preferences.putLong(StringDecryptor.decode(""), System.currentTimeMillis());
    }
  }

  public int getLaunchCount() {
    if (preferences != null) {
      return preferences.getInt(launchCountKey, 0);
    } else {
      return 1;
    }
  }

  /**
   * Compares local year, month and day in the default time zone rather than a 24-hour gap, so the
   * count resets at local midnight.
   */
  private static boolean isSameDay(long time) {
    Calendar calendar = Calendar.getInstance();
    calendar.setTimeInMillis(time);
    int year = calendar.get(Calendar.YEAR);
    int month = calendar.get(Calendar.MONTH);
    int day = calendar.get(Calendar.DAY_OF_MONTH);

    calendar.setTimeInMillis(System.currentTimeMillis());
    int currentYear = calendar.get(Calendar.YEAR);
    int currentMonth = calendar.get(Calendar.MONTH);
    int currentDay = calendar.get(Calendar.DAY_OF_MONTH);

    return year == currentYear && month == currentMonth && day == currentDay;
  }
}
