package app.telemetry;

import kotlin.Unit;
import android.view.View;

final class ActionClickListener implements View.OnClickListener {
    // Static join-point data used by the click-tracking aspect.
    private static JoinPoint2.JoinPointStaticPart onClickStaticPart = null;
    final LotteryResultCoinDialog dialog;

    static {
        makeJoinPoint();
    }


    private static void makeJoinPoint() {
        JoinPointFactory factory = new JoinPointFactory("LotteryResultCoinDialog.kt", ActionClickListener.class);
        onClickStaticPart = factory.makeStaticPart("method-execution", factory.makeMethodSignature("11", "onClick", "com.norbefen.money.cn.lottery.dialog.lottery.LotteryResultCoinDialog$initListener$1", "android.view.View", "it", "", "void"), 64);
    }

    @Override
    public final void onClick(View view) {
        JoinPoint2 joinPoint = JoinPointFactory.createJoinPoint(onClickStaticPart, this, this, view);
        ClickAspect aspect = ClickAspect.getInstance();
        Object[] args = {this, view, joinPoint};
        aspect.traceClick(new ActionClickClosure3(args).linkClosureAndJoinPoint(69648));
    }


    ActionClickListener(LotteryResultCoinDialog dialog) {
        this.dialog = dialog;
    }
    static final void handleClick(ActionClickListener listener, View view, JoinPoint2 joinPoint) {
        listener.dialog.dismiss();
        Action0<Unit> callback = listener.dialog.getActionListener();
        if(callback != null) {
            callback.invoke();
        }

        EventTracker6.INSTANCE.trackStart();
    }
}
