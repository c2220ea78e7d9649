package app.telemetry;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.norbefen.money.cn.widget.RewardDialogHelper;

public final class ReportDialogHelper extends RewardDialogHelper {
    private RewardActionCallback callback;
    private ReportRewardDialog dialog;

    public interface RewardActionCallback {
        void onAction(String action, Bundle data);

        boolean shouldIntercept();
    }

    public ReportDialogHelper(Context context, int rewardDialogType, int reportCount, int prizeCount) {
        super(context, rewardDialogType, reportCount, prizeCount, 0L);
        Preconditions2.checkNotNullParameter(context, StringDecryptor.decode(""));
    }

    public final RewardActionCallback getCallback() {
        return this.callback;
    }

    public final void setCallback(RewardActionCallback callback2) {
        this.callback = callback2;
    }

    @Override
    public Dialog setupDialog(Context context, Bundle args, Bundle savedInstanceState) {
        Preconditions2.checkNotNullParameter(context, StringDecryptor.decode(""));
        Preconditions2.checkNotNullParameter(args, StringDecryptor.decode(""));
        int rewardCount = args.getInt(StringDecryptor.decode(""));
        String rewardId = args.getString(StringDecryptor.decode(""));
        ReportRewardDialog rewardDialog = new ReportRewardDialog(context, rewardId, true);
        rewardDialog.setRewardCount(rewardCount);
        rewardDialog.withRewardProvider(this.callback)
                .bindClickListener(com.happy.walk.health.money.R.id.gw, (View.OnClickListener) new RewardShareClickListener(this, context, rewardDialog))
                .bindClickListener(com.happy.walk.health.money.R.id.gz, (View.OnClickListener) new RewardActionClickListener(this, rewardCount, rewardDialog))
                .bindClickListener(com.happy.walk.health.money.R.id.v2,
                        (View.OnClickListener) new RewardCloseClickListener(this, args, savedInstanceState, rewardDialog));
        rewardDialog.setSlotId(getSlotId());
        this.dialog = rewardDialog;
        return (Dialog) rewardDialog;
    }

    @Override
    public int getDialogWidth() {
        return UiHelper.getScreenWidth() - UiHelper.dpToPx(24.0f) - UiHelper.dpToPx(40.0f) - UiHelper.dpToPx(24.0f);
    }

    @Override
    public void onPause() {
        ReportRewardDialog rewardDialog = this.dialog;
        if (rewardDialog != null) {
            rewardDialog.notifyAdHidden();
        }
        super.onPause();
    }

    @Override
    public void onDismiss() {
        super.onDismiss();
        ReportRewardDialog rewardDialog = this.dialog;
        if (rewardDialog != null) {
            rewardDialog.notifyAdHidden();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        ReportRewardDialog rewardDialog = this.dialog;
        if (rewardDialog != null) {
            rewardDialog.notifyAdShown();
        }
    }

    @Override
    public void restoreState(Bundle bundle, Bundle savedInstanceState) {
        Preconditions2.checkNotNullParameter(bundle, StringDecryptor.decode(""));
        super.restoreState(bundle, savedInstanceState);
    }

    public final void refreshDialog() {
        ReportRewardDialog rewardDialog = this.dialog;
        if (rewardDialog != null) {
            rewardDialog.refreshState();
        }
    }
}
