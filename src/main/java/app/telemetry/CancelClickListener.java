package app.telemetry;

final class CancelClickListener implements android.view.View.OnClickListener {
    private static JoinPoint2.JoinPointStaticPart joinPointPart = null;

    @Override
    public final void onClick(android.view.View view) {
        JoinPoint2 joinPoint = JoinPointFactory.makeJoinPoint(joinPointPart, this, this, view);
        ClickAspect.getInstance().traceClick(new CancelClickAdvice(new Object[]{this, view, joinPoint}).linkClosureAndJoinPoint(69648));
    }

    final LuckyWheelExitDialog dialog;

    CancelClickListener(LuckyWheelExitDialog dialog) {
        this.dialog = dialog;
    }

    private static void initJoinPoint() {
        JoinPointFactory factory = new JoinPointFactory("LuckyWheelExitDialog.kt", CancelClickListener.class);
        joinPointPart = factory.makeStaticPart("method-execution", factory.makeSignature("11", "onClick", "com.norbefen.money.cn.lw.ui.LuckyWheelExitDialog$onCreate$2", "android.view.View", "it", "", "void"), 30);
    }

    static {
        initJoinPoint();
    }



    static final void dispatchCancel(CancelClickListener listener, android.view.View view, JoinPoint2 joinPoint) {
        android.view.View.OnClickListener cancelListener = listener.dialog.getCancelListener();
        if (cancelListener != null) {
            cancelListener.onClick(view);
        }
    }
}
