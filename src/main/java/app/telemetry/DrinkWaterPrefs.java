/*
 * Keeps the reminder settings and the daily drink count in one named MmkvStorage behind a
 * singleton. Getters supply defaults when nothing is stored: 9:00 start, 19:00 end, a 2-hour
 * interval, sound on and reminders off. Today's count is derived from the stored count and last
 * drink time, so it drops to 0 on a new day without any reset call. recordDrink updates both
 * values, then refreshes the notification and posts an event. remindIfNeeded combines the enabled
 * flag, the time range and the interval slots to decide whether to show the notification, and
 * getCupAmount and getCupMessage turn counts into a reward value and a text.
 */
package app.telemetry;

import android.content.Context;

import com.daltedex.business.bbase;
import com.norbefen.money.cn.R;
import com.norbefen.money.cn.coin.bean.DrinkWaterConfig;
import com.norbefen.money.cn.coin.bean.RewardCoinConfig;
import com.norbefen.money.cn.common.event.MessageEvent;

import java.util.Calendar;

public final class DrinkWaterPrefs {
    /**
     * Constant false; getDebugFlag only returns it.
     */
    private final static boolean debugFlag = false;
    /**
     * Keys under which the values are stored in prefs.
     */
    private final static String startHourKey = StringDecryptor.decode("");
    private final static String startMinuteKey = StringDecryptor.decode("");
    private final static String endHourKey = StringDecryptor.decode("");
    private final static String endMinuteKey = StringDecryptor.decode("");
    private final static String drinkCountKey = StringDecryptor.decode("");
    private final static String lastDrinkKey = StringDecryptor.decode("");
    private final static String nextRemindKey = StringDecryptor.decode("");
    private final static String soundKey = StringDecryptor.decode("");
    private final static String intervalKey = StringDecryptor.decode("");
    private final static String remindEnabledKey = StringDecryptor.decode("");

    /**
     * The single shared instance; the private constructor prevents others.
     */
    public static final DrinkWaterPrefs instance = new DrinkWaterPrefs();
    /**
     * One named storage shared by every accessor, created when the class is initialised.
     */
    private final static MmkvStorage prefs = MmkvStorage.COMPANION.getNamed(StringDecryptor.decode(""));

    private DrinkWaterPrefs() {
    }

    public final boolean getDebugFlag() {
        return debugFlag;
    }

    public final void setRemindEnabled(boolean enabled) {
        prefs.putBoolean(remindEnabledKey, enabled);
    }

    public final boolean isRemindEnabled() {
        // Reminders are off until setRemindEnabled(true) is called.
        return prefs.getBoolean(remindEnabledKey, false);
    }

    // 开始时间
    public final void setStartHour(int hour) {
        prefs.putInt(StringDecryptor.decode(""), hour);
    }

    public final int getStartHour() {
        // With nothing stored, the window starts at hour 9, minute 0.
        return prefs.getInt(StringDecryptor.decode(""), 9);
    }

    public final void setStartMinute(int minute) {
        prefs.putInt(StringDecryptor.decode(""), minute);
    }

    public final int getStartMinute() {
        return prefs.getInt(StringDecryptor.decode(""), 0);
    }

    //结束时间
    public final void setEndHour(int hour) {
        prefs.putInt(StringDecryptor.decode(""), hour);
    }

    public final int getEndHour() {
        // With nothing stored, the window ends at hour 19, minute 0.
        return prefs.getInt(StringDecryptor.decode(""), 19);
    }

    public final void setEndMinute(int minute) {
        prefs.putInt(StringDecryptor.decode(""), minute);
    }

    public final int getEndMinute() {
        return prefs.getInt(StringDecryptor.decode(""), 0);
    }

    // 间隔时间
    public final void setIntervalMillis(long ms) {
        prefs.putLong(StringDecryptor.decode(""), ms);
    }

