package app.telemetry;

import android.view.View;

/* package */ final class CloseClickListener implements View.OnClickListener {
    private static JoinPoint2.JoinPointStaticPart onClickStaticPart = null;

    final PrizeShortDialog prizeShortDialog;

    /* package */ CloseClickListener(PrizeShortDialog dialog) {
        prizeShortDialog = dialog;
    }

    // Body of onClick, run through the click aspect's closure
    static final void handleClick(CloseClickListener listener, View view, JoinPoint2 joinPoint) {
        listener.prizeShortDialog.dismiss();
    }

    @Override
    public final void onClick(View view) {
        JoinPoint2 joinPoint = JoinPointFactory.makeJoinPoint(onClickStaticPart, this, this, view);
        ClickAspect.getInstance().traceClick(new ShortCloseClickAdvice(new Object[]{this, view, joinPoint}).linkClosureAndJoinPoint(69648));
    }

    static {
        initStaticPart();
    }

    private static final void initStaticPart() {
        JoinPointFactory factory = new JoinPointFactory("FragTaskPrizeShortDialog.kt", CloseClickListener.class);
        onClickStaticPart = factory.makeStaticPart("method-execution", factory.makeMethodSig("11", "onClick", "com.norbefen.money.cn.fragtask.ui.FragTaskPrizeShortDialog$onCreateView$3", "android.view.View", "it", "", "void"), 67);
    }
}
