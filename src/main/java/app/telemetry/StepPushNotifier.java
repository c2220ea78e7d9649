/*
 * Shows at most one step-goal notification per call: the one for the highest tier the StepCounter
 * total has reached (10000, 6000, 3000 or 1000 steps), and only if that tier has not been pushed
 * on the current day. The last push time of each tier is kept in a named MmkvStorage store under a
 * key built from the tier number. A tier that was never pushed reads as 0, which is not today, so
 * it fires. Below 1000 steps nothing is shown.
 */
package app.telemetry;

import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.format.DateUtils;

import com.daltedex.business.bbase;
import com.norbefen.money.cn.R;

/**
 * 步数推送通知
 * - 10000 / 6000 / 3000 / 1000 步时推送
 * - 每天每个档位只推送一次（记录上次推送时间）
 */
public final class StepPushNotifier {

    public static final StepPushNotifier INSTANCE = new StepPushNotifier();

    private StepPushNotifier() {
    }

    /**
     * The tier number sits between two fixed parts, so each of the four tiers has its own key and
     * is tracked separately.
     */
    private String buildKey(int target) {
        return StringDecryptor.decode("") + target + StringDecryptor.decode("");
    }

    private void saveLastPushTime(int target, long timeMillis) {
        MmkvStorage.INSTANCE.getNamed(StringDecryptor.decode(""))
                .putLong(buildKey(target), timeMillis);
    }

    /**
     * Returns 0 when the key was never written, which DateUtils.isToday reports as not today.
     */
    private long loadLastPushTime(int target) {
        return MmkvStorage.INSTANCE.getNamed(StringDecryptor.decode(""))
                .getLong(buildKey(target), 0L);
    }

    /**
     * 根据当前步数触发对应档位的推送
     */
    public void notifyStepProgress() {
        StepCounter stepCounter = StepCounter.getInstance();
        Preconditions2.checkNotNull(stepCounter, StringDecryptor.decode(""));
        int steps = stepCounter.getTotalStep();
        Application app = bbase.cbd();

        // Only the branch for the highest tier reached is checked. With 7500 steps only the 6000
        // tier is considered; if it already went out today nothing is shown, even when the 3000
        // tier never did. A jump from 500 to 12000 between calls likewise skips the lower tiers
        // entirely.
        if (steps >= 10000) {
            if (!DateUtils.isToday(loadLastPushTime(10000))) {
                NotificationHelper helper = NotificationHelper.instance;
                Preconditions2.checkNotNull(app, StringDecryptor.decode(""));
                Context context = app;
                String title = app.getString(R.string.step_push_10000_title);
                Preconditions2.checkNotNull(title, StringDecryptor.decode(""));
                String content = app.getString(R.string.step_push_10000_subtitle);
                Preconditions2.checkNotNull(content, StringDecryptor.decode(""));
                Bitmap largeIcon = BitmapFactory.decodeResource(app.getResources(), com.daltedex.business.R.mipmap.ic_launcher);
                Preconditions2.checkNotNull(largeIcon, StringDecryptor.decode(""));
                // The tier number doubles as the code passed to the notification, so each tier
                // shows under its own code.
                helper.showCodedNotification(context, title, content, largeIcon, 10000);
                // The time is saved only after the notification is shown, so if showing it throws,
                // the tier is tried again on the next call.
                saveLastPushTime(10000, System.currentTimeMillis());
            }
        } else if (steps >= 6000 && steps < 10000) {
            if (!DateUtils.isToday(loadLastPushTime(6000))) {
                NotificationHelper helper = NotificationHelper.instance;
                Preconditions2.checkNotNull(app, StringDecryptor.decode(""));
                Context context = app;
                String title = app.getString(R.string.step_push_6000_title);
                Preconditions2.checkNotNull(title, StringDecryptor.decode(""));
                String content = app.getString(R.string.step_push_6000_subtitle);
                Preconditions2.checkNotNull(content, StringDecryptor.decode(""));
                Bitmap largeIcon = BitmapFactory.decodeResource(app.getResources(), com.daltedex.business.R.mipmap.ic_launcher);
                Preconditions2.checkNotNull(largeIcon, StringDecryptor.decode(""));
                helper.showCodedNotification(context, title, content, largeIcon, 6000);
                saveLastPushTime(6000, System.currentTimeMillis());
            }
        } else if (steps >= 3000 && steps < 6000) {
            if (!DateUtils.isToday(loadLastPushTime(3000))) {
                NotificationHelper helper = NotificationHelper.instance;
                Preconditions2.checkNotNull(app, StringDecryptor.decode(""));
                Context context = app;
                String title = app.getString(R.string.step_push_3000_title);
                Preconditions2.checkNotNull(title, StringDecryptor.decode(""));
                String content = app.getString(R.string.step_push_3000_subtitle);
                Preconditions2.checkNotNull(content, StringDecryptor.decode(""));
                Bitmap largeIcon = BitmapFactory.decodeResource(app.getResources(), com.daltedex.business.R.mipmap.ic_launcher);
                Preconditions2.checkNotNull(largeIcon, StringDecryptor.decode(""));
                helper.showCodedNotification(context, title, content, largeIcon, 3000);
                saveLastPushTime(3000, System.currentTimeMillis());
            }
        } else if (steps >= 1000 && steps < 3000) {
            // The lowest tier covers 1000 to 2999 steps.
            if (!DateUtils.isToday(loadLastPushTime(1000))) {
                NotificationHelper helper = NotificationHelper.instance;
                Preconditions2.checkNotNull(app, StringDecryptor.decode(""));
                Context context = app;
                String title = app.getString(R.string.step_push_1000_title);
                Preconditions2.checkNotNull(title, StringDecryptor.decode(""));
                String content = app.getString(R.string.step_push_1000_subtitle);
                Preconditions2.checkNotNull(content, StringDecryptor.decode(""));
                Bitmap largeIcon = BitmapFactory.decodeResource(app.getResources(), com.daltedex.business.R.mipmap.ic_launcher);
                Preconditions2.checkNotNull(largeIcon, StringDecryptor.decode(""));
                helper.showCodedNotification(context, title, content, largeIcon, 1000);
                saveLastPushTime(1000, System.currentTimeMillis());
            }
        }
    }
}
