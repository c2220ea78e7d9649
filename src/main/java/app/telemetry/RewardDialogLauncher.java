/*
 * Shows a coin reward dialog for a task and reports what the user does with it. show checks the
 * activity and dismisses any dialog still held in the static field. It then builds a new
 * FuliCoinDialogHelper with a listener, fills an arguments bundle, shows the dialog and logs the
 * display. The listener returns the reward amount through callback, with true on confirm and false
 * on close. For auto tasks it also posts a tab event and logs page events. dismiss closes
 * whichever dialog the field last held.
 */
package app.telemetry;

import kotlin.TuplesKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function3;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;

import androidx.core.os.BundleKt;

import com.norbefen.money.cn.common.event.MessageEvent;
import com.norbefen.money.cn.widget.RewardDialogHelper;

/**
 * 通用奖励弹窗展现器
 */
public final class RewardDialogLauncher {

    public static final RewardDialogLauncher INSTANCE = new RewardDialogLauncher();

    private RewardDialogLauncher() {}

    /**
     * Static, so only the most recently shown dialog is tracked, across all callers.
     */
    private static FuliCoinDialogHelper dialog;

    /**
     * 展示福利金币奖励弹窗
     */
    public final void show(
        Activity activity,
        String taskId,
        int reward,
        String taskTitle,
        String taskStatus,
        boolean autoTask,
        String highlightTitle, Function3<? super String, ? super Integer, ? super Boolean, Unit> callback) {
        Preconditions2.checkNotNullParameter(taskId, StringDecryptor.decode(""));
        Preconditions2.checkNotNullParameter(taskTitle, StringDecryptor.decode(""));
        Preconditions2.checkNotNullParameter(taskStatus, StringDecryptor.decode(""));
        Preconditions2.checkNotNullParameter(callback, StringDecryptor.decode(""));

        // Returns before touching the stored dialog. An unusable activity therefore shows nothing,
        // leaves any earlier dialog open and never invokes callback.
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return;
        }

        // Closes the earlier dialog before the field is overwritten, because after that dismiss
        // could no longer reach it.
        FuliCoinDialogHelper previousDialog = dialog;
        if (previousDialog != null) {
            previousDialog.dismiss();
        }

        int mainAd = AdMaterialManager.INSTANCE.resolveDavinciId(12);
        int iconAd = AdMaterialManager.INSTANCE.resolveDavinciId(13);
        dialog = new FuliCoinDialogHelper(activity, mainAd, iconAd, 0);
        FuliCoinDialogHelper instance = dialog;
        if (instance != null) {
            instance.setCallback(new RewardDialogHelper.Listener() {
                @Override
                public void onConfirm(Bundle data, Bundle config) {
                    Preconditions2.checkNotNullParameter(data, StringDecryptor.decode(""));
                    // The amount comes from the bundle the dialog hands back, not from the reward
                    // argument. callback runs before the tap is reported with the task title.
                    int rewardAmount = data.getInt(StringDecryptor.decode(""));
                    callback.invoke(taskId, rewardAmount, true);
                    FuliStatsReporter.INSTANCE.reportTapped(taskTitle);
                }
                @Override
                public void onClose(Bundle data, Bundle config, RewardDialogHelper.CloseType closeType) {
                    Preconditions2.checkNotNullParameter(data, StringDecryptor.decode(""));
                    Preconditions2.checkNotNullParameter(closeType, StringDecryptor.decode(""));

                    // Only auto tasks do extra work on close. A button close posts TAB_FULI_TASK
                    // and logs two page events, a system-back close logs one, and any other close
                    // type adds nothing. In every case callback then gets false.
                    if (closeType == RewardDialogHelper.CloseType.Button) {
                        if (autoTask) {
                            RxBus.getInstance().post(
                                new MessageHolder(MessageEvent.TAB_FULI_TASK, StringDecryptor.decode("")));
                            PageEvents.INSTANCE.logNamedPair(StringDecryptor.decode(""), StringDecryptor.decode(""));
                            PageEvents.INSTANCE.logIndexed(
                                StringDecryptor.decode(""),
                                AnalyticsEvents.INSTANCE.getVersion(),
                                StringDecryptor.decode(""));
                        }
                    } else if (closeType == RewardDialogHelper.CloseType.SystemBack) {
                        if (autoTask) {
                            PageEvents.INSTANCE.logIndexed(
                                StringDecryptor.decode(""),
                                AnalyticsEvents.INSTANCE.getVersion(),
                                StringDecryptor.decode(""));
                        }
                    }

                    int rewardAmount = data.getInt(StringDecryptor.decode(""));
                    callback.invoke(taskId, rewardAmount, false);
                }
            });
        }

        Bundle args;
        if (autoTask) {
            // A null highlightTitle becomes an empty string, so the concatenation below never
            // inserts the text null.
            String trackingSlot = highlightTitle != null ? highlightTitle : "";
            String trackingKw = StringDecryptor.decode("") + trackingSlot + StringDecryptor.decode("");
            // Auto tasks send the same three entries as other tasks plus three more: the built
            // tracking text, a parsed color and one further string.
            args = BundleKt.bundleOf(
                TuplesKt.to(StringDecryptor.decode(""), reward),
                TuplesKt.to(StringDecryptor.decode(""), true),
                TuplesKt.to(StringDecryptor.decode(""), taskTitle),
                TuplesKt.to(StringDecryptor.decode(""), trackingKw),
                TuplesKt.to(StringDecryptor.decode(""), Color.parseColor(StringDecryptor.decode(""))),
                TuplesKt.to(StringDecryptor.decode(""), StringDecryptor.decode(""))
            );
        } else {
            args = BundleKt.bundleOf(
                TuplesKt.to(StringDecryptor.decode(""), reward),
                TuplesKt.to(StringDecryptor.decode(""), true),
                TuplesKt.to(StringDecryptor.decode(""), taskTitle)
            );
        }
        FuliCoinDialogHelper d = dialog;
        if (d != null) {
        	RewardDialogHelper.show(d, args, null, 2, null);
        }

        // Logs the display with the title as key and the status as value. It runs even when the
        // dialog was not created, because it is outside the null check.
        FuliStatsReporter.INSTANCE.reportPair(taskTitle, taskStatus);

        if (autoTask) {
        	PageEvents.INSTANCE.logIndexed(
        			StringDecryptor.decode(""),
        			AnalyticsEvents.INSTANCE.getVersion(),
        			StringDecryptor.decode(""));

        }
    }

    public final void dismiss() {
        // Closes the last dialog shown but leaves the field pointing at it, so a later show will
        // call dismiss on it again.
        FuliCoinDialogHelper fuliCoinDialogHelper = dialog;
        if (fuliCoinDialogHelper != null) {
            fuliCoinDialogHelper.dismiss();
        }
    }
}
