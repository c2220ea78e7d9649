/*
 * Posts step-goal notifications, each kind at most once per day unless reset. notifyStepPunch
 * first exits if a timestamp in SettingsCache falls on today, then reads total steps and the goal
 * from StepCounter. If the goal is met and no completion notice has been shown today, it posts a
 * completion message. Otherwise, when DateUtils3.isInTimeRange accepts the current time against
 * 18:00–21:00, it posts a reminder with the remaining step count once per day. Each branch records
 * System.currentTimeMillis() in a named MmkvStorage so that later DateUtils.isToday checks
 * suppress repeats.
 */
package app.telemetry;

import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.format.DateUtils;

import com.daltedex.business.bbase;
import com.qq.e.R;

/**
 * 任务通知
 */
public final class PunchNotifier {

    public static final PunchNotifier instance = new PunchNotifier();

    private PunchNotifier() {
    }

    /**
     * Stored values are epoch milliseconds; the getters default to 0 when unset, which isToday
     * never reports as today, so a fresh install can notify.
     */
    private final void saveNotifyTime(long time) {
        MmkvStorage.COMPANION
                .getNamed(StringDecryptor.decode(""))
                .putLong(StringDecryptor.decode(""), time);
    }

    private final long getNotifyTime() {
        return MmkvStorage.COMPANION.getNamed(StringDecryptor.decode("")).getLong(StringDecryptor.decode(""), 0L);
    }

    private final void saveFinishNotifyTime(long time) {
        MmkvStorage.COMPANION.getNamed(StringDecryptor.decode("")).putLong(StringDecryptor.decode(""), time);
    }

    private final long getFinishNotifyTime() {
        return MmkvStorage.COMPANION.getNamed(StringDecryptor.decode("")).getLong(StringDecryptor.decode(""), 0L);
    }

    /**
     * Storing 0 makes the completion timestamp look never-shown, so the completion notice can be
     * posted again on the next call, even on the same day.
     */
    public final void clearFinishNotifyTime() {
        this.saveFinishNotifyTime(0L);
    }

    public final void notifyStepPunch() {
        // A missing SettingsCache value defaults to 0, which is never today, so the method
        // continues.
        if (DateUtils.isToday(
                (long) SettingsCache.getInstance().getLong(StringDecryptor.decode(""), 0L))
        ) {
            return;
        }
        StepCounter stepInstance = StepCounter.getInstance();
        Preconditions2.checkNotNull(stepInstance, StringDecryptor.decode(""));
        int totalStep = stepInstance.getTotalStep();
        StepCounter step2 = StepCounter.getInstance();
        Preconditions2.checkNotNull(step2, StringDecryptor.decode(""));
        int stepGoal = step2.getStepGoal();
        Application app = bbase.cbd();
        // The completion check runs first. For example, with 8000 of 6000 steps and no completion
        // notice today, the completion message is shown and its time saved, and the reminder
        // branch is not reached on that call.
        if (totalStep >= stepGoal && !DateUtils.isToday(this.getFinishNotifyTime())) {
            NotificationHelper notificationHelper = NotificationHelper.instance;
            Preconditions2.checkNotNull(app, StringDecryptor.decode(""));
            Context context = (Context) app;
            String title = app.getString(R.string.app_name);
            Preconditions2.checkNotNull(title, StringDecryptor.decode(""));
            String content = app.getString(com.norbefen.money.cn.R.string.step_punch_push_finish_target);
            Preconditions2.checkNotNull(content, StringDecryptor.decode(""));
            Bitmap icon = BitmapFactory.decodeResource(app.getResources(), com.daltedex.business.R.mipmap.ic_launcher);
            Preconditions2.checkNotNull(icon, StringDecryptor.decode(""));
            notificationHelper.showTitledNotification(context, title, content, icon, true);
            this.saveFinishNotifyTime(System.currentTimeMillis());
        } else if (DateUtils3.isInTimeRange(DateUtils3.instance, System.currentTimeMillis(), 18, 0, 21, 0, false, 32, null) && !DateUtils.isToday(this.getNotifyTime())) {
            NotificationHelper notificationHelper = NotificationHelper.instance;
            Preconditions2.checkNotNull(app, StringDecryptor.decode(""));
            Context context = (Context) app;
            String title = app.getString(R.string.app_name);
            Preconditions2.checkNotNull(title, StringDecryptor.decode(""));
            String content = app.getString(com.norbefen.money.cn.R.string.step_punch_push_not_finish_target, new Object[]{stepGoal - totalStep});
            Preconditions2.checkNotNull(content, StringDecryptor.decode(""));
            Bitmap icon = BitmapFactory.decodeResource(app.getResources(), com.daltedex.business.R.mipmap.ic_launcher);
            Preconditions2.checkNotNull(icon, StringDecryptor.decode(""));
            notificationHelper.showTitledNotification(context, title, content, icon, false);
            this.saveNotifyTime(System.currentTimeMillis());
        }

    }
}
