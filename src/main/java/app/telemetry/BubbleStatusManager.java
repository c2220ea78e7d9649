/*
 * Tracks daily usage counts for several bubble activities in a named MmkvStorage and uses them to
 * choose which bubble comes next in two rotating slots. Each activity stores a count or flag next
 * to the time of its last write. The getters return the stored value only when that time falls on
 * today, so counts drop to zero at the first read of a new day without any cleanup step.
 * pickPrimaryBubble and pickSecondaryBubble walk a fixed cycle on from the current bubble and skip
 * activities whose daily cap is reached. Each ends on a bubble that is added unconditionally. The
 * current choice for each slot lives only in static fields, not in storage.
 */
package app.telemetry;

import android.text.format.DateUtils;

import com.norbefen.money.cn.main.MainBubbleStatus;

import java.util.ArrayList;
import java.util.List;

public final class BubbleStatusManager {
    /**
     * Held in memory only. It is null until setPrimaryBubble is called, and it is gone when the
     * process ends, since nothing writes it to preferences.
     */
    private static MainBubbleStatus primaryBubble;
    private static MainBubbleStatus secondaryBubble;
    /**
     * The single store behind every count, flag and timestamp in this class; it is assigned in the
     * static block below.
     */
    private static MmkvStorage preferences;
    public static final BubbleStatusManager INSTANCE = new BubbleStatusManager();

    /**
     * Each activity uses a pair of keys: one for its value and one for the millisecond time of the
     * last save, which the getters compare with today.
     */
    private static final String lotteryCountKey = StringDecryptor.decode("");
    private static final String lotteryTimeKey = StringDecryptor.decode("");
    private static final String wishLampCountKey = StringDecryptor.decode("");
    private static final String wishLampTimeKey = StringDecryptor.decode("");
    private static final String answerCountKey = StringDecryptor.decode("");
    private static final String answerTimeKey = StringDecryptor.decode("");
    private static final String fuliTicketCountKey = StringDecryptor.decode("");
    private static final String fuliTicketTimeKey = StringDecryptor.decode("");
    private static final String stepGameDoneKey = StringDecryptor.decode("");
    private static final String stepGameTimeKey = StringDecryptor.decode("");

    private BubbleStatusManager() {
    }

    static {
        // Runs when the class is first initialised, so preferences is set before any outside
        // caller can reach INSTANCE's methods.
        MmkvStorage.Companion companion = MmkvStorage.COMPANION;
        preferences = companion.getNamed(StringDecryptor.decode(""));
    }

    /**
     * Read-then-write. getLotteryCount returns 0 when the last save was not today, so the first
     * increment of a day stores 1 rather than yesterday's total plus one. Example: a stored 7 with
     * yesterday's time reads as 0, and 1 is saved with the current time.
     */
    public final void incrementLotteryCount() {
        saveLotteryCount(getLotteryCount() + 1);
    }

    public final void incrementWishLampCount() {
        saveWishLampCount(getWishLampCount() + 1);
    }

    public final void incrementAnswerCount() {
        saveAnswerCount(getAnswerCount() + 1);
    }

    public final void incrementFuliTicketCount() {
        saveFuliTicketCount(getFuliTicketCount() + 1);
    }

    /**
     * The flag counts as done only while its saved time is today; on the next day isStepGameDone
     * reads false again.
     */
    public final void markStepGameDone() {
        saveStepGameDone(true);
    }

    /**
     * The timestamp is written together with the count, so a saved value stays valid for the rest
     * of the current day.
     */
    private final void saveLotteryCount(int count) {
        preferences.putInt(lotteryCountKey, count);
        preferences.putLong(lotteryTimeKey, System.currentTimeMillis());
    }

    /**
     * The default 0L is the epoch, which is never today, so a key that was never written reads as
     * 0.
     */
    private final int getLotteryCount() {
        if (DateUtils.isToday(preferences.getLong(lotteryTimeKey, 0L))) {
            return preferences.getInt(lotteryCountKey, 0);
        }
        return 0;
    }

    private final void saveWishLampCount(int count) {
        preferences.putInt(wishLampCountKey, count);
        preferences.putLong(wishLampTimeKey, System.currentTimeMillis());
    }

    private final int getWishLampCount() {
        if (DateUtils.isToday(preferences.getLong(wishLampTimeKey, 0L))) {
            return preferences.getInt(wishLampCountKey, 0);
        }
        return 0;
    }

    private final void saveAnswerCount(int count) {
        preferences.putInt(answerCountKey, count);
        preferences.putLong(answerTimeKey, System.currentTimeMillis());
    }

    private final int getAnswerCount() {
        if (DateUtils.isToday(preferences.getLong(answerTimeKey, 0L))) {
            return preferences.getInt(answerCountKey, 0);
        }
        return 0;
    }