    public final long getIntervalMillis() {
        // 2 * 60 * 60 * 1000 = 7,200,000 ms when nothing is stored.
        return prefs.getLong(StringDecryptor.decode(""), 2 * 60 * 60 * 1000L); // 默认2小时
    }

    // 次数
    public final void setDrinkCount(int count) {
        prefs.putInt(drinkCountKey, count);
    }

    public final int getDrinkCount() {
        // Raw stored value, which is not cleared at midnight; getTodayCount is the day-aware read.
        return this.prefs.getInt(drinkCountKey, 0);
    }

    // 最后一次喝水时间
    public final void setLastDrinkTime(long time) {
        prefs.putLong(lastDrinkKey, time);
    }

    public final long getLastDrinkTime() {
        // 0 when no drink has been recorded.
        return this.prefs.getLong(lastDrinkKey, 0L);
    }

    // 下一次提醒时间
    public final void setNextRemindTime(long time) {
        this.prefs.putLong(nextRemindKey, time);
    }

    public final long getNextRemindTime() {
        return this.prefs.getLong(nextRemindKey, 0L);
    }

    // 声音
    public final void setSoundEnabled(boolean enabled) {
        this.prefs.putBoolean(soundKey, enabled);
    }

    public final boolean isSoundEnabled() {
        // Sound defaults to on.
        return this.prefs.getBoolean(soundKey, true);
    }

    /**
     * 获取今天喝水次数，间接获取次数但不能直接更改
     */
    public final int getTodayCount() {
        // Example: stored count 5 with a last drink yesterday gives 0; the same count with a last
        // drink today gives 5.
        return DateUtil.INSTANCE.isToday(getLastDrinkTime()) ? this.getDrinkCount() : 0;
    }

    /**
     * 触发添加次数的操作
     */
    public final void recordDrink() {
        // Order matters: the new count is computed from the old last-drink time before it is
        // overwritten, so the first drink of a new day stores 1, not the previous day's count plus
        // one.
        this.setDrinkCount(this.getTodayCount() + 1);
        this.setLastDrinkTime(System.currentTimeMillis());
        // The notification refresh and the WATER_AMOUNT_CHANGE event come after both values are
        // stored, so anything reacting to them reads the new count.
        ActivityUtils.refreshNotification(bbase.cbd());
        RxEventBus.INSTANCE.post(MessageEvent.WATER_AMOUNT_CHANGE);
    }

    /**
     * Shows the notification only if reminders are enabled, now falls inside the configured range,
     * and the current minute is a reminder slot. Each time check that fails logs a message and
     * returns.
     */
    public final void remindIfNeeded(Context context) {
        Preconditions2.checkNotNullParameter(context, StringDecryptor.decode(""));
        if (!isRemindEnabled()) return;
        long now = System.currentTimeMillis();
        // The range bounds are the stored start and end hour and minute; the remaining arguments
        // are passed as given.
        boolean inTimeRange = DateUtils3.isInTimeRange(DateUtils3.instance, now, getStartHour(), getStartMinute(), getEndHour(), getEndMinute(), false, 32, null);
        if (!inTimeRange) {
            Logger8.log(StringDecryptor.decode(""), new Object[0]);
            return;
        }

        // isInActiveWindow matches on hour and minute, so a slot is caught only if this runs
        // during that exact minute.
        if (!isInActiveWindow()) {
            Logger8.log(StringDecryptor.decode(""), new Object[0]);
            return;
        }

        NotificationHelper.instance.showStepNotification(context);
    }

    /**
     * 根据今天喝水次数获取对应的奖励配置值，次数超出配置返回-1，没有配置返回-2
     */
    public final int getCupAmount() {
        // Uses today's count as the index into the reward list, giving the reward for the next
        // drink. Example: rewards [10, 20, 30] with count 1 gives 20, and count 3 gives -1. If
        // there is no reward config or no drink-water part, the result is -2.
        RewardCoinConfig config = CoinManager.Companion.getInstance().getRewardConfig();
        DrinkWaterConfig drinkWaterConfig = config != null ? config.getDrinkWater() : null;
        if (drinkWaterConfig != null) {
            int count = this.getTodayCount();
            return (drinkWaterConfig.getRewardCoins().size() <= count || count < 0) ? -1 : drinkWaterConfig.getRewardCoins().get(count);
        } else {
            return -2;
        }
    }

