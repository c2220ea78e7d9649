/*
 * Static helpers that read process and device statistics: total PSS via ActivityManager, live
 * thread count, an entry count of a per-pid directory, a lowercase build string, CPU usage, and
 * the current process name and its suffix. getCpuUsage combines readTotalCpuTime and
 * readProcessCpuTime by sampling both twice, 360 ms apart. The process name and suffix are cached
 * in static fields once they are resolved. cpuStat is a shared holder that every readTotalCpuTime
 * call overwrites.
 */
package app.telemetry;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;
import android.os.Debug;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Locale;
import java.util.Map;

/** Collects device and process stats. */
public class DeviceInfo2 {
  static final String defaultProcessName = StringDecryptor.decode("");

  /**
   * Holds the figures of the latest readTotalCpuTime call; each call overwrites all seven fields.
   */
  static CpuStat cpuStat = new CpuStat();

  /**
   * Empty means not yet resolved, so readProcessName looks the name up again on every call until
   * it succeeds.
   */
  static String processName = "";

  /**
   * Null until getProcessSuffix resolves a name. An empty process name returns "" without caching,
   * so later calls retry.
   */
  static String cachedProcessSuffix;

  /**
   * Example: 5 ms gives 5,000,000 ns. Inputs above about 9.2e12 ms overflow long without any
   * error.
   */
  public static long millisToNanos(long millis) {
    return millis * 1000000L;
  }

  public static double nanosToMillis(long nanos) {
    return (double) nanos / 1000000.0D;
  }

  /**
   * Uses only the first entry of the result and returns 0 when the array is null or empty.
   * getTotalPss reports kilobytes.
   */
  public static int getProcessPss(Context context, int pid) {
    ActivityManager am = (ActivityManager)context.getSystemService(StringDecryptor.decode(""));
    Debug.MemoryInfo[] info = am.getProcessMemoryInfo(new int[]{pid});

    if (info != null && info.length != 0) {
      return info[0].getTotalPss();
    }

    return 0;
  }

  public static int getThreadCount() {
    // getAllStackTraces snapshots every live thread's stack just to count them, which costs more
    // than a plain count.
    Map<Thread,StackTraceElement[]> threads = Thread.getAllStackTraces();
    return threads.size();
  }

  public static int getThreadCountIfSelf(int pid) {
    // Threads can only be counted for this process; any other pid reports 0.
    if (pid == android.os.Process.myPid()) {
      return getThreadCount();
    }

    return 0;
  }

  public static int getFdCount(int pid) {
    String base = StringDecryptor.decode("");

    File dir = new File(String.format(base, pid));
    // Returns 0 when the formatted path is missing or not a directory. It also returns 0 when
    // list() returns null, as it does on an I/O error.
    if (!dir.exists() || !dir.isDirectory()) {
      return 0;
    }

    String[] fds = dir.list();
    return fds == null ? 0 : fds.length;
  }

  public static String getDeviceInfo() {
    String host = Build.HOST.replaceAll(StringDecryptor.decode(""), StringDecryptor.decode(""));
    String manufacturer = Build.MANUFACTURER.replaceAll(StringDecryptor.decode(""), StringDecryptor.decode(""));
    String model = Build.MODEL.replaceAll(StringDecryptor.decode(""), StringDecryptor.decode(""));
    int apiLevel = Build.VERSION.SDK_INT;
    String deviceInfo = manufacturer + StringDecryptor.decode("") + model + StringDecryptor.decode("") + apiLevel + StringDecryptor.decode("") + host;
    // Lowercasing with Locale.ENGLISH keeps the result independent of the device locale, for
    // example the Turkish dotted i.
    return deviceInfo.toLowerCase(Locale.ENGLISH);
  }

  /**
   * Gives the process's share of all CPU time over the interval: process delta × 100 / total
   * delta. Example: 18 process ticks over 360 total ticks gives 5.0. It blocks the caller for 360
   * ms, and any exception while sampling leaves the result at 0.
   */
  public static float getCpuUsage() {
    float cpuUsage = 0.0F;
    try {
      float cpuTimeBefore = readTotalCpuTime();
      float appTimeBefore = readProcessCpuTime();
      Thread.sleep(360);
      float cpuTimeAfter = readTotalCpuTime();
      float appTimeAfter = readProcessCpuTime();
      cpuUsage = (appTimeAfter - appTimeBefore) * 100.0F / (cpuTimeAfter - cpuTimeBefore);
    } catch (Exception el) {
    }
    return cpuUsage;
  }

