package app.telemetry;

final class ConfirmClickListener implements android.view.View.OnClickListener {
    private static JoinPoint2.JoinPointStaticPart joinPointPart = null;

    final LuckyWheelExitDialog dialog;

    ConfirmClickListener(LuckyWheelExitDialog dialog) {
        this.dialog = dialog;
    }

    private static void initJoinPoint() {
        JoinPointFactory factory = new JoinPointFactory("LuckyWheelExitDialog.kt", ConfirmClickListener.class);
        joinPointPart = factory.makeStaticPart("method-execution", factory.makeSignature("11", "onClick", "com.norbefen.money.cn.lw.ui.LuckyWheelExitDialog$onCreate$1", "android.view.View", "it", "", "void"), 27);
    }

    static {
        initJoinPoint();
    }


    static final void dispatchConfirm(ConfirmClickListener listener, android.view.View view, JoinPoint2 joinPoint) {
        android.view.View.OnClickListener confirmListener = listener.dialog.getConfirmListener();
        if (confirmListener != null) {
            confirmListener.onClick(view);
        }
    }

    @Override
    public final void onClick(android.view.View view) {
        JoinPoint2 joinPoint = JoinPointFactory.makeJoinPoint(joinPointPart, this, this, view);
        ClickAspect.getInstance().traceClick(new ConfirmClickAdvice(new Object[]{this, view, joinPoint}).linkClosureAndJoinPoint(69648));
    }

}
