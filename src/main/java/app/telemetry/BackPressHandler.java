/*
 * Decides whether a back press is consumed. Until one exit dialog has shown, each press first runs
 * a prioritized chain of dialog helpers chosen by AB flags. After that, a press more than 3.5
 * seconds after the last toast shows a toast and is consumed, while a press within 3.5 seconds
 * lets the activity close. The state is static and shared until reset or resetAll clears it.
 */
package app.telemetry;

import android.app.Activity;
import android.content.Context;

import com.norbefen.money.cn.R;
import com.norbefen.money.cn.utils.ABTest;

/**
 * Handles back presses: offers an exit dialog once, then needs a second press within 3.5 seconds to leave.
 */
public final class BackPressHandler {

    public static final BackPressHandler instance = new BackPressHandler();

    private static long lastBackPressTime;
    private static boolean exitConfirmed;

    private BackPressHandler() {}

    public final void reset() {
        exitConfirmed = false;
        lastBackPressTime = 0L;
    }

    /**
     * Returns true when the press is consumed. A finishing activity always gets false.
     */
    public final boolean handleBackPress(Activity activity) {
        Preconditions2.checkNotNullParameter(activity, StringDecryptor.decode(""));
        if (activity.isFinishing()) {
            return false;
        }
        // exitConfirmed is set only when a dialog actually showed. If none does, the chain runs
        // again on the next press.
        if (!exitConfirmed && shouldBlockExit(activity)) {
            exitConfirmed = true;
            return true;
        }
        long now = System.currentTimeMillis();
        // Example: a toast at 10000 ms and a press at 12000 ms give a gap of 2000, which is at
        // most 3500, so the method returns false. Because lastBackPressTime starts at 0, the first
        // press after a reset always shows the toast.
        if (now - lastBackPressTime > 3500L) {
            CustomToast.Companion companion = CustomToast.Companion;
            Context appContext = activity.getApplicationContext();
            Preconditions2.checkNotNullExpressionValue(appContext, StringDecryptor.decode(""));
            String message = activity.getString(R.string.main_page_back_toast);
            Preconditions2.checkNotNullExpressionValue(message, StringDecryptor.decode(""));
            companion.makeText(appContext, (CharSequence) message, 1).show();
            lastBackPressTime = now;
            AnalyticsEvents.INSTANCE.sendShow();
            return true;
        }
        AnalyticsEvents.INSTANCE.sendHide();
        return false;
    }

    /**
     * The first helper that returns true wins. The explosion-style flag decides whether the
     * reminder gate runs before or after the lucky wheel dialog.
     */
    private final boolean shouldBlockExit(Activity activity) {
        if (ABTest.INSTANCE.isFeatureFragTaskExitDialogStyleDifferent()
                && !ABTest.INSTANCE.isFeatureFragTaskExitInExplosionStyles()
                && ReminderDialogGate.INSTANCE.showIfAllowed(activity)) {
            return true;
        }
        if (LuckyWheelExitDialogHelper.INSTANCE.tryShowExitDialog(activity)) {
            return true;
        }
        if (ABTest.INSTANCE.isFeatureFragTaskExitDialogStyleDifferent()
                && ABTest.INSTANCE.isFeatureFragTaskExitInExplosionStyles()
                && ReminderDialogGate.INSTANCE.showIfAllowed(activity)) {
            return true;
        }
        if (PopupGate.INSTANCE.showIfEligible(activity)) {
            return true;
        }
        if (ABTest.INSTANCE.isDailyShareInMeBannerStyles() && ReportExitDialogHelper.instance.showIfNeeded(activity)) {
            return true;
        }

        // 该分组下不再尝试后面的弹框
        if (ABTest.INSTANCE.isDailyShareInMeBannerStyles()) {
            return false;
        }
        if (FeedBackHelper.instance.showFeedBackDialogIfNeeded(activity)) {
            return true;
        }
        if (TrainingNavigator.INSTANCE.maybeShowDialog(activity)) {
            return true;
        }
        return false;
    }

    /**
     * Unlike reset, this also clears the lucky wheel helper's session.
     */
    public final void resetAll() {
        // 本处理器自身的连按退出状态
        exitConfirmed = false;
        lastBackPressTime = 0L;

        LuckyWheelExitDialogHelper.INSTANCE.resetSession();
    }

}
