/*
 * Keeps the lottery state on the device through KeyValueStore2 and derives dialog text from it.
 * The draw status is stored as one JSON string, and getLotteryState parses a new DrawStatusInfo
 * from it on each call. Each update method therefore reads the state, changes fields and writes it
 * back with saveLotteryState, which also records the time. Daily counters, a shown flag and
 * timestamps are read and written as single values. getChanceType maps the draw status to a number
 * from 0 to 3, which the subtitle, title and button methods turn into text, and handleTaskDone
 * starts a request whose result ChanceSubscriber handles.
 */
package app.telemetry;

import android.text.TextUtils;
import android.text.format.DateUtils;

import com.daltedex.business.bbase;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.norbefen.money.cn.R;
import com.norbefen.money.cn.lottery.bean.lottery.Experiment;
import com.norbefen.money.cn.lottery.common.LotteryConst;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.NoWhenBranchMatchedException;

/**
 * 负责保存和获取抽奖活动的数据，并进行转换
 */
public final class LotteryStore {
    /**
     * The single instance; the constructor is private and the methods reach each other through
     * INSTANCE.
     */
    public static final LotteryStore INSTANCE = new LotteryStore();
    private static final String TAG = LotteryStore.class.getSimpleName();

    private LotteryStore() {

    }

    /**
     * The argument is ignored; it always returns the class's simple name for use as a log tag.
     */
    public static final String getTag(LotteryStore store) {
        return TAG;
    }

    public final boolean isDailyLimitReached() {
        long time = KeyValueStore2.getInstance().getLongDirect(StringDecryptor.decode(""), 0);
        // A stored time of 0 falls in 1970, so the result is false when nothing was stored.
        return DateUtil2.isToday(time);
    }

    public final void recordTimestamp(){
        KeyValueStore2.getInstance().putLongDirect(StringDecryptor.decode(""),System.currentTimeMillis());
    }

    // The lucky wheel's fragment amounts as the home tab last read them from the lottery answer.
    private static float totalCoin;
    private static float allCoin;
    private static int allCount;
    private static float singleCoin;
    private static int singleCount;

    public final void setTotalCoin(float coin) {
        totalCoin = coin;
    }

    public final void setAllCoin(float coin) {
        allCoin = coin;
    }

    public final void setAllCount(int count) {
        allCount = count;
    }

    public final void setSingleCoin(float coin) {
        singleCoin = coin;
    }

    public final void setSingleCount(int count) {
        singleCount = count;
    }

    public final int getCount(){
        return KeyValueStore2.getInstance().getInt(StringDecryptor.decode(""),0);
    }

    public final void setCount(int count){
        KeyValueStore2.getInstance().putInt(StringDecryptor.decode(""),count);
    }

    /**
     * Linear search by site id: returns the position of the first element whose id matches item's,
     * or -1 when either argument is null or nothing matches.
     */
    public final int indexOfItem(List<SiteMap> list, SiteMap item) {
        if (list != null && item != null) {
            int i = 0;

            for(Iterator iterator = ((Iterable)list).iterator(); iterator.hasNext(); ++i) {
                Object element = iterator.next();
                // The index turns negative only after overflowing past Integer.MAX_VALUE, and then
                // an exception is thrown instead of returning a wrong index.
                if (i < 0) {
                    ListUtils.throwIndexOverflow();
                }

                if (((SiteMap)element).getSiteId() == item.getSiteId()) {
                    return i;
                }
            }
        }

        return -1;
    }


    public final void handleTaskDone(String key) {
        Preconditions2.checkNotNullParameter(key, StringDecryptor.decode(""));
        Logger7.log(TAG, StringDecryptor.decode("") + key);
        // With nothing saved or a failed parse this is null, and no request is made.
        DrawStatusInfo drawStatusInfo = LotteryStore.INSTANCE.getLotteryState();
        if (drawStatusInfo != null) {
            List<LotteryTask> tl = drawStatusInfo.getTasks();
            if (tl!= null) {
                Iterator<LotteryTask> iterator = tl.iterator();

                // The loop does not stop at a match, so each task with this id that is shown and
                // not yet at its goal starts its own request.
                while(iterator.hasNext()){
                    LotteryTask task = (LotteryTask) iterator.next();
                    if (Preconditions2.areEqual(task.getTaskId(),key) && task.isShow() &&
                    !task.isGoalReached()){
                        LotteryStore.INSTANCE.requestChance(key);
                    }
                }
            }
        }
    }

