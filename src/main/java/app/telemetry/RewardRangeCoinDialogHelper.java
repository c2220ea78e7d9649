package app.telemetry;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import com.happy.walk.health.money.R;
import com.norbefen.money.cn.widget.RewardDialogHelper;

public final class RewardRangeCoinDialogHelper extends RewardDialogHelper {
    private RewardCoinDialog dialog;

    public RewardRangeCoinDialogHelper(Context context, int adSlot, int adLoadTimeout, int adShowInterval) {
        super(context, adSlot, adLoadTimeout, adShowInterval, 0L);
        Preconditions2.checkNotNullParameter(context, StringDecryptor.decode(""));
    }

    @Override
    public Dialog createDialog(Context context, Bundle args, Bundle savedInstanceState) {
        Preconditions2.checkNotNullParameter(context, StringDecryptor.decode(""));
        Preconditions2.checkNotNullParameter(args, StringDecryptor.decode(""));
        int coinCount = args.getInt(StringDecryptor.decode(""));
        String reportGroupName = args.getString(StringDecryptor.decode(""));

        // Create reward coin dialog
        RewardCoinDialog coinDialog = new RewardCoinDialog(context, true);
        coinDialog.setCoinCount(coinCount).bindClickListener(R.id.gw, new ClaimClickListener(this, reportGroupName, context)).bindClickListener(R.id.v2, new CloseClickListener(this, args, savedInstanceState));
        coinDialog.setSlotId(getSlotId());
        dialog = coinDialog;
        return coinDialog;
    }

    @Override
    public int getDialogWidth() {
        return (UiHelper.getScreenWidth() - UiHelper.dpToPx(24.0f)) - UiHelper.dpToPx(40.0f) - UiHelper.dpToPx(24.0f);
    }

    @Override
    public void release() {
        onAdHidden();
        super.release();
    }

    @Override
    public void onAdShown() {
        super.onAdShown();
        RewardCoinDialog rewardCoinDialog = this.dialog;
        if (rewardCoinDialog != null) {
            rewardCoinDialog.notifyAdShown();
        }
    }

    @Override
    public void onAdHidden() {
        super.onAdHidden();
        RewardCoinDialog rewardCoinDialog = this.dialog;
        if (rewardCoinDialog != null) {
            rewardCoinDialog.notifyAdHidden();
        }
    }
}
