/*
 * Holds task-center state in two tiers: values persisted in one named store from MmkvStorage,
 * under key strings set in the static initializer, and static in-memory fields that last only for
 * the process. For each task type key it maps a GetTaskDailyDivItem to a title, lock-screen title,
 * icon, reward label and styled description, and it pairs prize lists into two-column entries.
 * refreshExtraPrize works with ExtraPrizeCallback: it starts the request, the callback writes the
 * timestamp, flags and prize info back here, and that timestamp then decides whether later calls
 * reuse the cached info.
 */
package app.telemetry;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function0;
import io.reactivex.functions.Consumer;
import kotlin.collections.CollectionsKt;

import android.graphics.Color;
import android.os.Parcelable;
import android.text.SpannableStringBuilder;
import android.text.SpannedString;
import android.text.format.DateUtils;
import android.text.style.ForegroundColorSpan;

import com.norbefen.money.cn.R;
import com.norbefen.money.cn.common.event.MessageEvent;
import com.norbefen.money.cn.fragtask.api.bean.ExtraPrizeInfo;
import com.norbefen.money.cn.fragtask.api.bean.GetTaskDailyDivInfoResp;
import com.norbefen.money.cn.fragtask.api.bean.GetTaskDailyDivItem;
import com.norbefen.money.cn.fragtask.api.bean.MyPrize;
import com.norbefen.money.cn.fragtask.api.bean.PrizeEntry;
import com.norbefen.money.cn.network.ApiException;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.ArrayList;
import java.util.List;

public final class TaskCenterCache {
    /**
     * All persisted values in this class go through this one store, opened in the static
     * initializer.
     */
    @NotNull
    private static final MmkvStorage cache;
    @NotNull
    public static final TaskCenterCache INSTANCE;

    /**
     * Type constants compared with getTaskKey(); each switch case label must equal the hashCode of
     * the constant it checks, or that branch is never reached.
     */
    @NotNull
    public static final String typeCollectCoin = StringDecryptor.decode("");
    @NotNull
    public static final String typeDailyFree = StringDecryptor.decode("");
    @NotNull
    public static final String typeWatchAd = StringDecryptor.decode("");
    @NotNull
    public static final String typeStepSignin = StringDecryptor.decode("");
    @NotNull
    public static final String typeWelfareTicket = StringDecryptor.decode("");
    @NotNull
    public static final String typeWish = StringDecryptor.decode("");
    @NotNull
    public static final String typeGiftRain = StringDecryptor.decode("");
    @NotNull
    public static final String typeDrinkWater = StringDecryptor.decode("");
    @NotNull
    public static final String typeLottery = StringDecryptor.decode("");
    @NotNull
    public static final String typeStepLadder = StringDecryptor.decode("");

    @NotNull
    private static final String cacheKeyRoot = StringDecryptor.decode("");
    /**
     * Keys for the persisted daily task response, the loaded flag that each save clears, and the
     * time of the last save.
     */
    @NotNull
    private static final String taskInfoKey;
    @NotNull
    private static final String infoLoadedKey;
    @NotNull
    private static final String infoFetchTimeKey;

    @NotNull
    private static final String statusKey;
    /**
     * Prefixes joined to a caller-supplied key, so each distinct key gets its own stored integer.
     */
    @NotNull
    private static final String countKeyPrefix;
    @NotNull
    private static final String valueKeyPrefix;
    @NotNull
    private static final String thirdIntKey;
    @NotNull
    private static final String secondIntKey;
    @NotNull
    public static final String lockscreenKey;
    @NotNull
    public static final String ticketKey;
    @NotNull
    private static String timestampKey;
    @NotNull
    private static String enabledKey;
    @NotNull
    private static String dismissedKey;
    @NotNull
    private static String intKey;
    @NotNull
    private static String stampKey;
    @NotNull
    private static String storedText;