    private final void requestChance(String key) {
        // The request runs on the IO scheduler, and its result is delivered on the main thread to
        // a ChanceSubscriber bound to the same key.
        LotteryRepository.getInstance().doTask2(key)
                .subscribeOn(IoScheduler.io())
                .observeOn(MainScheduler.mainThread())
                .subscribe(new ChanceSubscriber(key));
    }

    public final void markShown(){
                // Once set, the flag is not written again; later calls return here.
                if (LotteryStore.INSTANCE.isShown()) {
                    return;
                }

                KeyValueStore2.getInstance().putBoolean(StringDecryptor.decode(""),true);
            }


    public final boolean isShown(){
        return KeyValueStore2.getInstance().getBoolean(StringDecryptor.decode(""),false) ;
    }

    public final void incrementDailyCount(){
        int count = KeyValueStore2.getInstance().getInt(StringDecryptor.decode(""),0);
        // The count stops at 3: once reached, neither the count nor the stored time changes.
        if (count >= 3) {
            return;
        } else {
            long start =  KeyValueStore2.getInstance().getLong(StringDecryptor.decode(""),0);
            long now = System.currentTimeMillis() ;
            int plus = DateUtil2.daysBetween(start, now);
            // Example: with count 2, daysBetween giving 0 or 1 stores 3, and 2 or more resets the
            // count to 1; a negative gap also counts as within range.
            if (plus <= 1) {
                KeyValueStore2.getInstance().putInt(StringDecryptor.decode(""),count+1);
            } else {
                KeyValueStore2.getInstance().putInt(StringDecryptor.decode(""),1);
            }

            // The reference time moves to now on every counted call, so the gap is measured from
            // the previous call, not from the first.
            KeyValueStore2.getInstance().putLong(StringDecryptor.decode(""),now);
        }
    }

    public final int getTodayCount() {
        long time = KeyValueStore2.getInstance().getLongDirect(StringDecryptor.decode(""),0);

        // Uses Android's DateUtils.isToday, so a count written on an earlier day reads as 0;
        // setTodayCount(2) yesterday gives 0 today.
        return DateUtils.isToday(time) ? KeyValueStore2.getInstance().getIntDirect(StringDecryptor.decode(""),0) : 0;
    }

    public final void setTodayCount(int count) {
        // The time is written together with the count, so every set also marks the count as
        // today's.
        KeyValueStore2.getInstance().putLongDirect(StringDecryptor.decode(""), System.currentTimeMillis());
        KeyValueStore2.getInstance().putIntDirect(StringDecryptor.decode(""), count);
    }


    public final void saveChanceResult(LotteryDrawTask data) {
        Preconditions2.checkNotNullParameter(data, StringDecryptor.decode(""));
        Logger7.log(TAG, StringDecryptor.decode("") + data);
        // The state is read, changed and written back; when no state is stored, nothing happens.
        DrawStatusInfo drawStatusInfo = LotteryStore.INSTANCE.getLotteryState();
        if (drawStatusInfo != null) {
            drawStatusInfo.setFreeDraw(data.getFreeDraw());

            List<LotteryTask> tl = drawStatusInfo.getTasks();
            if(tl!= null) {
                LotteryTask task;
                Iterator<LotteryTask> il = tl.iterator();

                // only the first task with a matching id is updated
                findTask: {
                    do {
                        if (!il.hasNext()) {
                            break findTask;
                        }

                        task = il.next();
                    } while (!Preconditions2.areEqual(task.getTaskId(),data.getTask() !=null ? data.getTask().getTaskId() : null) );

                    task.setUserCurrentNum(data.getTask().getUserCurrentNum());
                }
            }

            // The state is saved even without a task list, so the new free-draw count is kept.
            LotteryStore.INSTANCE.saveLotteryState(drawStatusInfo);
        }
    }

    public final void saveBonus(LotteryInfo data) {
        Preconditions2.checkNotNullParameter(data, StringDecryptor.decode(""));
        Logger7.log(TAG, StringDecryptor.decode("") + data);
        DrawStatusInfo drawStatusInfo = LotteryStore.INSTANCE.getLotteryState();
        if (drawStatusInfo != null) {
            // Fragments and free-draw count are replaced with the values from data.
            drawStatusInfo.setFragments(data.getFragments());
            drawStatusInfo.setFreeDraw(data.getFreeDraw());
            LotteryStore.INSTANCE.saveLotteryState(drawStatusInfo);
        }
    }