    /**
     * 在开始到结束的时间段内是否到了提醒点
     */
    private boolean isInActiveWindow() {
        // Builds today's start and end times from the stored settings, with seconds and
        // milliseconds zeroed. It then steps from the start by the interval while not past the
        // end. Example: 9:00 to 19:00 every 2 hours gives slots 9:00, 11:00, 13:00, 15:00, 17:00
        // and 19:00, so the result is true at 13:00 and false at 13:01.
        long intervalMillis = getIntervalMillis();

        Calendar startTime = Calendar.getInstance();
        startTime.setTimeInMillis(System.currentTimeMillis());
        startTime.set(Calendar.HOUR_OF_DAY, DrinkWaterPrefs.instance.getStartHour());
        startTime.set(Calendar.MINUTE, DrinkWaterPrefs.instance.getStartMinute());
        startTime.set(Calendar.SECOND, 0);
        startTime.set(Calendar.MILLISECOND, 0);

        Calendar endTime = Calendar.getInstance();
        endTime.setTimeInMillis(System.currentTimeMillis());
        endTime.set(Calendar.HOUR_OF_DAY, DrinkWaterPrefs.instance.getEndHour());
        endTime.set(Calendar.MINUTE, DrinkWaterPrefs.instance.getEndMinute());
        endTime.set(Calendar.SECOND, 0);
        endTime.set(Calendar.MILLISECOND, 0);

        Calendar now = Calendar.getInstance();
        now.setTimeInMillis(System.currentTimeMillis());
        int currentHour = now.get(Calendar.HOUR_OF_DAY);
        int currentMinute = now.get(Calendar.MINUTE);

        Calendar current = startTime;
        // If the end is earlier than the start, the loop body does not run and the result is
        // false.
        while (current.compareTo(endTime) <= 0) {
            int curHour = current.get(Calendar.HOUR_OF_DAY);
            int curMinute = current.get(Calendar.MINUTE);
            // Only hour and minute are compared, so a match lasts the whole minute of a slot,
            // whatever the seconds.
            if (currentHour == curHour && currentMinute == curMinute) {
                return true;
            }
            Calendar next = Calendar.getInstance();
            Preconditions2.checkNotNull(current, StringDecryptor.decode(""));
            // Each step creates a new Calendar at the current slot's time plus the interval, so
            // the start Calendar is not changed.
            next.setTimeInMillis(current.getTimeInMillis() + intervalMillis);
            current = next;
        }

        return false;
    }

    /**
     * 根据喝水次数展示相应文案
     */
    public final String getCupMessage(int amount) {
        String message;
        // Thresholds: up to 3 (including zero and negatives) gives dw_not_enough, 4 to 6 gives
        // dw_less, and 7 or more gives dw_enough. Example: an amount of 5 gives dw_less.
        if (amount <= 3) {
            Context context = bbase.cbd();
            message = context.getString(R.string.dw_not_enough);
            Preconditions2.checkNotNull(message, StringDecryptor.decode(""));
        } else if (amount <= 6) {
            Context context = bbase.cbd();
            message = context.getString(R.string.dw_less);
            Preconditions2.checkNotNull(message, StringDecryptor.decode(""));
        } else if (amount <= 10) {
            Context context = bbase.cbd();
            message = context.getString(R.string.dw_enough);
            Preconditions2.checkNotNull(message, StringDecryptor.decode(""));
        } else {
            Context context = bbase.cbd();
            message = context.getString(R.string.dw_enough);
            Preconditions2.checkNotNull(message, StringDecryptor.decode(""));
        }
        return message;
    }
}