    @NotNull
    private static String fragRecordKey;
    @NotNull
    private static String lastAwardKey;
    @NotNull
    private static String prizeKey;
    @NotNull
    private static String signKey;
    @NotNull
    private static String rewardKey;
    /**
     * Prefix for the per-task counters read by getTaskCounter and bumped by incrementTaskCounter.
     */
    @NotNull
    private static String taskCounterPrefix;
    /**
     * These fields are in memory only, unlike the store-backed values, so they reset on process
     * restart; a null extraPrizeInfo is one of the conditions that makes refreshExtraPrize fetch
     * again.
     */
    private static ExtraPrizeInfo extraPrizeInfo;
    private static long extraFetchTime;
    private static boolean canRedeem;
    private static boolean readyFlag;
    private static boolean showBadge;

    private static boolean pendingAward;

    /**
     * Six entries assigned once in the static initializer and returned as-is by getStepTypes.
     */
    @NotNull
    private static final String[] stepTypes;
    private TaskCenterCache() {
    }

    @NotNull
    public final List<PrizeEntry> groupPrizes(@NotNull List<MyPrize> prizes) {
        ArrayList<PrizeEntry> listResult = new ArrayList<>();
        PrizeEntry item = null;
        int index = 0;
        for (Object item1 : prizes) {
            // Guards against the int counter wrapping around, throwing instead of continuing with
            // a negative index.
            if (index++ < 0) {
                CollectionsKt.throwIndexOverflow();
            }
            MyPrize inner = (MyPrize) item1;
            if (index % 2 == 1) {
                PrizeEntry prizeEntry = new PrizeEntry(inner, null);
                listResult.add(prizeEntry);
                item = prizeEntry;
            } else if (item != null) {
                item.setRightPrize(inner);
            }
        }
        return listResult;
    }

    public final void setStoredText(@NotNull String newValue) {
        TaskCenterCache.cache.putString(storedText, newValue);
    }

    @NotNull
    public final String getStoredText() {
        // Falls back to an empty string when the store yields null, so callers always get a
        // non-null value.
        String value = TaskCenterCache.cache.getString(storedText, "");
        return value == null ? "" : value;
    }

    public final void setCountFor(@NotNull String key, int newValue) {
        // The stored key is the prefix plus the given key, e.g. key "a" lives under countKeyPrefix
        // + "a"; a key never written reads back as 0.
        TaskCenterCache.cache.putInt(countKeyPrefix + key, newValue);
    }

    public final int getCountFor(@NotNull String key) {
        return TaskCenterCache.cache.getInt(countKeyPrefix + key, 0);
    }

    public final void setValueFor(@NotNull String key, int newValue) {
        // Uses its own prefix, so the same caller key holds separate values here and in
        // setCountFor.
        TaskCenterCache.cache.putInt(valueKeyPrefix + key, newValue);
    }

    public final int getValueFor(@NotNull String key) {
        return TaskCenterCache.cache.getInt(valueKeyPrefix + key, 0);
    }

    public final boolean getPendingAward() {
        // In memory only; lost on process restart, unlike the store-backed counters.
        return pendingAward;
    }

    public final void setPendingAward(boolean flag) {
        pendingAward = flag;
    }

    /**
     * Called when a task API request fails; any positive API error code
     * triggers a refresh of the task page.
     */
    public final void onRequestError(@Nullable Throwable err) {
        // A null or non-ApiException error yields code 0, and zero or negative codes post nothing.
        int code = err instanceof ApiException ? ((ApiException) err).getErrorCode() : 0;
        if (code > 0) {
            RxEventBus.INSTANCE.post(MessageEvent.REFRESH_FRAG_TASK_PAGE);
        }
    }

    public final int getTaskCounter(@NotNull String taskKey) {
        return TaskCenterCache.cache.getInt(taskCounterPrefix + taskKey, 0);
    }

    public final void incrementTaskCounter(@NotNull String taskKey) {
        // Read then write: an unset counter reads as 0, so the first call stores 1 and the third
        // stores 3.
        int current = TaskCenterCache.cache.getInt(taskCounterPrefix + taskKey, 0);
        TaskCenterCache.cache.putInt(taskCounterPrefix + taskKey, current + 1);
    }

