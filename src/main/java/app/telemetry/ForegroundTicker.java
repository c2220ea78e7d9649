/*
 * Drives periodic work from a tick callback. Each onFinish() call compares elapsed realtime with
 * one timestamp per tier, then runs each task group whose interval has passed: 30 seconds, one
 * minute, ten minutes or one hour. All timing state is static and shared through the singleton. It
 * uses SystemClock.elapsedRealtime, so changes to the wall clock do not shift it. The first call
 * only records a start time, and no tier runs until a minute after that. How often onFinish is
 * called sets the upper bound on how often any tier can fire.
 */
package app.telemetry;

import android.app.Application;
import android.os.SystemClock;

import com.daltedex.business.bbase;
import com.norbefen.money.cn.service.WalkService;

public final class ForegroundTicker implements TickListener {
    public static final ForegroundTicker INSTANCE = new ForegroundTicker();
    /**
     * Warm-up delay after the first tick, and also the one-minute tier interval, in ms (60 000).
     */
    private static final long MIN_TICK_MS = 60 * 1000;
    private static long lastFastMillis;
    private static long startMillis;
    private static long lastMinuteMillis;
    private static long lastTenMinuteMillis;
    private static long lastHourMillis;

    private ForegroundTicker() {
    }

    @Override
    public void onFinish() {
        bbase.caz(StringDecryptor.decode(""), StringDecryptor.decode(""));
        long elapsedRealtime = SystemClock.elapsedRealtime();
        bbase.caz(StringDecryptor.decode(""), StringDecryptor.decode("") + lastMinuteMillis + StringDecryptor.decode("") + elapsedRealtime);
        // The first tick only stamps startMillis. For example, if the first tick comes at 5 000
        // ms, a tick at 50 000 ms is skipped (45 000 < 60 000) and a tick at 70 000 ms runs the
        // tiers.
        if (startMillis == 0L) {
            startMillis = SystemClock.elapsedRealtime();
        } else if (SystemClock.elapsedRealtime() - startMillis < MIN_TICK_MS) {
            // 启动未满1分钟不执行任何任务
        } else {
            // 30秒执行一次
            if (lastFastMillis == 0 || Math.abs(elapsedRealtime - lastFastMillis) > 30000) {

                // The timestamp is stored before the tasks run. If a task throws, the tier still
                // waits a full interval before trying again, and the tiers after it are skipped
                // for that tick.
                lastFastMillis = elapsedRealtime;
                runFastTasks();
            }
            // A zero timestamp means the tier has never run, so every tier fires on the first tick
            // after warm-up. Math.abs makes the gap count in either direction.
            if (lastMinuteMillis == 0 || Math.abs(elapsedRealtime - lastMinuteMillis) > 60 * 1000) {
                // 60秒执行一次，主要执行 StartWalk
                lastMinuteMillis = elapsedRealtime;
                runMinuteTasks();
            }
            if (lastTenMinuteMillis == 0 || Math.abs(elapsedRealtime - lastTenMinuteMillis) > 10 * 60 * 1000) {
                // 十分钟执行一次，主要执行 ReminderNotifier
                lastTenMinuteMillis = elapsedRealtime;
                runTenMinuteTasks();

            }
            // 3 600 000 ms. With 30-second ticks this tier runs on roughly one tick in 120.
            if (lastHourMillis == 0 || Math.abs(elapsedRealtime - lastHourMillis) > 60 * 60 * 1000) {
                // 一小时执行一次,
                // 上传步数
                lastHourMillis = elapsedRealtime;
                runHourlyTasks();


            }
        }
    }

    /**
     * The boolean overload is ignored; only the no-argument onFinish drives the tiers.
     */
    @Override
    public void onFinish(boolean fromCache) {
    }

    private void runFastTasks() {
        bbase.caz(StringDecryptor.decode(""), StringDecryptor.decode(""));
        MusicPlayer2.INSTANCE.checkSleepTimer();
        AppUsageStats.INSTANCE.refreshIfExpired();
    }

    private void runMinuteTasks() {
        bbase.caz(StringDecryptor.decode(""), StringDecryptor.decode(""));
        // WalkService is started first. The drink-water reminder that follows needs a non-null
        // Application from bbase.cbd(), which Checks.requireValue enforces.
        startWalkService();
        DrinkWaterPrefs prefs = DrinkWaterPrefs.instance;
        Application appContext = bbase.cbd();
        Checks.requireValue(appContext, StringDecryptor.decode(""));
        prefs.remindIfNeeded(appContext);
        StepGameHelper.INSTANCE.notifyPendingSteps();
        FragTaskReminder.INSTANCE.checkReminder();
    }

    private void startWalkService() {
        // The dispatch is skipped while RecentEventGate.isRecent() returns true, so the service is
        // not requested on every minute tick.
        if (!RecentEventGate.isRecent()) {
            bbase.caz(StringDecryptor.decode(""), StringDecryptor.decode(""));
            SafeDispatcher.isMainThread().dispatch(bbase.cbd().getApplicationContext(), WalkService.class);
        }
    }

    private void runTenMinuteTasks() {
        bbase.caz(StringDecryptor.decode(""), StringDecryptor.decode(""));
        ReminderNotifier.Companion.getNotifier().notifyIfNeeded();
        PunchNotifier.instance.notifyStepPunch();
        StepPushNotifier.INSTANCE.notifyStepProgress();

    }

    /**
     * Runs at most once per hour after warm-up and passes the latest step count to
     * StepSyncManager.
     */
    private void runHourlyTasks() {
        bbase.caz(StringDecryptor.decode(""), StringDecryptor.decode(""));
        //上传步数
        StepSyncManager.INSTANCE.uploadLatestStep();
    }

}
