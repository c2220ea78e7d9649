package app.telemetry;

import android.view.View;

/* package */ final class ShortPrimaryClickListener implements View.OnClickListener {
    private static JoinPoint2.StaticPart onClickStaticPart = null;

    final PrizeShortDialog prizeShortDialog;

    /* package */ ShortPrimaryClickListener(PrizeShortDialog dialog) {
        prizeShortDialog = dialog;
    }

    // Body of onClick, run through the click aspect's closure
    static final void handleClick(ShortPrimaryClickListener listener, View view, JoinPoint2 joinPoint) {
        listener.prizeShortDialog.dismiss();
        Function0<Unit> action = listener.prizeShortDialog.loadAd();
        if (null != action) {
            Unit result = action.invoke();
        }
    }

    @Override
    public final void onClick(View view) {
        JoinPoint2 joinPoint = JoinPointFactory.makeJoinPoint(onClickStaticPart, this, this, view);
        ClickAspect.getInstance().traceClick(new ShortPrimaryClickAdvice(new Object[]{this, view, joinPoint}).linkClosureAndJoinPoint(69648));
    }

    static {
        initStaticPart();
    }

    private static final void initStaticPart() {
        JoinPointFactory factory = new JoinPointFactory("FragTaskPrizeShortDialog.kt", ShortPrimaryClickListener.class);
        onClickStaticPart = factory.makeStaticPart("method-execution", factory.makeSig("11", "onClick", "com.norbefen.money.cn.fragtask.ui.FragTaskPrizeShortDialog$onCreateView$2", "android.view.View", "it", "", "void"), 62);
    }
}