    @Nullable
    public final String getTaskTitle(@NotNull GetTaskDailyDivItem item) {
        // Returns null for any key that matches none of the type constants, including one whose
        // hash matches a case label but whose equals check fails.
        String key = item.getTaskKey();
        // The type keys are decoded at runtime, so the switch goes over their hash codes.
        switch (key.hashCode()) {
            case -1453871585:
                if (key.equals(typeWelfareTicket)) {
                    return UiHelper.getStringOrNull(R.string.frag_task_title_welfare_ticket, new Object[]{});
                }
                break;
            case -1381757067:
                if (key.equals(typeGiftRain)) {
                    return UiHelper.getStringOrNull(R.string.frag_task_title_gift_rain, new Object[]{});
                }
                break;
            case -456639243:
                if (key.equals(typeStepLadder)) {
                    // The step-ladder title is built in code from the formatted progress target
                    // and a fixed suffix rather than from a string resource.
                    return (new StringBuilder().append(UiHelper.formatFloat(item.getProgress().getTarget())).append(StringDecryptor.decode("")).toString());
                }
                break;
            case -248747915:
                if (key.equals(typeStepSignin)) {
                    return UiHelper.getStringOrNull(R.string.frag_task_title_step_signin, new Object[]{});
                }
                break;
            case 3649703:
                if (key.equals(typeWish)) {
                    return UiHelper.getStringOrNull(R.string.frag_task_wish_title, new Object[]{});
                }
                break;
            case 354670409:
                if (key.equals(typeLottery)) {
                    return UiHelper.getStringOrNull(R.string.frag_task_title_lottery, new Object[]{});
                }
                break;
            case 545146259:
                if (key.equals(typeWatchAd)) {
                    return UiHelper.getStringOrNull(R.string.frag_task_title_watch_ad, new Object[]{});
                }
                break;
            case 771468724:
                if (key.equals(typeDrinkWater)) {
                    // The drink-water and collect-coin titles pass the progress target as the
                    // format argument of their resource strings.
                    return UiHelper.getStringOrNull(R.string.frag_task_title_drink_water, new Object[]{NumberFormatter.instance.formatFloat(item.getProgress().getTarget())});
                }
                break;
            case 1526716626:
                if (key.equals(typeDailyFree)) {
                    return UiHelper.getStringOrNull(R.string.frag_task_title_daily_free, new Object[]{});
                }
                break;
            case 1626484870:
                if (key.equals(typeCollectCoin)) {
                    return UiHelper.getStringOrNull(R.string.frag_task_title_collect_coin, new Object[]{NumberFormatter.instance.formatFloat(item.getProgress().getTarget())});
                }
                break;
            default:
                break;
        }
        return null;
    }

    @NotNull
    public final String[] getStepTypes() {
        return stepTypes;
    }

    @Nullable
    public final String getLockscreenTitle(@NotNull GetTaskDailyDivItem item) {
        String key = item.getTaskKey();
        switch (key.hashCode()) {
            case -1453871585:
                if (key.equals(typeWelfareTicket)) {
                    return UiHelper.getStringOrNull(R.string.frag_task_lockscreen_fuli_ticket_task, new Object[]{});
                }
                break;
            case -1381757067:
                if (key.equals(typeGiftRain)) {
                    return UiHelper.getStringOrNull(R.string.frag_task_lockscreen_gift_rain_task, new Object[]{});
                }
                break;
            case -248747915:
                if (key.equals(typeStepSignin)) {
                    return UiHelper.getStringOrNull(R.string.frag_task_lockscreen_punch_task, new Object[]{});
                }
                break;
            case 3649703:
                if (key.equals(typeWish)) {
                    return UiHelper.getStringOrNull(R.string.frag_task_lockscreen_wish_task, new Object[]{});
                }
                break;
            case 545146259:
                if (key.equals(typeWatchAd)) {
                    return UiHelper.getStringOrNull(R.string.frag_task_lockscreen_video_task, new Object[]{});
                }
                break;
            case 771468724:
                if (key.equals(typeDrinkWater)) {
                    return UiHelper.getStringOrNull(R.string.frag_task_lockscreen_drink_task, new Object[]{});
                }
                break;
            default:
                break;
        }
        return null;
    }

