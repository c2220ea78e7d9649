/*
 * Records in a preferences file how long the current process has been alive and how often it
 * stalled, then reports the previous run's figures through ReportConfig.track on the next start.
 * init stores its collaborators and calls startMonitoring. startMonitoring uses a wall-clock
 * heartbeat to tell a fresh run from a quick restart, then starts two endless background threads:
 * one refreshes the heartbeat every second, the other writes uptime and gap counters per process
 * name. All state is static; repeat init calls overwrite the fields, while the started flag
 * prevents a second pair of threads.
 */
package app.telemetry;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;

import androidx.core.content.ContextCompat;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AliveMonitor {


    private static ReportConfig statsReporter;

    private static LaunchCounter channelProvider;

    private static Context appContext;

    /**
     * Captured at class load from elapsedRealtime, so it includes deep sleep; startMonitoring
     * replaces it with a stored value when the process restarted within 15 seconds of the last
     * heartbeat.
     */
    public static long startTime = SystemClock.elapsedRealtime();

    public static int pid = android.os.Process.myPid();

    private static boolean started = false;

    /**
     * Set by init from getProcessName and possibly null; every per-process preference key is built
     * from it through formatKey.
     */
    public static String processName;

    private static SharedPreferenceHelper prefHelper;

    /**
     * processName and prefHelper must be assigned before startMonitoring, because both the
     * heartbeat check and the worker threads read them.
     */
    public static void init(Context context, ReportConfig reportConfig, LaunchCounter launchCounter) {
        processName = getProcessName(context);
        statsReporter = reportConfig;
        channelProvider = launchCounter;
        appContext = context;
        prefHelper = new SharedPreferenceHelper(context, StringDecryptor.decode(""));
        startMonitoring();
    }

    /**
     * Combines a metric key and a process name through a format pattern, so each process gets its
     * own set of preference entries.
     */
    private static String formatKey(String key, String proc) {
        return String.format(StringDecryptor.decode(""), key, proc);
    }

    /**
     * Sends, in one track call, the counters saved by the previous run of proc plus SDK level, a
     * permission result and the launch count. Nothing is sent when the first stored value is 0,
     * which getLong also returns for an absent key, as on the very first start.
     */
    private static void reportStats(String proc) {
        long processStartTime = prefHelper.getLong(formatKey(StringDecryptor.decode(""), proc));
        if (processStartTime == 0) {
            return;
        }
        Map<String, String> statsMap = new HashMap<>();
        statsMap.put(StringDecryptor.decode(""), prefHelper.getLong(formatKey(StringDecryptor.decode(""), proc)) + "");
        statsMap.put(StringDecryptor.decode(""), prefHelper.getLong(formatKey(StringDecryptor.decode(""), proc)) + "");
        statsMap.put(StringDecryptor.decode(""), prefHelper.getLong(formatKey(StringDecryptor.decode(""), proc)) + "");
        statsMap.put(StringDecryptor.decode(""), prefHelper.getLong(formatKey(StringDecryptor.decode(""), proc)) + "");

        statsMap.put(StringDecryptor.decode(""), Build.VERSION.SDK_INT + "");
        // The permission result goes into the map as the text true or false.
        boolean isGranted = ContextCompat.checkSelfPermission(appContext, StringDecryptor.decode("")) == PackageManager.PERMISSION_GRANTED;
        statsMap.put(StringDecryptor.decode(""), isGranted + "");
        statsMap.put(StringDecryptor.decode(""), channelProvider.getLaunchCount() + "");

        statsReporter.track(StringDecryptor.decode(""), statsMap);
    }

    /**
     * Starts a new record for proc: saves the current startTime and zeroes three counters, so the
     * next report covers only this run.
     */
    private static void reportTimes(String proc) {
        prefHelper.putLong(formatKey(StringDecryptor.decode(""), proc), startTime);
        prefHelper.putLong(formatKey(StringDecryptor.decode(""), proc), 0);
        prefHelper.putLong(formatKey(StringDecryptor.decode(""), proc), 0);
        prefHelper.putLong(formatKey(StringDecryptor.decode(""), proc), 0);
    }


    private static void startMonitoring() {
        if (started) {
            return;
        }
        started = true;
        // Reads the heartbeat that the first thread writes every second; it defaults to 0, so on a
        // first start the difference is huge and the fresh-run branch runs.
        long lastCheckBackAlive = prefHelper.getLong(StringDecryptor.decode(""), 0);
        Log.i(StringDecryptor.decode(""), StringDecryptor.decode("") + (System.currentTimeMillis() - lastCheckBackAlive));
        // A gap over 15000 ms counts as a new run, so the old record is reported and then reset.
        // Example: a heartbeat at 1000000 with the clock now at 1010000 gives 10000, so the else
        // branch keeps the stored startTime and uptime continues across the quick restart.
        if ((System.currentTimeMillis() - lastCheckBackAlive) > 15 * 1000) {
            reportStats(processName);
            reportTimes(processName);
        } else {
            startTime = prefHelper.getLong(formatKey(StringDecryptor.decode(""), processName), startTime);
        }

        // check background alive
        new Thread(new Runnable() {
            @Override
            public void run() {
                while (true) {
                    // Wall-clock heartbeat that startMonitoring compares against on the next
                    // start.
                    prefHelper.putLong(StringDecryptor.decode(""), System.currentTimeMillis());
                    try {
                        Thread.sleep(1000);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }).start();

        new Thread(new Runnable() {
            @Override
            public void run() {
                long lastCheckTime = SystemClock.elapsedRealtime();
                while (true) {
                    long currentSys = SystemClock.elapsedRealtime();
                    // Each pass stores the uptime since startTime and the current elapsedRealtime
                    // under this process's keys.
                    prefHelper.putLong(formatKey(StringDecryptor.decode(""), processName), currentSys - startTime);

                    prefHelper.putLong(formatKey(StringDecryptor.decode(""), processName), currentSys);
                    long sleepingTime = currentSys - lastCheckTime;
                    // A gap over 180000 ms means the thread did not run for more than three
                    // minutes, although it sleeps at most 60 s. The gap is added to one counter
                    // and another counter counts such events. Example: passes at 600000 and 900000
                    // give 300000, so both counters grow.
                    if (sleepingTime > 3 * 60 * 1000) {
                        prefHelper.incrementLong(formatKey(StringDecryptor.decode(""), processName), sleepingTime);
                        prefHelper.incrementLong(formatKey(StringDecryptor.decode(""), processName), 1);
                    }
                    lastCheckTime = currentSys;
                    try {
                        // Polling slows with uptime: every second for the first minute, every 5 s
                        // until five minutes, then once a minute. Example: an uptime of 120000
                        // gives 5000 ms sleeps.
                        if ((currentSys - startTime) < 60 * 1000) {
                            Thread.sleep(1000);
                        } else if ((currentSys - startTime) < 5 * 60 * 1000) {
                            Thread.sleep(5000);
                        } else {
                            Thread.sleep(60 * 1000);
                        }
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        }).start();
    }

    /**
     * Returns null when there is no ActivityManager, no process list (its exceptions are
     * swallowed) or no entry for this pid. Otherwise it returns the text after the last occurrence
     * of the decoded separator, or a decoded fallback when the separator is absent.
     */
    public static String getProcessName(Context context) {
        ActivityManager am = ((ActivityManager) context.getSystemService(StringDecryptor.decode("")));
        if (am == null) return null;
        List<ActivityManager.RunningAppProcessInfo> processes = null;
        try {
            processes = am.getRunningAppProcesses();
        } catch (Exception e) {
        }
        if (processes == null) return null;
        for (ActivityManager.RunningAppProcessInfo p : processes) {
            if (p.pid == android.os.Process.myPid() && !TextUtils.isEmpty(p.processName)) {
                int index = p.processName.lastIndexOf(StringDecryptor.decode(""));
                return index >= 0 ? p.processName.substring(index + 1) : StringDecryptor.decode("");
            }
        }
        return null;
    }

}
