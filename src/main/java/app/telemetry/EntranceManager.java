/*
 * Process-wide singleton holding entrance state for the app's reward features. A few values live
 * only in static fields: the cached activity entrance, the scratch entrance, the loading flag, the
 * display flag and the current code. Everything else is written to one named MmkvStorage under
 * keys set once in the static initializer. fetchEntrance and prefetchEntrances start
 * RewardRepository fetches on the IO scheduler and deliver the results to shared handler
 * singletons on the main thread, and ActEntranceLoadHandler clears the loading flag through
 * setLoading. Most other methods pair a setter that stores a timestamp, flag or state code with a
 * check against the current time, using a 30-minute, one-hour or one-day window, or against
 * today's date.
 */
package app.telemetry;

import android.content.Context;

import com.daltedex.business.bbase;
import com.norbefen.money.cn.main.bean.ActEntranceData;
import com.norbefen.money.cn.main.bean.EntranceData;
import com.norbefen.money.cn.main.bean.ScratchEntrance;
import com.norbefen.money.cn.main.bean.StepTaskInfo;
import com.norbefen.money.cn.utils.ABTest;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class EntranceManager {

    /**
     * In-memory copy of the last saved activity entrance, which fetchEntrance consults. Only
     * saveActEntranceData assigns it, so it starts null in each process.
     */
    private static ActEntranceData actEntrance;
    private static ScratchEntrance scratchEntrance;
    /**
     * True while an activity-entrance request is in flight; fetchEntrance sets it and the static
     * setLoading clears it.
     */
    private static boolean loading;
    private static boolean scratchShown;
    /**
     * Defaults to true and is kept in memory only, so it resets on each process start.
     */
    private static boolean displayEnabled = true;
    /**
     * Starts empty until setCurrentCode stores a non-null value.
     */
    private static String currentCode = "";
    private static final String spareKeyA;
    private static final String spareKeyB;
    private static final String pendingKey;
    private static final String spareKeyC;
    private static final String spareKeyD;
    private static final String entranceDataKey;
    private static final String actEntranceDataKey;
    private static final String spareKeyE;
    private static final String spareKeyF;
    private static final String lastDateKey;
    private static final String sessionStartKey;
    private static final String lastSessionKey;
    private static final String lastPromptKey;
    private static final String lastDialogKey;
    private static final String spareKeyG;
    private static final String spareKeyH;
    private static final String lastAwardKey;
    private static final String lastCloseKey;
    private static final String spareKeyI;
    private static final String watchTimeKey;
    private static final String dismissTimeKey;
    private static final String checkTimeKey;
    private static final String stepTaskInfoKey;
    private static final String stepTaskTimeKey;
    private static final String promptTimeKey;
    private static final String lastOpenKey;
    private static final String cachedFlagKey;
    private static final String stateKey;
    private static final String stateTimeKey;
    private static final String settingFlagKey;
    private static final String retryTimeKey;
    private static final String enabledKey;
    public static final EntranceManager INSTANCE = new EntranceManager();
    /**
     * Formatter used by recordToday; its pattern and Locale.CHINA are fixed in the static
     * initializer.
     */
    private static SimpleDateFormat dateFormat;
    /**
     * The single persistent store behind every key above, fetched once by name in the static
     * block.
     */
    private static final MmkvStorage store;

    private EntranceManager() {
    }


    private final void saveDate(String date) {
        store.putString(lastDateKey, date);
    }

    /**
     * Formats the current time with dateFormat and saves the string under lastDateKey, overwriting
     * any earlier date.
     */
    public final void recordToday() {
        String date = EntranceManager.dateFormat.format(new Date());
        Preconditions2.checkNotNullExpressionValue(date, StringDecryptor.decode(""));
        this.saveDate(date);
    }

    /**
     * Runs the repository call on the IO scheduler and hands the result to EntranceDataHandler,
     * and any error to IgnoredErrorHandler, on the main thread.
     */
    public final void prefetchEntrances() {
        RewardRepository.INSTANCE.fetchEntrances()
                .subscribeOn(IoScheduler.io())

                .observeOn(MainScheduler.mainThread())
                .subscribe(EntranceDataHandler.INSTANCE, IgnoredErrorHandler.INSTANCE);
    }

    /**
     * Default-argument bridge: when bit 0 of mask is set, force becomes true whatever was passed,
     * and marker is ignored. For example, mask 1 with force false calls fetchEntrance(true), while
     * mask 0 passes force through unchanged.
     */
    public static void fetchEntrance(EntranceManager entranceManager, boolean force, int mask, Object marker) {
        if ((mask & 1) != 0) {
            force = true;
        }
        entranceManager.fetchEntrance(force);
    }

    /**
     * Loads the activity entrance in the background unless a load is already running.
     */
    public final void fetchEntrance(boolean force) {
        // if data is there , and forced
        if (actEntrance != null && force) {
            return;
        }
        // A second call while a request is running returns here, so only one subscription is
        // active until setLoading(false) runs, which the success handler does.
        if (loading) {
            return;
        }
        // Set before subscribing so that any call arriving while the request runs is turned away
        // by the check above.
        loading = true;
        RewardRepository.INSTANCE.fetchActEntrances()
                .subscribeOn(IoScheduler.io())
                .observeOn(MainScheduler.mainThread())
                .subscribe(ActEntranceLoadHandler.INSTANCE, ActEntranceErrorHandler.INSTANCE);
    }

    /**
     * Saves the data only; unlike saveActEntranceData it keeps no in-memory copy, so
     * getEntranceData always reads from the store.
     */
    public final void saveEntranceData(EntranceData entranceData) {
        Preconditions2.checkNotNullParameter(entranceData, StringDecryptor.decode(""));
        store.putParcelable(EntranceManager.entranceDataKey, entranceData);
    }

    public final EntranceData getEntranceData() {
        return store.getParcelable(entranceDataKey, EntranceData.class);
    }

    /**
     * Updates the in-memory copy first, so fetchEntrance then sees a non-null actEntrance, and
     * then saves the same object.
     */
    public final void saveActEntranceData(ActEntranceData actEntranceData) {
        Preconditions2.checkNotNullParameter(actEntranceData, StringDecryptor.decode(""));
        actEntrance = actEntranceData;
        store.putParcelable(actEntranceDataKey, actEntranceData);
    }

    /**
     * Stores the info together with the save time, which getStepTaskTime reads back. Only when the
     * step-task A/B branch is active does it then start the main activity through ActivityUtils.
     */
    public final void saveStepTaskInfo(StepTaskInfo stepTaskInfo) {
        Preconditions2.checkNotNullParameter(stepTaskInfo, StringDecryptor.decode(""));
        store.putParcelable(stepTaskInfoKey, stepTaskInfo);
        store.putLong(stepTaskTimeKey, System.currentTimeMillis());
        if (ABTest.INSTANCE.isStepTaskOptInBannerOrSignIn()) {
            ActivityUtils.startMainActivity(bbase.cbd());
        }
    }

    public final StepTaskInfo getStepTaskInfo() {
        return store.getParcelable(stepTaskInfoKey, StepTaskInfo.class);
    }

    /**
     * Returns 0 when nothing has been saved.
     */
    public final long getStepTaskTime() {
        return store.getLong(stepTaskTimeKey, 0L);
    }

    /**
     * The state codes used here are 0 (never set, the read default), 1, 2 and 3. Each mark method
     * writes one code, and each is-method compares against one.
     */
    private final void saveState(int state) {
        store.putInt(stateKey, state);
    }

    private final int getState() {
        return store.getInt(stateKey, 0);
    }

    private final void saveStateTime(long time) {
        store.putLong(stateTimeKey, time);
    }

    private final long getStateTime() {
        return store.getLong(stateTimeKey, 0L);
    }

    /**
     * Only the first state records a timestamp, and a false flag changes nothing. The second and
     * third marks overwrite the code without touching the time, so isFirstStateExpired turns false
     * once either is written.
     */
    public final void markFirstState(boolean flag) {
        if (flag) {
            this.saveStateTime(System.currentTimeMillis());
            this.saveState(1);
        }
    }

    public final boolean isFirstState() {
        return this.getState() == 1;
    }

    public final void markSecondState(boolean flag) {
        if (flag) {
            this.saveState(2);
        }
    }

    public final boolean isSecondState() {
        return this.getState() == 2;
    }

    public final void markThirdState(boolean flag) {
        if (flag) {
            this.saveState(3);
        }
    }

    public final boolean isThirdState() {
        return this.getState() == 3;
    }

    /**
     * True when more than 24 hours (86,400,000 ms) have passed since markFirstState(true) and the
     * state is still 1; Math.abs also counts a stored time in the future. For example, saved at t
     * and checked at t + 25 h gives true, while t + 23 h gives false.
     */
    public final boolean isFirstStateExpired() {
        return Math.abs(System.currentTimeMillis() - this.getStateTime()) > 86400000L && this.getState() == 1;
    }

    /**
     * Reserves the new-user gift only when all three conditions hold: a non-null context, an
     * expired first state and the sign-in style branch of the A/B test. Otherwise it does nothing.
     */
    public final void showEntrance(Context context) {
        if (context != null && isFirstStateExpired() && ABTest.INSTANCE.isFragNewUserStyleSignIn()) {
            GiftDialogManager.INSTANCE.reserveNewUserGift(context);
        }
    }

    public final void setCachedFlag(boolean bol) {
        store.putBoolean(EntranceManager.cachedFlagKey, bol);
    }

    public final boolean getCachedFlag() {
        return store.getBoolean(EntranceManager.cachedFlagKey, false);
    }

    public final void setSettingFlag(boolean bol) {

        store.putBoolean(EntranceManager.settingFlagKey, bol);
    }

    public final boolean getSettingFlag() {
        return store.getBoolean(EntranceManager.settingFlagKey, false);
    }

    /**
     * The setters from here to getLastDialog store caller-supplied millisecond times as given, and
     * each getter returns 0 when nothing was stored.
     */
    public final void setLastOpen(long time) {
        store.putLong(EntranceManager.lastOpenKey, time);
    }

    public final long getLastOpen() {
        return store.getLong(EntranceManager.lastOpenKey, 0L);
    }

    public final void setSessionStart(long time) {
        store.putLong(EntranceManager.sessionStartKey, time);
    }

    public final long getSessionStart() {
        return store.getLong(EntranceManager.sessionStartKey, 0L);
    }

    public final void setLastSession(long time) {
        store.putLong(EntranceManager.lastSessionKey, time);
    }

    public final long getLastSession() {
        return store.getLong(EntranceManager.lastSessionKey, 0L);
    }

    public final void setLastPrompt(long time) {
        store.putLong(EntranceManager.lastPromptKey, time);
    }

    public final long getLastPrompt() {
        return store.getLong(EntranceManager.lastPromptKey, 0L);
    }

    public final void setLastDialog(long time) {
        store.putLong(EntranceManager.lastDialogKey, time);
    }

    public final long getLastDialog() {
        return store.getLong(EntranceManager.lastDialogKey, 0L);
    }

    /**
     * The window is 30 minutes (1,800,000 ms). With no stored session start the getter gives 0, so
     * the check is true. For example, a start stored at t and checked at t + 31 min gives true.
     */
    public final boolean isSessionStale() {
        return System.currentTimeMillis() - this.getSessionStart() > 1800000L;
    }

    /**
     * Needs both a cup amount above zero in DrinkWaterPrefs and more than 30 minutes since the
     * stored last session; if either fails, the result is false.
     */
    public final boolean isLastAwardStale() {
        return DrinkWaterPrefs.instance.getCupAmount() > 0
                && System.currentTimeMillis() - this.getLastSession() > 1800000L;
    }

    /**
     * Reads the last prompt time, not the last dialog time, and uses a one-hour (3,600,000 ms)
     * window.
     */
    public final boolean isLastDialogStale() {
        return System.currentTimeMillis() - this.getLastPrompt() > 3600000L;
    }

    /**
     * True whenever the stored last dialog time does not fall on today according to DateUtil,
     * including when none was stored (0).
     */
    public final boolean isDialogTimeInvalid() {
        return !DateUtil.INSTANCE.isToday(this.getLastDialog());
    }

    /**
     * Passing true records the current time and passing false stores 0, which makes the 30-minute
     * gap in isDismissCooldownOver pass whenever the bucket matches.
     */
    public final void setDismissTime(boolean valid) {
        if (valid) {
            store.putLong(EntranceManager.dismissTimeKey, System.currentTimeMillis());
        } else {
            store.putLong(EntranceManager.dismissTimeKey, 0L);
        }

    }

    /**
     * Returns true only when CheckInRecordStore reports time-of-day bucket 0 and more than 30
     * minutes have passed since the stored dismiss time. In any other bucket it returns false
     * whatever the time.
     */
    public final boolean isDismissCooldownOver() {
        long last = store.getLong(EntranceManager.dismissTimeKey, 0L);
        boolean isCooldown = CheckInRecordStore.instance.getTimeOfDayBucket() == 0;
        if (isCooldown) {
            return System.currentTimeMillis() - last > 1800000L;
        }
        return false;
    }

    public final void setCheckTime(boolean valid) {
        if (valid) {
            store.putLong(EntranceManager.checkTimeKey, System.currentTimeMillis());
        } else {
            store.putLong(EntranceManager.checkTimeKey, 0L);
        }

    }

    /**
     * A stored 0, from setCheckTime(false) or from no save at all, makes this true at once,
     * because the difference is then the whole current time.
     */
    public final boolean isCheckTimeExpired() {
        long cached = store.getLong(EntranceManager.checkTimeKey, 0L);
        return System.currentTimeMillis() - cached > 1800000L;
    }

    public final void setWatchTime(boolean valid) {
        if (valid) {
            store.putLong(EntranceManager.watchTimeKey, System.currentTimeMillis());
        } else {
            store.putLong(EntranceManager.watchTimeKey, 0L);
        }

    }

    /**
     * Valid only on the same calendar day as the stored time, according to DateUtil.
     * setWatchTime(false) stores 0, which is not today, so the check then reads false.
     */
    public final boolean isWatchTimeValid() {
        long cached = store.getLong(EntranceManager.watchTimeKey, 0L);
        return DateUtil.INSTANCE.isToday(cached);
    }

    public final void setLastAward(long time) {
        store.putLong(EntranceManager.lastAwardKey, time);
    }

    public final long getLastAward() {
        return store.getLong(EntranceManager.lastAwardKey, 0L);
    }

    public final void setLastClose(long time) {
        store.putLong(EntranceManager.lastCloseKey, time);
    }

    public final void setPending(boolean pending) {
        store.putBoolean(EntranceManager.pendingKey, pending);
    }

    public final boolean isPending() {
        return store.getBoolean(EntranceManager.pendingKey, false);
    }

    public final void setPromptTime(boolean valid) {
        if (valid) {
            store.putLong(EntranceManager.promptTimeKey, System.currentTimeMillis());
        } else {
            store.putLong(EntranceManager.promptTimeKey, 0L);
        }

    }

    /**
     * Uses a one-day window: stored at t and checked at t + 25 h is expired, and a stored 0 counts
     * as expired at once.
     */
    public final boolean isPromptExpired() {
        long cached = store.getLong(EntranceManager.promptTimeKey, 0L);
        return System.currentTimeMillis() - cached > 86400000L;
    }

    public final void setRetryTime(long time) {
        store.putLong(EntranceManager.retryTimeKey, time);
    }

    public final long getRetryTime() {
        return store.getLong(EntranceManager.retryTimeKey, 0L);
    }

    public final void setEnabled(boolean enabled) {
        store.putBoolean(EntranceManager.enabledKey, enabled);
    }

    /**
     * Defaults to true when nothing has been stored, unlike the cached, setting and pending flags,
     * which default to false.
     */
    public final boolean isEnabled() {
        return store.getBoolean(EntranceManager.enabledKey, true);
    }

    /**
     * Gives at most one true per calendar day. The first call on a day whose stored retry time is
     * not today records now and returns true, and later calls that day see today's time and return
     * false. Because the check writes, calling it just to look uses up that day's retry.
     */
    public final boolean shouldRetry() {
        boolean isRetry = DateUtil.INSTANCE.isToday(getRetryTime());
        if (!isRetry) {
            setRetryTime(System.currentTimeMillis());
        }
        return !isRetry;
    }

    public final void setScratchEntrance(ScratchEntrance scratchEntrance) {
        EntranceManager.scratchEntrance = scratchEntrance;
    }

    /**
     * The scratch-shown and display flags live only in memory, so they reset when the process
     * restarts.
     */
    public final void setScratchShown(boolean shown) {
        EntranceManager.scratchShown = shown;
    }

    public final boolean isScratchShown() {
        return EntranceManager.scratchShown;
    }

    public final void setDisplayEnabled(boolean enabled) {
        EntranceManager.displayEnabled = enabled;
    }

    public final boolean isDisplayEnabled() {
        return EntranceManager.displayEnabled;
    }

    /**
     * Rejects null; the code is kept in memory only.
     */
    public final void setCurrentCode(String code) {
        Preconditions2.checkNotNullParameter(code, StringDecryptor.decode(""));
        EntranceManager.currentCode = code;
    }

    public final String getCurrentCode() {
        return EntranceManager.currentCode;
    }

    static {
        // Runs once when the class loads. Static initializers run in textual order, so INSTANCE is
        // already built by now, but its empty constructor reads none of these fields.
        spareKeyA = StringDecryptor.decode("");
        spareKeyB = StringDecryptor.decode("");
        pendingKey = StringDecryptor.decode("");
        spareKeyC = StringDecryptor.decode("");
        spareKeyD = StringDecryptor.decode("");
        entranceDataKey = StringDecryptor.decode("");
        actEntranceDataKey = StringDecryptor.decode("");
        spareKeyE = StringDecryptor.decode("");
        spareKeyF = StringDecryptor.decode("");
        lastDateKey = StringDecryptor.decode("");
        sessionStartKey = StringDecryptor.decode("");
        lastSessionKey = StringDecryptor.decode("");
        lastPromptKey = StringDecryptor.decode("");
        lastDialogKey = StringDecryptor.decode("");
        spareKeyG = StringDecryptor.decode("");
        spareKeyH = StringDecryptor.decode("");
        lastAwardKey = StringDecryptor.decode("");
        lastCloseKey = StringDecryptor.decode("");
        spareKeyI = StringDecryptor.decode("");
        watchTimeKey = StringDecryptor.decode("");
        dismissTimeKey = StringDecryptor.decode("");
        checkTimeKey = StringDecryptor.decode("");
        stepTaskInfoKey = StringDecryptor.decode("");
        stepTaskTimeKey = StringDecryptor.decode("");
        promptTimeKey = StringDecryptor.decode("");
        lastOpenKey = StringDecryptor.decode("");
        cachedFlagKey = StringDecryptor.decode("");
        stateKey = StringDecryptor.decode("");
        stateTimeKey = StringDecryptor.decode("");
        settingFlagKey = StringDecryptor.decode("");
        retryTimeKey = StringDecryptor.decode("");
        enabledKey = StringDecryptor.decode("");
        EntranceManager.dateFormat = new SimpleDateFormat(StringDecryptor.decode(""), Locale.CHINA);
        store = MmkvStorage.COMPANION.getNamed(StringDecryptor.decode(""));
    }

    /**
     * Writes the static flag directly, whatever manager is passed; ActEntranceLoadHandler calls it
     * with false after a successful load.
     */
    public static final void setLoading(EntranceManager entranceManager, boolean bol) {
        EntranceManager.loading = bol;
    }
}