    public final void saveUserInfo(LotteryInfo2 data) {
        Preconditions2.checkNotNullParameter(data, StringDecryptor.decode(""));
        Logger7.log(TAG, StringDecryptor.decode("") + data);
        DrawStatusInfo drawStatusInfo = LotteryStore.INSTANCE.getLotteryState();
        if (drawStatusInfo != null) {
            drawStatusInfo.setFragments(data.getFragments());
            drawStatusInfo.setFreeDraw(data.getFreeDraw());
            // Each sign-in field is set only when the state has sign-in info, which is read again
            // before each setter.
            SignInInfo s = drawStatusInfo.getSignIn();
            if(s != null){
                s.setEnable(data.isEnable());
            }
            s = drawStatusInfo.getSignIn();
            if(s != null){
                s.setTodaySignIn(data.isTodaySignIn());
            }
            s = drawStatusInfo.getSignIn();
            if(s != null){
                s.setTotalSignInNum(data.getTotalSignInNum());
            }
            s = drawStatusInfo.getSignIn();
            if(s != null){
                s.setTodaySignInAward(data.isTodaySignInAward());
            }
            LotteryStore.INSTANCE.saveLotteryState(drawStatusInfo);
        }
    }

    public final void markComplete(LotteryDrawInfo data) {
        Preconditions2.checkNotNullParameter(data, StringDecryptor.decode(""));
        Logger7.log(TAG, StringDecryptor.decode("") + data);
        DrawStatusInfo drawStatusInfo = LotteryStore.INSTANCE.getLotteryState();


        if (drawStatusInfo != null) {
            drawStatusInfo.setFragments(data.getFragments());
            drawStatusInfo.setFreeDraw(data.getFreeDraw());
            SignInInfo s = drawStatusInfo.getSignIn();
            if(s != null){
                // The award flag is set to true whatever data holds.
                s.setTodaySignInAward(true);
            }

            LotteryStore.INSTANCE.saveLotteryState(drawStatusInfo);
        }

    }

    public final void saveTask(FragmentList data) {
        Preconditions2.checkNotNullParameter(data, StringDecryptor.decode(""));
        Logger7.log(TAG, StringDecryptor.decode("") + data);
        DrawStatusInfo drawStatusInfo = LotteryStore.INSTANCE.getLotteryState();
        if (drawStatusInfo != null) {
            drawStatusInfo.setFragments(data.getFragments());
            LotteryStore.INSTANCE.saveLotteryState(drawStatusInfo);
        }
    }

    public final  String getExperimentConfig(){
        // Three Experiment entries with values 2, 4 and 2, serialised with a new Gson on each
        // call.
        List<Experiment> list = new ArrayList();
        list.add(new Experiment(StringDecryptor.decode(""), 2));
        list.add(new Experiment(StringDecryptor.decode(""), 4));
        list.add(new Experiment(StringDecryptor.decode(""), 2));
        String json =  (new Gson()).toJson(list);
        Preconditions2.checkNotNullExpressionValue(json, StringDecryptor.decode(""));
        return json;
    }


    public final int getChanceType(DrawStatusInfo info){
        int chanceType = 0;
        // A null info gives 0, the same as no chance.
        if(info != null) {
            Logger7.log(TAG, StringDecryptor.decode("") + String.valueOf(info.getDrawStatus()));
            LotteryConst.DRAW_STATUS drawStatus = info.getDrawStatus();
            switch (drawStatus) {
                case USE_CARD: // 使用抽卡券抽奖
                    // Example: USE_CARD with freeDraw 2 gives 1; with 0 it gives 0, so the dialogs
                    // show the no-chance texts.
                    chanceType = info.getFreeDraw() > 0  ? 1 : 0;
                    break;
                case VIDEO_TASK: // 已完成视频互动任务
                    chanceType = 2;
                    break;
                case OTHER_TASK: // 已完成其他互动任务
                    chanceType = 3;
                    break;
                case NO_CHANCE: // 没有抽奖机会
                    chanceType= 0;
                    break;
                case HAS_CHANCE: // 有抽奖机会
                    chanceType = 1;
                    break;
                default:
                    // Any draw status not listed above throws.
                    throw new NoWhenBranchMatchedException();
            }
        }

        return chanceType;
    }