    private final void saveFuliTicketCount(int count) {
        preferences.putInt(fuliTicketCountKey, count);
        preferences.putLong(fuliTicketTimeKey, System.currentTimeMillis());
    }

    private final int getFuliTicketCount() {
        if (DateUtils.isToday(preferences.getLong(fuliTicketTimeKey, 0L))) {
            return preferences.getInt(fuliTicketCountKey, 0);
        }
        return 0;
    }

    private final void saveStepGameDone(boolean done) {
        preferences.putBoolean(stepGameDoneKey, done);
        preferences.putLong(stepGameTimeKey, System.currentTimeMillis());
    }

    /**
     * Returns false both when the flag was never set and when it was set on an earlier day.
     */
    private final boolean isStepGameDone() {
        if (DateUtils.isToday(preferences.getLong(stepGameTimeKey, 0L))) {
            return preferences.getBoolean(stepGameDoneKey, false);
        }
        return false;
    }

    /**
     * Sets the primary bubble status
     * @param status the bubble status to set
     */
    public final void setPrimaryBubble(MainBubbleStatus status) {
        primaryBubble = status;
    }

    /**
     * Gets the current primary bubble status
     * @return current primary bubble status, null if not set
     */
    public final MainBubbleStatus getPrimaryBubble() {
        return primaryBubble;
    }

    /**
     * Picks the next primary bubble based on current status and availability
     * @param current the current bubble status
     * @return the next bubble status
     */
    public final MainBubbleStatus pickPrimaryBubble(MainBubbleStatus current) {
        // The null check runs before the switch reads current.
        Preconditions2.checkParameterNotNull(current, StringDecryptor.decode(""));
        // Candidates follow the cycle RedPocket, Lottery, WishLamp, Answer, FuliTicket, Drink,
        // StepGame, starting after current, and only those still under today's cap are added.
        // RedPocket is appended last in every case, so the list is never empty and get(0) cannot
        // fail. Example: current Lottery, a wish lamp count of 3 today and an answer count of 1
        // give [Answer, ...], which returns Answer.
        switch (current) {
            // After Drink only StepGame can come before RedPocket. The capped activities wait
            // until RedPocket restarts the cycle.
            case Drink:
                List<MainBubbleStatus> list = new ArrayList();
                addStepGameIfAvailable(list);
                addRedPocket(list);
                return list.get(0);
            // RedPocket restarts the cycle, so this is the only case that can return Lottery.
            case RedPocket:
                List<MainBubbleStatus> list2 = new ArrayList();
                addLotteryIfAvailable(list2);
                addWishLampIfAvailable(list2);
                addAnswerIfAvailable(list2);
                addFuliTicketIfAvailable(list2);
                addDrinkIfAvailable(list2);
                addStepGameIfAvailable(list2);
                addRedPocket(list2);
                return list2.get(0);
            case Lottery:
                List<MainBubbleStatus> list3 = new ArrayList();
                addWishLampIfAvailable(list3);
                addAnswerIfAvailable(list3);
                addFuliTicketIfAvailable(list3);
                addDrinkIfAvailable(list3);
                addStepGameIfAvailable(list3);
                addRedPocket(list3);
                return list3.get(0);
            case WishLamp:
                List<MainBubbleStatus> list4 = new ArrayList();
                addAnswerIfAvailable(list4);
                addFuliTicketIfAvailable(list4);
                addDrinkIfAvailable(list4);
                addStepGameIfAvailable(list4);
                addRedPocket(list4);
                return list4.get(0);
            case Answer:
                List<MainBubbleStatus> list5 = new ArrayList();
                addFuliTicketIfAvailable(list5);
                addDrinkIfAvailable(list5);
                addStepGameIfAvailable(list5);
                addRedPocket(list5);
                return list5.get(0);
            case FuliTicket:
                List<MainBubbleStatus> list6 = new ArrayList();
                addDrinkIfAvailable(list6);
                addStepGameIfAvailable(list6);
                addRedPocket(list6);
                return list6.get(0);
            // StepGame is the last step before the cycle restarts, so this case always returns
            // RedPocket.
            case StepGame:
                List<MainBubbleStatus> list7 = new ArrayList();
                addRedPocket(list7);
                return list7.get(0);
            // Any status without its own case, including DailyShare, falls back to RedPocket.
            default:
                return MainBubbleStatus.RedPocket;
        }
    }

    /**
     * Sets the secondary bubble status
     * @param status the bubble status to set
     */
    public final void setSecondaryBubble(MainBubbleStatus status) {
        secondaryBubble = status;
    }

