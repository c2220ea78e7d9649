package app.telemetry;

import android.view.View;

final class SecondaryClickListener implements View.OnClickListener {
    private static JoinPoint2.JoinPointStaticPart staticPart;
    final FragTaskNewUserPrizeDialog dialog;

    SecondaryClickListener(FragTaskNewUserPrizeDialog dialog) {
        this.dialog = dialog;
    }

    // Builds the static join point that describes onClick for the click aspect.
    private static void createJoinPoints() {
        JoinPointFactory factory = new JoinPointFactory("FragTaskNewUserPrizeDialog.kt", SecondaryClickListener.class);
        staticPart = factory.makeStaticPart("method-execution", factory.makeSignature("11", "onClick", "com.norbefen.money.cn.fragtask.ui.FragTaskNewUserPrizeDialog$onCreateView$2", "android.view.View", "it", "", "void"), 89);
    }

    static final void onClickBody(SecondaryClickListener listener, View it, JoinPoint2 joinPoint) {
        listener.dialog.dismiss();
        Function0<Unit> cancelCallback = listener.dialog.getCancelCallback();
        if (cancelCallback != null) {
            Unit unit = cancelCallback.invoke();
        }
    }

    @Override
    public final void onClick(View it) {
        JoinPoint2 joinPoint = JoinPointFactory.makeJoinPoint(staticPart, this, this, it);
        ClickAspect aspect = ClickAspect.getInstance();
        Object[] args = {this, it, joinPoint};
        aspect.traceClick(new PrizeDialogClickAdvice(args).linkClosureAndJoinPoint(69648));
    }

    static {
        createJoinPoints();
    }
}