  public static long readTotalCpuTime() {
    String[] cpuInfos = null;
    try {
      // Only the first line is read and split on single spaces.
      BufferedReader reader = new BufferedReader(new InputStreamReader(new FileInputStream(StringDecryptor.decode(""))), 1000);
      String load = reader.readLine();
      reader.close();
      cpuInfos = load.split(" ");
    } catch (Exception el) {
    }
    // If the read failed, cpuInfos is still null and this parse throws. getCpuUsage turns that
    // into a result of 0.
    cpuStat.user = Long.parseLong(cpuInfos[2]);
    cpuStat.nice = Long.parseLong(cpuInfos[3]);
    cpuStat.system = Long.parseLong(cpuInfos[4]);
    cpuStat.idle = Long.parseLong(cpuInfos[5]);
    cpuStat.iowait = Long.parseLong(cpuInfos[6]);
    cpuStat.irq = Long.parseLong(cpuInfos[7]);
    cpuStat.softirq = Long.parseLong(cpuInfos[8]);
    return cpuStat.total();
  }

  public static long readProcessCpuTime() {
    String[] cpuInfos = null;
    try {
      int pid = android.os.Process.myPid();
      BufferedReader reader = new BufferedReader(new InputStreamReader(new FileInputStream(StringDecryptor.decode("") + pid + StringDecryptor.decode(""))), 1000);
      String load = reader.readLine();
      reader.close();
      cpuInfos = load.split(" ");
    } catch (IOException e) {
      e.printStackTrace();
    }
    // Sums split positions 13 to 16 of the single line read. After an IOException, the stack trace
    // is printed and this parse then throws.
    return Long.parseLong(cpuInfos[13]) + Long.parseLong(cpuInfos[14]) + Long.parseLong(cpuInfos[15]) + Long.parseLong(cpuInfos[16]);
  }

  static class CpuStat {
    public long user;
    public long nice;
    public long system;
    public long idle;
    public long iowait;
    public long irq;
    public long softirq;

    public long total() {
      // Idle time is included, so getCpuUsage divides by all elapsed CPU time, not only busy time.
      return this.user + this.nice + this.system + this.idle + this.iowait + this.irq + this.softirq;
    }
  }

  /**
   * Scans the running app processes for this pid, and the last match wins. A null list or any
   * other exception is swallowed and leaves the name empty.
   */
  static String readProcessName(Context context) {
    if (TextUtils.isEmpty(processName)) {
      int pid = android.os.Process.myPid();
      try {
        ActivityManager mActivityManager = (ActivityManager) context.getSystemService(StringDecryptor.decode(""));
        if (mActivityManager != null) {
          for (ActivityManager.RunningAppProcessInfo appProcess : mActivityManager.getRunningAppProcesses()) {
            if (appProcess.pid == pid) {
              processName = appProcess.processName;
            }
          }
        }
      } catch (Exception ignored) {
      }
    }
    return processName;
  }

  public static String getProcessSuffix(Context context) {
    if (cachedProcessSuffix == null) {
      String processName = DeviceInfo2.readProcessName(context);
      if (TextUtils.isEmpty(processName)) {
        return "";
      }

      String suffix = null;
      // split takes a regular expression. The second piece becomes the suffix, and a name with no
      // separator falls back to defaultProcessName.
      String[] array = processName.split(StringDecryptor.decode(""));
      if (array != null && array.length > 1) {
        suffix = array[1];
      }
      if (TextUtils.isEmpty(suffix)) {
        suffix = defaultProcessName;
      }
      cachedProcessSuffix = suffix;
    }
    return cachedProcessSuffix;
  }

  public static boolean isMainProcess(Context context) {
    // Reads the application's declared process name, not the name of the process that is running
    // this code.
    String processName = context.getApplicationInfo().processName;
    if (TextUtils.isEmpty(processName)) {
      return false;
    }

    String[] array = processName.split(StringDecryptor.decode(""));
    // True when the name has no separator. String.split drops trailing empty pieces, so a name
    // ending in the separator also yields one piece.
    return array.length == 1;
  }
}
