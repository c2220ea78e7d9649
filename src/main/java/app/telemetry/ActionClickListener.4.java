package app.telemetry;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import android.view.View;

final class ActionClickListener implements View.OnClickListener {
    // Static join-point data used by the click-tracking aspect.
    private static JoinPoint.StaticPart onClickStaticPart = null;
    final LotteryResultCoinDialog dialog;

    static {
        makeJoinPoint();
    }


    private static void makeJoinPoint() {
        Factory factory = new Factory("LotteryResultCoinDialog.kt", ActionClickListener.class);
        onClickStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("11", "onClick", "com.norbefen.money.cn.lottery.dialog.lottery.LotteryResultCoinDialog$initListener$1", "android.view.View", "it", "", "void"), 64);
    }

    @Override
    public final void onClick(View view) {
        JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, view);
        ClickAspect aspect = ClickAspect.getInstance();
        Object[] args = {this, view, joinPoint};
        aspect.traceClick(new ActionClickClosure3(args).linkClosureAndJoinPoint(69648));
    }


    ActionClickListener(LotteryResultCoinDialog dialog) {
        this.dialog = dialog;
    }
    static final void handleClick(ActionClickListener listener, View view, JoinPoint joinPoint) {
        listener.dialog.dismiss();
        Action0<UnitResult> callback = listener.dialog.getActionListener();
        if(callback != null) {
            callback.invoke();
        }

        EventTracker6.INSTANCE.trackStart();
    }
}
