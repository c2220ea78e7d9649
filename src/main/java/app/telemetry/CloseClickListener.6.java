package app.telemetry;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import android.view.View;

final class CloseClickListener implements View.OnClickListener {
    // Static join-point data used by the click-tracking aspect.
    private static JoinPoint.StaticPart onClickStaticPart = null;
    final LotteryResultCoinDialog dialog;

    static {
        makeJoinPoint();
    }


    private static void makeJoinPoint() {
        Factory factory = new Factory("LotteryResultCoinDialog.kt", CloseClickListener.class);
        onClickStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("11", "onClick", "com.norbefen.money.cn.lottery.dialog.lottery.LotteryResultCoinDialog$initListener$3", "android.view.View", "it", "", "void"), 73);
    }

    @Override
    public final void onClick(View view) {
        JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, view);
        ClickAspect aspect = ClickAspect.getInstance();
        Object[] args = {this, view, joinPoint};
        aspect.traceClick(new CloseClickClosure3(args).linkClosureAndJoinPoint(69648));
    }


    CloseClickListener(LotteryResultCoinDialog dialog) {
        this.dialog = dialog;
    }
    static final void handleClick(CloseClickListener listener, View view, JoinPoint joinPoint) {
        listener.dialog.dismiss();
        Action1<Boolean, UnitResult> callback = listener.dialog.getDismissListener();
        if(callback != null) {
            callback.invoke(false);
        }

    }
}
