package app.telemetry;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import android.view.View;

/* package */ final class PrimaryClickListener implements View.OnClickListener {
    private static JoinPoint2.StaticPart onClickStaticPart = null;

    final PrizeDialog prizeDialog;

    /* package */ PrimaryClickListener(PrizeDialog dialog) {
        prizeDialog = dialog;
    }

    // Body of onClick, run through the click aspect's closure
    static final void handleClick(PrimaryClickListener listener, View view, JoinPoint2 joinPoint) {
        listener.prizeDialog.dismiss();
        Function0<Unit> action = listener.prizeDialog.loadAd();
        if (null != action) {
            Unit result = action.invoke();
        }
    }

    @Override
    public final void onClick(View view) {
        JoinPoint2 joinPoint = JoinPointFactory.makeJoinPoint(onClickStaticPart, this, this, view);
        ClickAspect.getInstance().traceClick(new PrimaryClickAdvice(new Object[]{this, view, joinPoint}).linkClosureAndJoinPoint(69648));
    }

    static {
        initStaticPart();
    }

    private static final void initStaticPart() {
        JoinPointFactory factory = new JoinPointFactory("FragTaskPrizeDialog.kt", PrimaryClickListener.class);
        onClickStaticPart = factory.makeStaticPart("method-execution", factory.makeSignature("11", "onClick", "com.norbefen.money.cn.fragtask.ui.FragTaskPrizeDialog$onCreateView$1", "android.view.View", "it", "", "void"), 90);
    }
}
