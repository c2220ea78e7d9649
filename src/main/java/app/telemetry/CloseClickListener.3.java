package app.telemetry;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import android.view.View;

/* package */ final class CloseClickListener implements View.OnClickListener {
    private static JoinPoint.StaticPart onClickStaticPart = null;

    final PrizeShortDialog prizeShortDialog;

    /* package */ CloseClickListener(PrizeShortDialog dialog) {
        prizeShortDialog = dialog;
    }

    // Body of onClick, run through the click aspect's closure
    static final void handleClick(CloseClickListener listener, View view, JoinPoint joinPoint) {
        listener.prizeShortDialog.dismiss();
    }

    @Override
    public final void onClick(View view) {
        JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, view);
        ClickAspect.getInstance().traceClick(new ShortCloseClickAdvice(new Object[]{this, view, joinPoint}).linkClosureAndJoinPoint(69648));
    }

    static {
        initStaticPart();
    }

    private static final void initStaticPart() {
        Factory factory = new Factory("FragTaskPrizeShortDialog.kt", CloseClickListener.class);
        onClickStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("11", "onClick", "com.norbefen.money.cn.fragtask.ui.FragTaskPrizeShortDialog$onCreateView$3", "android.view.View", "it", "", "void"), 67);
    }
}
