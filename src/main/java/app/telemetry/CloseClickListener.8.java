package app.telemetry;

final class CloseClickListener implements android.view.View.OnClickListener {
    private static JoinPoint2.JoinPointStaticPart joinPointPart = null;

    final LuckyWheelExitDialog dialog;

    CloseClickListener(LuckyWheelExitDialog dialog) {
        this.dialog = dialog;
    }

    private static void initJoinPoint() {
        JoinPointFactory factory = new JoinPointFactory("LuckyWheelExitDialog.kt", CloseClickListener.class);
        joinPointPart = factory.makeStaticPart("method-execution", factory.makeSignature("11", "onClick", "com.norbefen.money.cn.lw.ui.LuckyWheelExitDialog$onCreate$3", "android.view.View", "it", "", "void"), 33);
    }

    static {
        initJoinPoint();
    }



    static final void dispatchClose(CloseClickListener listener, android.view.View view, JoinPoint2 joinPoint) {
        AnalyticsTracker4.instance.trackView(StringDecryptor.decode(""));
        listener.dialog.dismiss();
    }

    @Override
    public final void onClick(android.view.View view) {
        JoinPoint2 joinPoint = JoinPointFactory.makeJoinPoint(joinPointPart, this, this, view);
        ClickAspect.getInstance().traceClick(new CloseClickAdvice(new Object[]{this, view, joinPoint}).linkClosureAndJoinPoint(69648));
    }

}
