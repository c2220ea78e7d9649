package app.telemetry;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

import android.view.View;

/* package */ final class SecondaryClickListener implements View.OnClickListener {
    private static JoinPoint.StaticPart onClickStaticPart = null;

    final PrizeDialog prizeDialog;

    /* package */ SecondaryClickListener(PrizeDialog dialog) {
        prizeDialog = dialog;
    }

    // Body of onClick, run through the click aspect's closure
    static final void handleClick(SecondaryClickListener listener, View view, JoinPoint joinPoint) {
        listener.prizeDialog.dismiss();
        Function0<Unit> action = listener.prizeDialog.getSecondaryAction();
        if (action != null) {
            Unit result = action.invoke();
        }
    }

    @Override
    public final void onClick(View view) {
        JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, view);
        ClickAspect.getInstance().traceClick(new SecondaryClickAdvice(new Object[]{this, view, joinPoint}).linkClosureAndJoinPoint(69648));
    }

    static  {
        initStaticPart();
    }

    private static final void initStaticPart() {
        Factory factory = new Factory("FragTaskPrizeDialog.kt", SecondaryClickListener.class);
        onClickStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("11", "onClick", "com.norbefen.money.cn.fragtask.ui.FragTaskPrizeDialog$onCreateView$2", "android.view.View", "it", "", "void"), 100);
    }
}
