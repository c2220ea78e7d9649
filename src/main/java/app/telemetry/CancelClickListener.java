package app.telemetry;

final class CancelClickListener implements android.view.View.OnClickListener {
    private static JoinPoint2.JoinPointStaticPart joinPointPart = null;
    private static JoinPoint2.JoinPointStaticPart timePickerPart;

    @Override
    public final void onClick(android.view.View view) {
        if (dialog instanceof TimePickerDialog) {
            JoinPoint2 clickJoinPoint = JoinPointFactory.makeJoinPoint(timePickerPart, this, this, view);
            // 点击事件交由切面处理
            ClickAspect clickAspect = ClickAspect.aspectOf();
            Object[] state = {this, view, clickJoinPoint};
            clickAspect.traceClick(new CancelClickClosure2(state).linkClosureAndJoinPoint(69648));
            return;
        }
        JoinPoint2 joinPoint = JoinPointFactory.makeJoinPoint(joinPointPart, this, this, view);
        ClickAspect.getInstance().traceClick(new CancelClickAdvice(new Object[]{this, view, joinPoint}).linkClosureAndJoinPoint(69648));
    }

    final Object dialog;

    // The dialog is a LuckyWheelExitDialog or a TimePickerDialog.
    CancelClickListener(Object dialog) {
        this.dialog = dialog;
    }

    private static void initJoinPoint() {
        JoinPointFactory factory = new JoinPointFactory("LuckyWheelExitDialog.kt", CancelClickListener.class);
        joinPointPart = factory.makeStaticPart("method-execution", factory.makeSignature("11", "onClick", "com.norbefen.money.cn.lw.ui.LuckyWheelExitDialog$onCreate$2", "android.view.View", "it", "", "void"), 30);
        JoinPointFactory jp = new JoinPointFactory("TimePickerDialog.kt", CancelClickListener.class);
        timePickerPart = jp.makeStaticPart("method-execution", jp.makeMethodSig("11", "onClick", "com.norbefen.money.cn.widget.dialog.TimePickerDialog$onCreate$3", "android.view.View", "it", "", "void"), 58);
    }

    static {
        initJoinPoint();
    }



    static final void dispatchCancel(CancelClickListener listener, android.view.View view, JoinPoint2 joinPoint) {
        android.view.View.OnClickListener cancelListener = ((LuckyWheelExitDialog) listener.dialog).getCancelListener();
        if (cancelListener != null) {
            cancelListener.onClick(view);
        }
    }

    static final void onCancelClicked(CancelClickListener listener, android.view.View it, JoinPoint2 clickJoinPoint) {
        ((TimePickerDialog) listener.dialog).dismiss();
    }
}
