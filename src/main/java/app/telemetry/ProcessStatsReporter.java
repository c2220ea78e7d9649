/*
 * Keeps per-process timing counters in a SharedPreferenceHelper and reports stored values through
 * a ReportConfig. init() resolves the process name, keeps the collaborators in static fields and
 * starts polling once per process. Stored counters are tracked first, then recordCounters writes
 * this process's starting values. After that, a background thread updates the elapsed time forever
 * and accumulates long gaps between its ticks. Every key combines a prefix with the process name
 * through buildKey.
 */
package app.telemetry;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.SystemClock;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import java.util.HashMap;
import java.util.List;

public class ProcessStatsReporter {

  public static String processName;
  /**
   * Captured when the class is initialized, not at init(); all elapsed times are measured from it.
   */
  public static long startRealtime = SystemClock.elapsedRealtime();
  private static boolean started = false;
  public static int pid = android.os.Process.myPid();

  private static SharedPreferenceHelper counterStore;
  private static Context appContext;
  private static ReportConfig reporter;
  private static LaunchCounter extraInfoSource;

  public static void init(Context context, final ReportConfig config, LaunchCounter counter) {
    processName = ProcessStatsReporter.getProcessName(context);
    reporter = config;
    appContext = context;
    counterStore = new SharedPreferenceHelper(context, StringDecryptor.decode(""));
    extraInfoSource = counter;
    // counterStore, reporter, appContext and extraInfoSource must be set before this call, since
    // reporting and polling read them.
    startPolling();
  }

  private static String buildKey(String prefix, String postfix) {
    return String.format(StringDecryptor.decode(""), prefix, postfix);
  }

  private static void reportStats(String _processName) {
    // Nothing is tracked while this stored value is 0.
    if (counterStore.getLong(buildKey(StringDecryptor.decode(""), _processName)) == 0) {
      return;
    }

    HashMap<String, String> para = new HashMap<String, String>();
    para.put(StringDecryptor.decode(""), "" + counterStore.getLong(buildKey(StringDecryptor.decode(""), _processName)));
    para.put(StringDecryptor.decode(""), "" + counterStore.getLong(buildKey(StringDecryptor.decode(""), _processName)));
    para.put(StringDecryptor.decode(""), "" + counterStore.getLong(buildKey(StringDecryptor.decode(""), _processName)));
    para.put(StringDecryptor.decode(""), "" + counterStore.getLong(buildKey(StringDecryptor.decode(""), _processName)));
    para.put(StringDecryptor.decode(""), "" + Build.VERSION.SDK_INT);
    para.put(StringDecryptor.decode(""), "" + extraInfoSource.getLaunchCount());

    // Whether the named permission is granted is reported as "true" or "false".
    boolean hasPermission = ContextCompat.checkSelfPermission(appContext,
            StringDecryptor.decode("")) == PackageManager.PERMISSION_GRANTED;
    para.put(StringDecryptor.decode(""), "" + hasPermission);

    reporter.track(StringDecryptor.decode(""), para);
  }

  private static void recordCounters(String
                                             _processName) {
    counterStore.putLong(buildKey(StringDecryptor.decode(""), _processName), startRealtime);
    counterStore.putLong(buildKey(StringDecryptor.decode(""), _processName), 0);
    counterStore.putLong(buildKey(StringDecryptor.decode(""), _processName), 0);
    counterStore.putLong(buildKey(StringDecryptor.decode(""), _processName), 0);
  }

  private static void startPolling() {
    if (started) {
      return;
    }
    started = true;

    // Stats are tracked before recordCounters writes this process's starting values.
    reportStats(processName);
    recordCounters(processName);

    Thread getActiveTimeThread = new Thread(new Runnable() {
      @Override
      public void run() {
        long lastRealTime = SystemClock.elapsedRealtime();
        while (true) {
          long currRealTime = SystemClock.elapsedRealtime();
          counterStore.putLong(buildKey(StringDecryptor.decode(""), processName),
                  currRealTime - startRealtime);
          // A gap of over 180,000 ms between ticks adds its length to one counter and 1 to
          // another. With 60 s sleeps, this needs a tick delayed by more than two minutes.
          if (currRealTime - lastRealTime > 3 * 60 * 1000) {
            // the gap since the last tick is longer than three minutes
            counterStore.incrementLong(buildKey(StringDecryptor.decode(""), processName),
                    currRealTime - lastRealTime);
            counterStore.incrementLong(buildKey(StringDecryptor.decode(""), processName), 1);
          }

          try {
            // Sleep length depends on time since startRealtime: 1 s ticks in the first minute, 5 s
            // until five minutes, then 60 s. At 2 minutes in, for example, the thread sleeps 5 s.
            if (currRealTime - startRealtime < 60 * 1000) {
              Thread.sleep(1000);  // 1s
            } else if (currRealTime - startRealtime < 5 * 60 * 1000) {
              Thread.sleep(5 * 1000);  // 5s
            } else {
              Thread.sleep(60 * 1000);  // 60s
            }
          } catch (InterruptedException e) {
            // An interrupt is only printed; the loop keeps running.
            e.printStackTrace();
          }

          lastRealTime = currRealTime;
        }
      }
    });
    getActiveTimeThread.start();
  }

  /**
   * Returns the part of this process's name after the last separator, or a fixed fallback when
   * there is no separator. Returns null when the ActivityManager, its process list or a matching
   * entry is unavailable.
   */
  public static String getProcessName(Context context) {
    ActivityManager am = ((ActivityManager)context.getSystemService(StringDecryptor.decode("")));
    if (am == null) {
      return null;
    }
    List<ActivityManager.RunningAppProcessInfo> runningAppProcessInfo = null;
    try {
      runningAppProcessInfo = am.getRunningAppProcesses();
    } catch (Exception e) {
      // pass
    }
    if (runningAppProcessInfo == null) {
      return null;
    }
    for (ActivityManager.RunningAppProcessInfo appProcess : runningAppProcessInfo) {
      if (appProcess.pid == android.os.Process.myPid()
              && !TextUtils.isEmpty(appProcess.processName)) {
        int splitPos = appProcess.processName.lastIndexOf(StringDecryptor.decode(""));
        if (splitPos >= 0) {
          return appProcess.processName.substring(splitPos + 1);
        }
        return StringDecryptor.decode("");
      }
    }
    return null;
  }

}