    @Nullable
    public final Integer getTaskIconRes(@NotNull String key) {
        switch (key.hashCode()) {
            case -1453871585:
                if (key.equals(typeWelfareTicket)) {
                    return R.drawable.frag_task_icon_ticket;
                }
                break;
            case -1381757067:
                if (key.equals(typeGiftRain)) {
                    return R.drawable.frag_task_icon_gift_rain;
                }
                break;
            case -456639243:
                if (key.equals(typeStepLadder)) {
                    return R.drawable.frag_task_icon_step_ladder;
                }
                break;
            case -248747915:
                if (key.equals(typeStepSignin)) {
                    return R.drawable.frag_task_icon_step_punch;
                }
                break;
            case 3649703:
                if (key.equals(typeWish)) {
                    return R.drawable.frag_task_icon_wishlamp;
                }
                break;
            case 354670409:
                if (key.equals(typeLottery)) {
                    return R.drawable.frag_task_icon_lottery;
                }
                break;
            case 545146259:
                if (key.equals(typeWatchAd)) {
                    return R.drawable.frag_task_icon_look_video;
                }
                break;
            case 771468724:
                if (key.equals(typeDrinkWater)) {
                    return R.drawable.frag_task_icon_drink_water;
                }
                break;
            case 1526716626:
                if (key.equals(typeDailyFree)) {
                    return R.drawable.frag_task_icon_free_get_frag;
                }
                break;
            case 1626484870:
                if (key.equals(typeCollectCoin)) {
                    return R.drawable.frag_task_icon_new_user_coin;
                }
                break;
            default:
                break;
        }
        return null;
    }

