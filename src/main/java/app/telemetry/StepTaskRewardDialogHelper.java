package app.telemetry;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import com.happy.walk.health.money.R;
import com.norbefen.money.cn.widget.RewardDialogHelper;

public final class StepTaskRewardDialogHelper extends RewardDialogHelper {
    private RewardAdDialog dialog;

    @Override
    public void stopAnimation() {
        super.stopAnimation();
        RewardAdDialog rewardAdDialog = this.dialog;
        if (rewardAdDialog != null) {
            rewardAdDialog.notifyAdHidden();
        }
    }
    
    public StepTaskRewardDialogHelper(Context context, int i, int i2, int i3) {
        super(context, i, i2, i3, 0L);
        Preconditions2.checkParameterIsNotNull(context, StringDecryptor.decode(""));
    }

    @Override
    public Dialog createDialog(Context context, Bundle bundle, Bundle bundle2) {
        Preconditions2.checkParameterIsNotNull(context, StringDecryptor.decode(""));
        Preconditions2.checkParameterIsNotNull(bundle, StringDecryptor.decode(""));
        int i = ((int) bundle.getInt(StringDecryptor.decode("")));
        String string = bundle.getString(StringDecryptor.decode(""));
        String string2 = bundle.getString(StringDecryptor.decode(""));
        String title = bundle.getString(StringDecryptor.decode(""), "");
        RewardAdDialog rewardAdDialog = new RewardAdDialog(context, true);
        rewardAdDialog.setCoinAmount(i).bindClickListener(R.id.gw, new PinWidgetClickListener(this, string, i, string2, context)).bindClickListener(R.id.h0, new CloseDialogClickListener(this, string, i, string2, bundle, bundle2));
        rewardAdDialog.setMessage(title);
        rewardAdDialog.setSlotId(getSlotId());
        this.dialog = rewardAdDialog;
        return rewardAdDialog;
    }

    @Override
    public int getDialogWidth() {
        return (UiHelper.getScreenWidth() - UiHelper.dpToPx(40.0f)) - UiHelper.dpToPx(10.0f) - UiHelper.dpToPx(12.0f);
    }

    @Override
    public void onPause() {
        stopAnimation();
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        RewardAdDialog rewardAdDialog = this.dialog;
        if (rewardAdDialog != null) {
            rewardAdDialog.notifyAdShown();
        }
    }
}
