package app.telemetry;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.norbefen.money.cn.widget.RewardDialogHelper;

public final class RewardCoinDialogHelper2 extends RewardDialogHelper {
    private Function0<Unit> closeCallback;
    private RewardCoinDialog5 dialog;

    public final Function0<Unit> getCloseCallback() {
        return this.closeCallback;
    }

    public RewardCoinDialogHelper2(Context context, int width, int height, int kValue, Function0<Unit> function0) {
        super(context, width, height, kValue, 0L);
        Preconditions2.checkNotNull(context, StringDecryptor.decode(""));
        this.closeCallback = function0;
    }

    @Override
    public Dialog createDialog(Context context, Bundle args, Bundle savedInstanceState) {
        Preconditions2.checkNotNull(context, StringDecryptor.decode(""));
        Preconditions2.checkNotNull(args, StringDecryptor.decode(""));
        int coins = args.getInt(StringDecryptor.decode(""));
        boolean flag = args.getBoolean(StringDecryptor.decode(""), false);
        RewardCoinDialog5 rewardCoinDialog5 = new RewardCoinDialog5(context, false);
        rewardCoinDialog5.setDoubleReward(flag).setCoinCount(coins).bindClickListener(com.happy.walk.health.money.R.id.gw, (View.OnClickListener) new RewardCoinAdListener(this, context)).bindClickListener(com.happy.walk.health.money.R.id.h0, (View.OnClickListener) new RewardCoinCloseListener(this, args, savedInstanceState));
        rewardCoinDialog5.setSlotId(getSlotId());
        this.dialog = rewardCoinDialog5;
        return rewardCoinDialog5;
    }

    @Override
    public int getDialogWidth() {
        return (UiHelper.getScreenWidth() - UiHelper.dpToPx(40.0f)) - UiHelper.dpToPx(10.0f) - UiHelper.dpToPx(12.0f);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        onDismiss();
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        RewardCoinDialog5 rewardCoinDialog5 = this.dialog;
        if (rewardCoinDialog5 != null) {
            rewardCoinDialog5.notifyAdShown();
        }
    }

    @Override
    public void onDismiss() {
        super.onDismiss();
        RewardCoinDialog5 rewardCoinDialog5 = this.dialog;
        if (rewardCoinDialog5 != null) {
            rewardCoinDialog5.notifyAdHidden();
        }
    }
}