    @Nullable
    public final CharSequence getTaskDescription(@NotNull GetTaskDailyDivItem task) {
        // A collect-coin task with max 0 gets its own finish text; the next test excludes max 0,
        // so other types with max 0 go on to their per-type text.
        if (Intrinsics.areEqual(task.getTaskKey(), typeCollectCoin) && task.getMaxAwardTimes() == 0) {
            return UiHelper.getStringOrNull(R.string.frag_task_collect_coin_des_finish,new Object[]{});
        } else if ((task.isFullyAwarded()) && task.getMaxAwardTimes() != 0) {
            return UiHelper.getStringOrNull(R.string.frag_task_awarded_des, new Object[]{});
        } else {
            String key = task.getTaskKey();
            switch (key.hashCode()) {
                case -1453871585:
                    if (key.equals(typeWelfareTicket)) {
                        SpannableStringBuilder sp2 = new SpannableStringBuilder();
                        // Remaining amount; e.g. target 10 and current 4 give 6, shown in colour
                        // between the two welfare-ticket texts, then the reward amount and the
                        // ending text.
                        float f = task.getProgress().getTarget() - task.getProgress().getCurrent();

                        if (f <= 0) {
                            sp2.append(UiHelper.getStringOrNull(R.string.frag_task_des_done, new Object[]{}));
                        } else {
                            sp2.append(UiHelper.getStringOrNull(R.string.frag_task_des_welfare_ticket1, new Object[]{}));
                            int color = Color.parseColor(StringDecryptor.decode(""));
                            ForegroundColorSpan span = new ForegroundColorSpan(color);
                            // start is taken before the number is appended, so the colour span
                            // covers exactly the number's characters.
                            int start = sp2.length();
                            sp2.append(NumberFormatter.instance.formatFloat(f));
                            sp2.setSpan(span, start, sp2.length(), 17);

                            sp2.append(UiHelper.getStringOrNull(R.string.frag_task_des_welfare_ticket2, new Object[]{}));

                            sp2.append(NumberFormatter.instance.formatFloat(task.getFragmentAmount()));

                            sp2.append(UiHelper.getStringOrNull(R.string.frag_task_des_step_signin3, new Object[]{}));

                        }
                        return new SpannedString(sp2);
                    }
                    return null;
                case -1381757067:
                    if (key.equals(typeGiftRain)) {

                        SpannableStringBuilder sp2 = new SpannableStringBuilder();
                        // Same remaining-amount layout as the welfare ticket, but without a reward
                        // amount.
                        float f = task.getProgress().getTarget() - task.getProgress().getCurrent();

                        if (f <= 0) {
                            sp2.append(UiHelper.getStringOrNull(R.string.frag_task_des_done, new Object[]{}));
                        } else {
                            sp2.append(UiHelper.getStringOrNull(R.string.frag_task_des_gift_rain1, new Object[]{}));
                            int color = Color.parseColor(StringDecryptor.decode(""));
                            ForegroundColorSpan span = new ForegroundColorSpan(color);
                            int start = sp2.length();
                            sp2.append(NumberFormatter.instance.formatFloat(f));
                            sp2.setSpan(span, start, sp2.length(), 17);

                            sp2.append(UiHelper.getStringOrNull(R.string.frag_task_des_gift_rain2, new Object[]{}));
                        }
                        return new SpannedString(sp2);
                    }
                    return null;
                case -456639243:
                    if (key.equals(typeStepLadder)) {
                        float f = task.getProgress().getTarget() - task.getProgress().getCurrent();

                        // Returns a plain string, not a styled one: a fixed text when finished,
                        // otherwise the remaining amount between a fixed prefix and suffix.
                        return f <= 0 ? StringDecryptor.decode("") : (StringDecryptor.decode("") + UiHelper.formatFloat(f) + StringDecryptor.decode(""));
                    }
                    return null;
                case -248747915:
                    if (key.equals(typeStepSignin)) {
                        // Shows the full target, not the remaining amount, and has no finished
                        // branch, so it reads the same at any progress.
                        SpannableStringBuilder sp1 = new SpannableStringBuilder();
                        sp1.append(UiHelper.getStringOrNull(R.string.frag_task_des_step_signin1, new Object[]{}));
                        int color = Color.parseColor(StringDecryptor.decode(""));
                        ForegroundColorSpan span = new ForegroundColorSpan(color);
                        int start = sp1.length();

                        sp1.append(NumberFormatter.instance.formatFloat(task.getProgress().getTarget()));
                        sp1.setSpan(span, start, sp1.length(), 17);
                        sp1.append(UiHelper.getStringOrNull(R.string.frag_task_des_step_signin2, new Object[]{}));
                        sp1.append(NumberFormatter.instance.formatFloat(task.getFragmentAmount()));
                        sp1.append(UiHelper.getStringOrNull(R.string.frag_task_des_step_signin3, new Object[]{}));

                        return new SpannedString(sp1);
                    }
                    return null;
                case 3649703:
                    if (key.equals(typeWish)) {
                        float f = task.getProgress().getTarget() - task.getProgress().getCurrent();
                        // Unlike the other types, a finished wish shows the awarded text rather
                        // than the done text.
                        if (f <= 0) {
                            return UiHelper.getStringOrNull(R.string.frag_task_awarded_des, new Object[]{});
                        }
                        SpannableStringBuilder sp = new SpannableStringBuilder();
                        sp.append(UiHelper.getStringOrNull(R.string.frag_task_sub_title_wish,new Object[]{}));
                        int color = Color.parseColor(StringDecryptor.decode(""));
                        ForegroundColorSpan span = new ForegroundColorSpan(color);
                        int start = sp.length();
                        sp.append(NumberFormatter.instance.formatFloat(f));
                        sp.setSpan(span, start, sp.length(), 17);
                        sp.append(UiHelper.getStringOrNull(R.string.frag_task_sub_title_wish2,new Object[]{}));
                        return new SpannedString(sp);
                    }
                    return null;
                case 354670409:
                    if (key.equals(typeLottery)) {
                        // Lottery gets a fixed description whatever its progress.
                        return UiHelper.getStringOrNull(R.string.frag_task_des_lottery,new Object[]{});
                    }
                    return null;
                case 545146259:
                    if (key.equals(typeWatchAd)) {
                        break;
                    }
                    return null;
                case 771468724:
                    if (key.equals(typeDrinkWater)) {
                        float f = task.getProgress().getTarget() - task.getProgress().getCurrent();
                        // The remaining amount is the format argument; e.g. target 8 and current 3
                        // give 5.
                        return f <= 0 ? UiHelper.getStringOrNull(R.string.frag_task_des_done,new Object[]{}) : UiHelper.getStringOrNull(R.string.drink_frag_task_sub, new Object[]{NumberFormatter.instance.formatFloat(f)});
                    }
                    return null;
                case 1526716626:
                    if (key.equals(typeDailyFree)) {
                        break;
                    }
                    return null;
                case 1626484870:
                    if (key.equals(typeCollectCoin)) {
                        float f = task.getProgress().getTarget() - task.getProgress().getCurrent();

                        // The resource string takes two arguments: the remaining amount first,
                        // then the reward amount.
                        return f <= 0 ? UiHelper.getStringOrNull(R.string.frag_task_des_done, new Object[]{}) : UiHelper.getStringOrNull(R.string.frag_task_des_collect_coin, NumberFormatter.instance.formatFloat(f), NumberFormatter.instance.formatFloat(task.getFragmentAmount()));
                    }
                    return null;
                default:
                    return null;
            }
            // Watch-ad and daily-free tasks share the remaining-times description.
            SpannableStringBuilder sp = new SpannableStringBuilder();
            sp.append(UiHelper.getStringOrNull(R.string.frag_task_des_daily_free, new Object[]{}));
            int color = Color.parseColor(StringDecryptor.decode(""));
            ForegroundColorSpan span = new ForegroundColorSpan(color);
            int start = sp.length();
            // Remaining times is max minus used; e.g. max 5 and used 2 show 3. It is an int, so it
            // is not passed through the float formatter.
            sp.append(String.valueOf(task.getMaxAwardTimes() - task.getAwardTimes()));
            sp.setSpan(span, start, sp.length(), 17);
            sp.append(UiHelper.getStringOrNull(R.string.frag_task_des_daily_free_end, new Object[]{}));
            return new SpannedString(sp);
        }
    }

