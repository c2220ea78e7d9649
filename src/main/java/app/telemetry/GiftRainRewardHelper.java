package app.telemetry;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import com.norbefen.money.cn.widget.RewardDialogHelper;

/**
 *
 * 领取Dialog 弹窗展示
 */
public final class GiftRainRewardHelper extends RewardDialogHelper {

    public GiftRainRewardHelper(Context context, int i, int i2, int i3) {
        super(context, i, i2, i3, 0L);
        Preconditions2.checkParameterNotNull(context, StringDecryptor.decode(""));
    }

    private NativeAdDialog adDialog;
    private String rewardId = "";

    public static final String getRewardId(GiftRainRewardHelper helper){
        return helper.rewardId;
    }


    @Override
    public int getAdWidth() {
        GiftRainRewardHelper helper = this;
        return UiHelper.getScreenWidth() - UiHelper.dpToPx(40.0f) - UiHelper.dpToPx(10.0f) - UiHelper.dpToPx(12.0f);
    }

    @Override
    public Dialog setupDialog(Context context, Bundle bundle, Bundle bundle2) {
        Preconditions2.checkParameterNotNull(context, StringDecryptor.decode(""));
        Preconditions2.checkParameterNotNull(bundle, StringDecryptor.decode(""));
        String string = bundle.getString(StringDecryptor.decode(""), "");
        Preconditions2.checkNotNull(string, StringDecryptor.decode(""));
        this.rewardId = string;
        final int i = bundle.getInt(StringDecryptor.decode(""));
        bundle.getInt(StringDecryptor.decode(""));
        bundle.getInt(StringDecryptor.decode(""));
        bundle.getBoolean(StringDecryptor.decode(""), false);
        RewardDialog rewardDialog = new RewardDialog(context, false);
        rewardDialog.setCoinAmount(i);
        RewardDialog rewardDialog2 = rewardDialog;
        rewardDialog.bindClickListener(com.happy.walk.health.money.R.id.gw, new ContinueClickListener(this, i, context, bundle, bundle2));
        rewardDialog2.bindClickListener(com.happy.walk.health.money.R.id.h0, new CloseClickListener(this, i, context, bundle, bundle2));
        rewardDialog2.bindClickListener(com.happy.walk.health.money.R.id.a_i, new PddLinkClickListener(this, i, context, bundle, bundle2));
        this.adDialog = rewardDialog2;
        NativeAdDialog nativeAdDialog = this.adDialog;
        if (nativeAdDialog != null) {
            nativeAdDialog.setSlotId(getAdSlotId());
        }
        if (RainSettings.INSTANCE.isExpired()) {
            GiftRainEventLogger.INSTANCE.logEventWithType(this.rewardId);
        }


        return rewardDialog2;
    }

    @Override
    public void loadData() {
        super.loadData();
        GiftRainEventLogger.INSTANCE.logEventWithParams(this.rewardId, StringDecryptor.decode(""));
    }


    @Override
    public void release() {

        onHide();
        super.release();
    }


    @Override
    public void onShow() {
        super.onShow();
        NativeAdDialog nativeAdDialog = this.adDialog;
        if (nativeAdDialog != null) {
            nativeAdDialog.notifyAdShown();
        }
    }

    @Override
    public void onHide() {
        super.onHide();
        NativeAdDialog nativeAdDialog = this.adDialog;
        if (nativeAdDialog != null) {
            nativeAdDialog.notifyAdHidden();
        }
    }
}
