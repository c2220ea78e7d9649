package app.telemetry;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import com.norbefen.money.cn.widget.RewardDialogHelper;

/**
 * Dialog helper for showing Fuli coin reward dialog
 */
public final class FuliCoinDialogHelper extends RewardDialogHelper {
    private RewardCoinDialog rewardDialog;
    private String taskId;

    public static final String getTaskId(FuliCoinDialogHelper helper) {
        return helper.taskId;
    }

    public FuliCoinDialogHelper(Context context, int width, int height, int duration) {
        super(context, width, height, duration, 0L);
        Preconditions2.checkNotNull(context, StringDecryptor.decode(""));
    }

    @Override
    public Dialog onCreateDialog(Context context, Bundle args, Bundle savedState) {
        Preconditions2.checkNotNull(context, StringDecryptor.decode(""));
        Preconditions2.checkNotNull(args, StringDecryptor.decode(""));
        
        int coinAmount = args.getInt(StringDecryptor.decode(""));
        boolean neonAd = args.getBoolean(StringDecryptor.decode(""), false);
        boolean reportAd = args.getBoolean(StringDecryptor.decode(""), false);
        String subtitle = args.getString(StringDecryptor.decode(""), "");
        int subtitleColor = args.getInt(StringDecryptor.decode(""));
        String buttonText = args.getString(StringDecryptor.decode(""));
        taskId = args.getString(StringDecryptor.decode(""));

        RewardCoinDialog dialog = new RewardCoinDialog(context, true);
        dialog.withNeonAd(neonAd)
                .withCoinAmount(coinAmount)
                .bindClickListener(com.happy.walk.health.money.R.id.gw, new AdButtonListener(this, reportAd, context))
                .bindClickListener(com.happy.walk.health.money.R.id.h0, new CloseButtonListener(this, args, savedState));
        
        dialog.setSubtitle(subtitle);
        dialog.setSubtitleColor(subtitleColor);
        dialog.setButtonText(buttonText);
        dialog.setSlotId(getSlotId());
        
        rewardDialog = dialog;
        return dialog;
    }

    @Override
    public int getDialogWidth() {
        int availableHeight = UiHelper.getScreenWidth() - UiHelper.dpToPx(40.0f);
        return availableHeight - UiHelper.dpToPx(10.0f) - UiHelper.dpToPx(12.0f);
    }

    @Override
    public void onStart() {
        super.onStart();
        FuliStatsReporter.INSTANCE.reportShown(taskId);
    }

    @Override
    public void onPause() {
        hideAd();
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (rewardDialog != null) {
            rewardDialog.notifyAdShown();
        }
    }

    @Override
    public void hideAd() {
        super.hideAd();
        if (rewardDialog != null) {
            rewardDialog.notifyAdHidden();
        }
    }
}
