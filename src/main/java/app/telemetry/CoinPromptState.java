/*
 * Decides when a coin prompt may appear. It combines a lottery-task check read from LotteryStore
 * with timestamps and a daily counter kept in a named MmkvStorage. recordSessionStart and
 * recordPopupTime save the current time; isSessionExpired (one hour) and isPopupCooldownOver
 * (thirty minutes) later compare against it. getDailyCount trusts the stored counter only when the
 * last session time falls on today.
 */
package app.telemetry;

import android.text.format.DateUtils;

import java.util.Iterator;
import java.util.List;

public final class CoinPromptState {

    private CoinPromptState() {}

    /**
     * Finds the first task whose id equals a decoded id and returns true once its current count
     * has reached its max; 3 of 3 gives true, 2 of 3 false. No state, no task list or no matching
     * task each give false.
     */
    public final boolean isTaskCompleted() {
        LotteryTask lotteryTask;

        DrawStatusInfo lotteryState = LotteryStore.INSTANCE.getLotteryState();

        boolean completed = false;

        if (lotteryState != null) {
            List<LotteryTask> tasks = lotteryState.getTasks();

            if (tasks != null) {
                Iterator it = tasks.iterator();

                while (true) {
                    if (!it.hasNext()) {
                        lotteryTask = null;
                        break;
                    }

                    lotteryTask = (LotteryTask) it.next();

                    if (Preconditions2.areEqual(((LotteryTask) lotteryTask).getTaskId(), StringDecryptor.decode(""))) {
                        break;
                    }
                }

                if (lotteryTask != null && lotteryTask.getUserCurrentNum() >= lotteryTask.getMaxNum()) {
                    completed = true;
                }

                return completed;
            }
        }

        return completed;
    }

    public final boolean isSessionExpired() {
        boolean expired = true;

        // With nothing stored, the default 0 makes the gap huge, so the session counts as expired
        // until recordSessionStart runs. 3600000 ms is one hour, and a gap of exactly one hour
        // still counts as not expired.
        if (System.currentTimeMillis() - prefs.getLong(lastSessionTimeKey, 0L) <= 3600000L) {
            expired = false;
        }

        return expired;
    }

    public final boolean isPopupCooldownOver() {
        boolean over = true;

        // Same rule with 1800000 ms, thirty minutes. Until recordPopupTime has run once, the
        // cooldown counts as over.
        if (System.currentTimeMillis() - prefs.getLong(lastPopupTimeKey, 0L) <= 1800000L) {
            over = false;
        }

        return over;
    }

    public final void recordPopupTime() {
        prefs.putLong(lastPopupTimeKey, System.currentTimeMillis());
    }

    public final int getDailyCount() {
        // The date checked is the last session time, which only recordSessionStart updates. If
        // that time is not today, including never set (read as 0), the stored count is ignored and
        // 1 is returned.
        return DateUtils.isToday(prefs.getLong(lastSessionTimeKey, 0L)) ? prefs.getInt(dailyCountKey, 0) : 1;
    }

    public final void incrementDailyCount() {
        // Writes getDailyCount() plus one. If yesterday's stored count was 5 and no session has
        // started today, this writes 1 + 1 = 2, not 6.
        int intValue = getDailyCount();

        prefs.putInt(dailyCountKey, intValue + 1);
    }

    public final void recordSessionStart() {
        prefs.putLong(lastSessionTimeKey, System.currentTimeMillis());
    }

    private static final String lastSessionTimeKey = StringDecryptor.decode("");

    /**
     * Opened once when the class loads, under a decoded store name, and shared by every method.
     */
    private static final MmkvStorage prefs = MmkvStorage.COMPANION.getNamed(StringDecryptor.decode(""));

    private final static String dailyCountKey;

    private final static String lastPopupTimeKey;

    public final static CoinPromptState INSTANCE;

    static {
        // Static initialisation runs in textual order, so lastSessionTimeKey and prefs are already
        // set by the time INSTANCE is created here.
        INSTANCE = new CoinPromptState();

        dailyCountKey = StringDecryptor.decode("");

        lastPopupTimeKey = StringDecryptor.decode("");
    }
}
