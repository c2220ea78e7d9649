/*
 * Keeps per-task counters and done flags that start over each calendar day, stored in a named
 * MmkvStorage. Every counter write also stores the current time under a derived key. Every read
 * first checks with DateUtils.isToday that this time falls today, and returns 0 or false
 * otherwise. Nothing resets a counter explicitly: a stale count is ignored and overwritten on the
 * next increment.
 */
package app.telemetry;

import android.text.format.DateUtils;

public final class DailyCounter {
  public static final String taskKeyA = StringDecryptor.decode("");
  public static final String taskKeyB = StringDecryptor.decode("");
  public static final String taskKeyC = StringDecryptor.decode("");
  public static final String taskKeyD = StringDecryptor.decode("");
  public static final String taskKeyE = StringDecryptor.decode("");
  public static final String taskKeyF = StringDecryptor.decode("");
  public static final String taskKeyG = StringDecryptor.decode("");
  public static final String taskKeyH = StringDecryptor.decode("");
  public static final String taskKeyI = StringDecryptor.decode("");
  public static final DailyCounter INSTANCE = new DailyCounter();
  private static final MmkvStorage prefs = MmkvStorage.COMPANION.getNamed(StringDecryptor.decode(""));
  /**
   * Only these five keys contribute to getTotalCount.
   */
  private static final String[] taskKeys = new String[]{StringDecryptor.decode(""), StringDecryptor.decode(""), StringDecryptor.decode(""),
      StringDecryptor.decode(""), StringDecryptor.decode("")};

  private DailyCounter() {
  }

  public final int getTotalCount() {
    int sum = 0;
    for (var key : DailyCounter.taskKeys) {
      sum += INSTANCE.countToday(key);
    }
    return sum;
  }

  public final int getCountA() {
    return DailyCounter.INSTANCE.countToday(DailyCounter.taskKeyA);
  }

  public final int getCountB() {
    return DailyCounter.INSTANCE.countToday(DailyCounter.taskKeyB);
  }

  public final int getCountC() {
    return INSTANCE.countToday(taskKeyC);
  }

  public final int getCountD() {
    return INSTANCE.countToday(taskKeyD);
  }

  public final int getCountE() {
    return INSTANCE.countToday(taskKeyE);
  }

  public final int getCountF() {
    return INSTANCE.countToday(taskKeyF);
  }

  public final void markA() {
    DailyCounter.INSTANCE.increment(DailyCounter.taskKeyA);
  }

  public final void markB() {
    DailyCounter.INSTANCE.increment(DailyCounter.taskKeyB);
  }

  public final void markC() {
    DailyCounter.INSTANCE.increment(DailyCounter.taskKeyC);
  }

  public final void markD() {
    DailyCounter.INSTANCE.increment(DailyCounter.taskKeyD);
  }

  public final void markE() {
    DailyCounter.INSTANCE.increment(DailyCounter.taskKeyE);
  }

  public final boolean isDoneToday(String key) {
    Preconditions2.checkParameterIsNotNull(key, StringDecryptor.decode(""));
    var doneDate = DailyCounter.INSTANCE.getLastTime(key);
    // A flag whose timestamp is from an earlier day counts as not done, because today's timestamp
    // is required before the flag is read.
    return DateUtils.isToday(doneDate)
        ? prefs.getBoolean(key + StringDecryptor.decode(""), false)
        : false;
  }

  public final void markDone(String key) {
    Preconditions2.checkParameterIsNotNull(key, StringDecryptor.decode(""));
    // Sets the flag and stamps the current time; this class never clears the flag.
    prefs.putBoolean(key + StringDecryptor.decode(""), true);
    prefs.putLong(key + StringDecryptor.decode(""), System.currentTimeMillis());
  }

  private long getLastTime(String key) {
    // A key that was never written yields 0L, the epoch, which isToday rejects, so fresh keys read
    // as zero or not done.
    return prefs.getLong(key + StringDecryptor.decode(""), 0L);
  }

  private int getCount(String key) {
    return prefs.getInt(key + StringDecryptor.decode(""), 0);
  }

  private void increment(String key) {
    // Reads today's count rather than the raw stored one, so a new day restarts at 1: a count of 4
    // stored yesterday gives countToday 0, and 1 is written.
    int current = DailyCounter.INSTANCE.countToday(key);
    prefs.putInt(key + StringDecryptor.decode(""), current + 1);
    prefs.putLong(key + StringDecryptor.decode(""), System.currentTimeMillis());
  }

  private int countToday(String key) {
    return DateUtils.isToday(DailyCounter.INSTANCE.getLastTime(key))
        ? DailyCounter.INSTANCE.getCount(key)
        : 0;
  }
}