    public final String getSubtitleKey(DrawStatusInfo info){
        String key = StringDecryptor.decode("");
        int chanceType = getChanceType(info);
        // getChanceType returns only 0 to 3 or throws, so one case always runs and replaces the
        // starting key.
        switch (chanceType) {
            case 0: // 没有抽奖机会
                key = StringDecryptor.decode("");
                break;
            case 1: // 有抽奖机会
                key = StringDecryptor.decode("");
                break;
            case 2: // 已完成视频互动任务
                key = StringDecryptor.decode("");
                break;
            case 3: // 已完成其他互动任务
                key  = StringDecryptor.decode("");
                break;
        }
        return key;
    }

    public final String getDialogTitle(DrawStatusInfo info){
        String title = StringDecryptor.decode("");
        int chanceType = getChanceType(info);
        // As in getSubtitleKey, one case always runs, so the starting value is never returned.
        switch (chanceType) {
            case 0:
                title =  bbase.cbd().getString(R.string.coin_short_dialog_title_sub_none);
                Preconditions2.checkNotNullExpressionValue(title, StringDecryptor.decode(""));
                break;
            case 1:
                title =  bbase.cbd().getString(R.string.coin_short_dialog_title_sub_free);
                Preconditions2.checkNotNullExpressionValue(title, StringDecryptor.decode(""));
                break;
            case 2:
                title =  bbase.cbd().getString(R.string.coin_short_dialog_title_sub_video);
                Preconditions2.checkNotNullExpressionValue(title, StringDecryptor.decode(""));
                break;
            case 3:
                title =  bbase.cbd().getString(R.string.coin_short_dialog_title_sub_task);
                Preconditions2.checkNotNullExpressionValue(title, StringDecryptor.decode(""));
                break;

        }
        return title;
    }

    public final String getDialogButtonText(DrawStatusInfo info){
        String btn = StringDecryptor.decode("");
        int chanceType = getChanceType(info);
        // One case always runs here too, so the starting text is always replaced by a resource
        // string.
        switch (chanceType) {
            case 0:
                btn =  bbase.cbd().getString(R.string.coin_short_dialog_btn_none);
                Preconditions2.checkNotNullExpressionValue(btn, StringDecryptor.decode(""));
                break;
            case 1:
                btn =  bbase.cbd().getString(R.string.coin_short_dialog_btn_free);
                Preconditions2.checkNotNullExpressionValue(btn, StringDecryptor.decode(""));
                break;
            case 2:
                btn =  bbase.cbd().getString(R.string.coin_short_dialog_btn_video);
                Preconditions2.checkNotNullExpressionValue(btn, StringDecryptor.decode(""));
                break;
            case 3:
                btn =  bbase.cbd().getString(R.string.coin_short_dialog_btn_task);
                Preconditions2.checkNotNullExpressionValue(btn, StringDecryptor.decode(""));
                break;

        }
        return btn;

    }


    public final void saveLotteryState(DrawStatusInfo data) {
        Preconditions2.checkNotNullParameter(data, StringDecryptor.decode(""));

        String json = JsonUtil.toJson3(data);
        KeyValueStore2.getInstance().putString(StringDecryptor.decode(""), json);
        // Each save also records the current time.
        KeyValueStore2.getInstance().putLongDirect(StringDecryptor.decode(""), System.currentTimeMillis());
    }

    public final DrawStatusInfo getLotteryState() {
        try {
            // A missing value defaults to an empty string, and an empty value means no state, so
            // null is returned.
            String saved = KeyValueStore2.getInstance().getString(StringDecryptor.decode(""), "");
            if(!TextUtils.isEmpty(saved)) {
                // Parsing is lenient, and each call builds a new object, so changes a caller makes
                // stay local until saveLotteryState.
                return (new GsonBuilder()).setLenient().create().fromJson(saved, DrawStatusInfo.class);
            }
        } catch (Exception e) {
           e.printStackTrace();
        }
        return null;
    }

    public final void clearLotteryState() {
        // Writes empty values instead of removing them; getLotteryState treats an empty string as
        // no state.
        KeyValueStore2.getInstance().putString(StringDecryptor.decode(""), "");
        KeyValueStore2.getInstance().putLongDirect(StringDecryptor.decode(""), 0L);
    }

    public final long getLastUpdateTime() {
        try {
            // Falls back to 0 if reading fails.
            return KeyValueStore2.getInstance().getLongDirect(StringDecryptor.decode(""), 0);
        } catch (Exception e) {
            e.printStackTrace();
            return 0L;
        }
    }
}