    @Nullable
    public final String getTaskReward(@NotNull GetTaskDailyDivItem item) {
        String key = item.getTaskKey();
        switch (key.hashCode()) {
            case -1453871585:
                if (key.equals(typeWelfareTicket)) {
                    return "+" + NumberFormatter.instance.formatFloat(item.getFragmentAmount());
                }
                break;
            case -1381757067:
                if (key.equals(typeGiftRain)) {
                    return "+" + NumberFormatter.instance.formatFloat(item.getFragmentAmount());
                }
                break;
            case -456639243:
                if (key.equals(typeStepLadder)) {
                    return "+" + NumberFormatter.instance.formatFloat(item.getFragmentAmount());
                }
                break;
            case -248747915:
                if (key.equals(typeStepSignin)) {
                    return "+" + NumberFormatter.instance.formatFloat(item.getFragmentAmount());
                }
                break;
            case 3649703:
                if (key.equals(typeWish)) {
                    return "+" + NumberFormatter.instance.formatFloat(item.getFragmentAmount());
                }
                break;
            case 354670409:
                if (key.equals(typeLottery)) {
                    return StringDecryptor.decode("");
                }
                break;
            case 545146259:
                if (key.equals(typeWatchAd)) {
                    return "+" + NumberFormatter.instance.formatFloat(item.getFragmentAmount());
                }
                break;
            case 771468724:
                if (key.equals(typeDrinkWater)) {
                    return "+" + NumberFormatter.instance.formatFloat(item.getFragmentAmount());
                }
                break;
            case 1526716626:
                if (key.equals(typeDailyFree)) {
                    return "+" + NumberFormatter.instance.formatFloat(item.getFragmentAmount());
                }
                break;
            case 1626484870:
                if (key.equals(typeCollectCoin)) {
                    return "+" + NumberFormatter.instance.formatFloat(item.getFragmentAmount());
                }
                break;
            default:
                break;
        }
        return null;
    }

    public final void setTimestamp(long value) {
        // Written by ExtraPrizeCallback after each successful extra-prize fetch; an unset value
        // reads as 0, which is never today, so the first refreshExtraPrize call always fetches.
        TaskCenterCache.cache.putLong(timestampKey, value);
    }