    /**
     * Gets the current secondary bubble status
     * @return current secondary bubble status, null if not set
     */
    public final MainBubbleStatus getSecondaryBubble() {
        return secondaryBubble;
    }

    /**
     * Picks the next secondary bubble based on current status
     * @param current the current bubble status
     * @return the next bubble status
     */
    public final MainBubbleStatus pickSecondaryBubble(MainBubbleStatus current) {
        // Follows the same cycle and the same daily caps as pickPrimaryBubble, with DailyShare in
        // place of RedPocket as the unconditional last entry. The two slots therefore share counts
        // but end on different bubbles.
        Preconditions2.checkParameterNotNull(current, StringDecryptor.decode(""));
        switch (current) {
            case Drink:
                List<MainBubbleStatus> list = new ArrayList();
                addStepGameIfAvailable(list);
                addDailyShare(list);
                return list.get(0);
            // DailyShare restarts the cycle, like the RedPocket case of the primary pick.
            case DailyShare:
                List<MainBubbleStatus> list2 = new ArrayList();
                addLotteryIfAvailable(list2);
                addWishLampIfAvailable(list2);
                addAnswerIfAvailable(list2);
                addFuliTicketIfAvailable(list2);
                addDrinkIfAvailable(list2);
                addStepGameIfAvailable(list2);
                addDailyShare(list2);
                return list2.get(0);
            case Lottery:
                List<MainBubbleStatus> list3 = new ArrayList();
                addWishLampIfAvailable(list3);
                addAnswerIfAvailable(list3);
                addFuliTicketIfAvailable(list3);
                addDrinkIfAvailable(list3);
                addStepGameIfAvailable(list3);
                addDailyShare(list3);
                return list3.get(0);
            case WishLamp:
                List<MainBubbleStatus> list4 = new ArrayList();
                addAnswerIfAvailable(list4);
                addFuliTicketIfAvailable(list4);
                addDrinkIfAvailable(list4);
                addStepGameIfAvailable(list4);
                addDailyShare(list4);
                return list4.get(0);
            case Answer:
                List<MainBubbleStatus> list5 = new ArrayList();
                addFuliTicketIfAvailable(list5);
                addDrinkIfAvailable(list5);
                addStepGameIfAvailable(list5);
                addDailyShare(list5);
                return list5.get(0);
            case FuliTicket:
                List<MainBubbleStatus> list6 = new ArrayList();
                addDrinkIfAvailable(list6);
                addStepGameIfAvailable(list6);
                addDailyShare(list6);
                return list6.get(0);
            case StepGame:
                List<MainBubbleStatus> list7 = new ArrayList();
                addDailyShare(list7);
                return list7.get(0);
            // Any status without its own case here, RedPocket included, returns DailyShare.
            default:
                return MainBubbleStatus.DailyShare;
        }
    }

    /**
     * Daily caps: lottery under 10, wish lamp under 3, answer under 5, ticket under 6. For
     * example, a lottery count of 9 still adds Lottery and a count of 10 does not.
     */
    private final void addLotteryIfAvailable(List<MainBubbleStatus> list) {
        if (getLotteryCount() < 10) {
            list.add(MainBubbleStatus.Lottery);
        }
    }

    private final void addWishLampIfAvailable(List<MainBubbleStatus> list) {
        if (getWishLampCount() < 3) {
            list.add(MainBubbleStatus.WishLamp);
        }
    }

    private final void addAnswerIfAvailable(List<MainBubbleStatus> list) {
        if (getAnswerCount() < 5) {
            list.add(MainBubbleStatus.Answer);
        }
    }

    /**
     * The drink count comes from DrinkWaterPrefs rather than from preferences. Drink is offered
     * while today's count there is under 8.
     */
    private final void addDrinkIfAvailable(List<MainBubbleStatus> list) {
        if (DrinkWaterPrefs.instance.getTodayCount() < 8) {
            list.add(MainBubbleStatus.Drink);
        }
    }

    private final void addFuliTicketIfAvailable(List<MainBubbleStatus> list) {
        if (getFuliTicketCount() < 6) {
            list.add(MainBubbleStatus.FuliTicket);
        }
    }

    /**
     * Offered until markStepGameDone has run on the current day.
     */
    private final void addStepGameIfAvailable(List<MainBubbleStatus> list) {
        if (!isStepGameDone()) {
            list.add(MainBubbleStatus.StepGame);
        }
    }

    /**
     * Unconditional; every case adds it last so it serves as the fallback entry.
     */
    private final void addRedPocket(List<MainBubbleStatus> list) {
        list.add(MainBubbleStatus.RedPocket);
    }

    private final void addDailyShare(List<MainBubbleStatus> list) {
        list.add(MainBubbleStatus.DailyShare);
    }
}
