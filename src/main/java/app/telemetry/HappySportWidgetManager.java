/*
 * Keeps a single WidgetData for the step widget and sends every change to HappySportWidgetProvider
 * as a broadcast. The one instance is built when the nested Holder initializes, and it is returned
 * by getInstance and Companion.getInstance. Its constructor seeds the data from StepCounter,
 * TodayStepCounter and DrinkWaterPrefs. Each setter first calls checkAndRefresh, which resets the
 * data if the day has changed, then updates one field and broadcasts the whole WidgetData.
 * widgetData and lastUpdateTime are the state that all setters share.
 */
package app.telemetry;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.internal.DefaultConstructorMarker;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Parcelable;

import com.norbefen.money.cn.widget.step.HappySportWidgetProvider;
import com.norbefen.money.cn.widget.step.WidgetData;

/**
 * 管理Widget的数据模型，提供数据刷新的工具方法
 */
public final class HappySportWidgetManager {
    private WidgetData widgetData;
    /**
     * Holds the millis of construction or of the last day rollover. Ordinary setter calls do not
     * change it. checkAndRefresh compares it with now.
     */
    private long lastUpdateTime;
    private static final String ACTION_NAME = StringDecryptor.decode("");
    private static final String EXTRA_KEY = StringDecryptor.decode("");
    public static final HappySportWidgetManager.Companion COMPANION = new HappySportWidgetManager.Companion((DefaultConstructorMarker)null);
    private static final HappySportWidgetManager instance;

    public final WidgetData getWidgetData() {
        this.checkAndRefresh();
        return this.widgetData;
    }

    /**
     * Also copies the current calories from StepCounter, so the widget's calorie value changes
     * only when the step count is set.
     */
    public final void setStepCount(Context context, int value) {
        Intrinsics.checkParameterIsNotNull(context, StringDecryptor.decode(""));
        this.checkAndRefresh();
        this.widgetData.setSteps(value);
        WidgetData data = this.widgetData;
        StepCounter stepCounter = StepCounter.getInstance();
        Intrinsics.checkExpressionValueIsNotNull(stepCounter, StringDecryptor.decode(""));
        data.setStepCalories(stepCounter.getCalories());
        this.broadcastUpdate(context, this.widgetData);
    }

    /**
     * Stores the value in the widget's stepDays field and then broadcasts.
     */
    public final void setGoal(Context context, int value) {
        Intrinsics.checkParameterIsNotNull(context, StringDecryptor.decode(""));
        this.checkAndRefresh();
        this.widgetData.setStepDays(value);
        this.broadcastUpdate(context, this.widgetData);
    }

    /**
     * Stores the value in the cups field and then broadcasts.
     */
    public final void setMode(Context context, int value) {
        Intrinsics.checkParameterIsNotNull(context, StringDecryptor.decode(""));
        this.checkAndRefresh();
        this.widgetData.setCups(value);
        this.broadcastUpdate(context, this.widgetData);
    }

    /**
     * Stores the value in the coins field and then broadcasts.
     */
    public final void setTheme(Context context, int value) {
        Intrinsics.checkParameterIsNotNull(context, StringDecryptor.decode(""));
        this.checkAndRefresh();
        this.widgetData.setCoins(value);
        this.broadcastUpdate(context, this.widgetData);
    }

    /**
     * Returns true when now and lastUpdateTime fall on the same day according to DateUtil.
     * Otherwise it clears widgetData, sets stepDays from today's step count (0 becomes 1), moves
     * lastUpdateTime to now and returns false. Example: the last update was at 23:50 and the call
     * comes at 00:05 with a step count of 0, so the data is reset and stepDays becomes 1. The
     * setters ignore the return value.
     */
    private final boolean checkAndRefresh() {
        if (!DateUtil.INSTANCE.isSameDay(System.currentTimeMillis(), this.lastUpdateTime)) {
            this.widgetData.reset();
            int todaySteps = TodayStepCounter.INSTANCE.getTodayStepCount();
            int stepDays = todaySteps != 0? todaySteps : 1;
            this.widgetData.setStepDays(stepDays);
            this.lastUpdateTime = System.currentTimeMillis();
            return false;
        } else {
            return true;
        }
    }

    /**
     * On API 26 and above, the explicit component sends the broadcast to HappySportWidgetProvider,
     * because implicit broadcasts no longer reach manifest receivers there. The data travels as a
     * Parcelable extra.
     */
    private final void broadcastUpdate(Context context, WidgetData data) {
        Intent intent = new Intent(StringDecryptor.decode(""));
        if (Build.VERSION.SDK_INT >= 26) {
            intent.setComponent(new ComponentName(context, HappySportWidgetProvider.class.getName()));
        }

        intent.putExtra(StringDecryptor.decode(""), (Parcelable)data);
        context.sendBroadcast(intent);
    }

    /**
     * Seeds the widget with total steps, calories, today's step count (0 becomes 1), today's drink
     * count and 0 for the last slot, then records now as the refresh time.
     */
    private HappySportWidgetManager() {
        StepCounter stepCounter = StepCounter.getInstance();
        Intrinsics.checkExpressionValueIsNotNull(stepCounter, StringDecryptor.decode(""));
        int totalStep = stepCounter.getTotalStep();
        stepCounter = StepCounter.getInstance();
        Intrinsics.checkExpressionValueIsNotNull(stepCounter, StringDecryptor.decode(""));
        float calories = stepCounter.getCalories();
        int todaySteps = TodayStepCounter.INSTANCE.getTodayStepCount();
        int drinkCount = DrinkWaterPrefs.instance.getTodayCount();
        this.widgetData = new WidgetData(totalStep,  calories, todaySteps == 0 ? 1 : todaySteps, drinkCount, 0);
        this.lastUpdateTime = System.currentTimeMillis();
    }


    public static final HappySportWidgetManager getInstance() {
        return instance;
    }

    public HappySportWidgetManager(DefaultConstructorMarker constructorMarker) {
        this();
    }

    /**
     * 单例类，作用于整个APP的存活周期
     */
    static final class Holder {
        private static final HappySportWidgetManager SINGLETON;
        public static final HappySportWidgetManager.Holder INSTANCE;

        public final HappySportWidgetManager getSINGLETON() {
            return SINGLETON;
        }

        private Holder() {
        }

        static {
            INSTANCE = new HappySportWidgetManager.Holder();
            SINGLETON = new HappySportWidgetManager((DefaultConstructorMarker)null);
        }
    }

    public  static final class Companion {
        private Companion() {
        }

        public final HappySportWidgetManager getInstance() {
            return HappySportWidgetManager.getInstance();
        }

        public Companion(DefaultConstructorMarker constructorMarker) {
            this();
        }
    }


    static {
        // Touching Holder here runs its static block, which builds the single manager, so instance
        // is set once this class has initialized.
        instance = HappySportWidgetManager.Holder.INSTANCE.getSINGLETON();
    }
}