    public final long getTimestamp() {
        return TaskCenterCache.cache.getLong(timestampKey, 0L);
    }

    public final void setEnabled(boolean flag) {
        // ExtraPrizeCallback stores the response's finished flag here; reads default to false.
        TaskCenterCache.cache.putBoolean(enabledKey, flag);
    }

    public final boolean isEnabled() {
        return TaskCenterCache.cache.getBoolean(enabledKey, false);
    }

    public final void setDismissed(boolean flag) {
        // Persisted boolean that reads false until first written.
        TaskCenterCache.cache.putBoolean(dismissedKey, flag);
    }

    public final boolean isDismissed() {
        return TaskCenterCache.cache.getBoolean(dismissedKey, false);
    }

    public final void setIntValue(int newValue) {
        // One of three independent persisted ints, each reading 0 until written.
        TaskCenterCache.cache.putInt(intKey, newValue);
    }

    public final int getIntValue() {
        return TaskCenterCache.cache.getInt(intKey, 0);
    }

    public final void setSecondIntValue(int newValue) {
        TaskCenterCache.cache.putInt(secondIntKey, newValue);
    }

    public final int getSecondIntValue() {
        return TaskCenterCache.cache.getInt(secondIntKey, 0);
    }

    public final void setThirdIntValue(int newValue) {
        TaskCenterCache.cache.putInt(thirdIntKey, newValue);
    }

    public final int getThirdIntValue() {
        return TaskCenterCache.cache.getInt(thirdIntKey, 0);
    }

    public final void setStamp(long value) {
        // Persisted long that reads 0 until written; it is separate from the timestamp that
        // refreshExtraPrize checks.
        TaskCenterCache.cache.putLong(stampKey, value);
    }

    public final long getStamp() {
        return TaskCenterCache.cache.getLong(stampKey, 0L);
    }

    public final void setExtraPrizeInfo(@Nullable ExtraPrizeInfo info) {
        // In memory only, so it is null after a process restart until refreshExtraPrize fetches
        // again.
        extraPrizeInfo = info;
    }

    @Nullable
    public final ExtraPrizeInfo getExtraPrizeInfo() {
        return extraPrizeInfo;
    }

    // Reuses the cached extra prize info if it was fetched today, unless forced.
    public final void refreshExtraPrize(boolean force, @Nullable Function0<Unit> callback) {
        ExtraPrizeInfo info = extraPrizeInfo;
        // Fetches when forced, when nothing is cached in memory, or when the stored fetch time is
        // not today; e.g. info cached yesterday is fetched again even without force.
        boolean notCached = (force || info == null || !DateUtils.isToday(getTimestamp()));
        if (notCached) {
            // The request is subscribed on the IoScheduler scheduler and delivered on the
            // MainScheduler one, so ExtraPrizeCallback updates the cache and invokes the callback
            // there.
            FragTaskRepository.INSTANCE.getTaskExtraInfo()
                    .subscribeOn(IoScheduler.get()).observeOn(MainScheduler.get())
                    .subscribe(new ExtraPrizeCallback(callback), (Consumer) ErrorLogger.INSTANCE);
            // Returning here makes the callback run only once, after the fetch completes, not also
            // right away.
            return;
        }

        // Cache hit: the callback runs synchronously on the caller's thread, and no request is
        // made.
        if (callback != null) {
            callback.invoke();
        }
    }

    public final void saveTaskInfo(@NotNull GetTaskDailyDivInfoResp info) {
        // Stores the response, marks it not loaded, then records the save time, so
        // getInfoFetchTime always reflects the latest save.
        cache.putParcelable(taskInfoKey, Parcelable.class.cast(info));
        TaskCenterCache.INSTANCE.setInfoLoaded(false);
        TaskCenterCache.cache.putLong(infoFetchTimeKey, System.currentTimeMillis());
    }

    @Nullable
    public final GetTaskDailyDivInfoResp getTaskInfo() {
        return cache.getParcelable(taskInfoKey, GetTaskDailyDivInfoResp.class);
    }

    public final void setInfoLoaded(boolean z) {
        cache.putBoolean(infoLoadedKey, z);
    }

