package app.telemetry;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.norbefen.money.cn.widget.RewardDialogHelper;

 final class CloseClickListener implements View.OnClickListener{

    private static JoinPoint2.JoinPointStaticPart joinPointSignature=null;

    final GiftRainRewardHelper owner;
    final int coinAmount;
    final Context context;
    final Bundle bundle;
    final Bundle savedState;


    CloseClickListener(GiftRainRewardHelper owner, int coinAmount, Context context, Bundle bundle, Bundle savedState){
        this.owner=owner;
        this.coinAmount=coinAmount;
        this.context = context;
        this.bundle = bundle;
        this.savedState = savedState;
    }
    @Override
    public final void onClick(View v) {
        JoinPoint2 joinPoint = JoinPointFactory.makeJoinPoint(joinPointSignature,this, this, v);
        ClickAspect aspect = ClickAspect.getInstance();
        Object[] args = {this, v, joinPoint};
        aspect.traceClick(new CloseClickInvoker(args).linkClosureAndJoinPoint(69648));
    }
    static {
        initJoinPoint();
    }

    // Static join point describing onClick, handed to the click aspect
    private static void initJoinPoint() {
        JoinPointFactory joinPointFactory = new JoinPointFactory("GiftRainRewardDialogHelper.kt", CloseClickListener.class);
        joinPointSignature = joinPointFactory.makeStaticPart("method-execution", joinPointFactory.makeMethodSig("11", "onClick", "com.norbefen.money.cn.rain.ui.GiftRainRewardDialogHelper$setupDialog$$inlined$apply$lambda$2", "android.view.View", "it", "", "void"), 56);
    }

    static final void handleClose(CloseClickListener listener, View view, JoinPoint2 joinPoint2) {
        GiftRainEventLogger.INSTANCE.logEventWithCount(GiftRainRewardHelper.getRewardId(listener.owner), Integer.valueOf(listener.coinAmount));
        RewardDialogHelper.DialogListener dialogListener = listener.owner.getDialogListener();
        if (dialogListener != null) {
            dialogListener.onClose(listener.bundle, listener.savedState, RewardDialogHelper.CloseType.Button);
        }
        listener.owner.dismiss();
    }
}