    public final boolean isInfoLoaded() {
        // Reads false until setInfoLoaded(true) is called after a save.
        return cache.getBoolean(infoLoadedKey, false);
    }

    public final long getInfoFetchTime() {
        // Reads 0 if saveTaskInfo has never run.
        return cache.getLong(infoFetchTimeKey, 0L);
    }

    public final void setExtraFetchTime(long j) {
        // In memory only and separate from the persisted timestamp that refreshExtraPrize checks;
        // in this class only this setter writes it.
        extraFetchTime = j;
    }

    public final long getExtraFetchTime() {
        return extraFetchTime;
    }

    public final void setCanRedeem(boolean flag) {
        // Set from the response's award flag by ExtraPrizeCallback; in memory only, so false after
        // a restart until the next fetch.
        canRedeem = flag;
    }

    public final boolean getCanRedeem() {
        return canRedeem;
    }

    public final boolean isReadyFlag() {
        return readyFlag;
    }

    public final void setShowBadge(boolean z) {
        // In memory only; false on each process start.
        showBadge = z;
    }

    public final boolean isShowBadge() {
        return showBadge;
    }

    public final int getStepLimit() {
        // A fixed value that is not read from storage.
        return 15;
    }

    static {
        // Runs once, on first use of the class; every accessor reads the keys and the store
        // assigned in this block.
        fragRecordKey = StringDecryptor.decode("");
        lastAwardKey = StringDecryptor.decode("");
        prizeKey = StringDecryptor.decode("");
        signKey = StringDecryptor.decode("");
        rewardKey = StringDecryptor.decode("");
        taskCounterPrefix = StringDecryptor.decode("");
        storedText = StringDecryptor.decode("");
        timestampKey = StringDecryptor.decode("");
        enabledKey = StringDecryptor.decode("");
        dismissedKey = StringDecryptor.decode("");
        intKey = StringDecryptor.decode("");
        stampKey = StringDecryptor.decode("");
        taskInfoKey = StringDecryptor.decode("");
        infoLoadedKey = StringDecryptor.decode("");
        infoFetchTimeKey = StringDecryptor.decode("");
        statusKey = StringDecryptor.decode("");
        countKeyPrefix = StringDecryptor.decode("");
        valueKeyPrefix = StringDecryptor.decode("");
        secondIntKey = StringDecryptor.decode("");
        thirdIntKey = StringDecryptor.decode("");
        lockscreenKey = StringDecryptor.decode("");
        ticketKey = StringDecryptor.decode("");
        INSTANCE = new TaskCenterCache();
        // Opens the single named store that every persisted getter and setter in this class uses.
        MmkvStorage mmkv = MmkvStorage.COMPANION.getNamed(StringDecryptor.decode(""));
        cache =  mmkv;
        fragRecordKey = StringDecryptor.decode("");
        lastAwardKey = StringDecryptor.decode("");
        prizeKey = StringDecryptor.decode("");
        signKey = StringDecryptor.decode("");
        rewardKey = StringDecryptor.decode("");
        taskCounterPrefix = StringDecryptor.decode("");
        storedText = StringDecryptor.decode("");
        timestampKey = StringDecryptor.decode("");
        enabledKey = StringDecryptor.decode("");
        dismissedKey = StringDecryptor.decode("");
        intKey = StringDecryptor.decode("");
        stampKey = StringDecryptor.decode("");
        // The step type list is built here with six entries and never reassigned, since the field
        // is final.
        stepTypes = new String[]{
                StringDecryptor.decode(""),
                StringDecryptor.decode(""),
                StringDecryptor.decode(""),
                StringDecryptor.decode(""),
                StringDecryptor.decode(""),
                StringDecryptor.decode("")
        };
        // accountKey starts empty and lives only in memory; it is never written to the store.
        accountKey = "";

    }

    @NotNull
    public final String getAccountKey() {
        return accountKey;
    }

    public final void setAccountKey(@NotNull String newValue) {
        accountKey = newValue;
    }
/**
 * Declared after the static initializer; Java still allows that block to assign it, because the
 * assignment is a simple name on the left side.
 */
private static String accountKey;
}
