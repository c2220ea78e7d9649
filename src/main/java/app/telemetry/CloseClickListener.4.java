package app.telemetry;

import android.view.View;

final class CloseClickListener implements View.OnClickListener {
    private static JoinPoint2.JoinPointStaticPart clickJoinPoint = null;
    final FuliTicketResultDialog dialog;

    static {
        initJoinPoints();
    }

    CloseClickListener(FuliTicketResultDialog fuliTicketResultDialog) {
        this.dialog = fuliTicketResultDialog;
    }

    // Builds the static join point describing onClick so the click aspect can wrap it.
    private static void initJoinPoints() {
        JoinPointFactory jPFactory = new JoinPointFactory("FuliTicketResultDialog.kt", CloseClickListener.class);
        clickJoinPoint = jPFactory.makeStaticPart("method-execution", jPFactory.makeMethodSig("11", "onClick", "com.norbefen.money.cn.fuliticket.FuliTicketResultDialog$onCreate$1", "android.view.View", "it", "", "void"), 32);
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        JoinPoint2 joinPoint = JoinPointFactory.makeJoinPoint(clickJoinPoint, this, this, view);
        ClickAspect aspect = ClickAspect.getInstance();
        Object[] args = {this, view, joinPoint};
        aspect.traceClick(new CloseClickClosure2(args).linkClosureAndJoinPoint(69648));
    }

    static final void onCloseClicked(CloseClickListener closeClickListener, View view, JoinPoint2 jp) {
        TicketTracker.INSTANCE.trackEvent(StringDecryptor.decode(""));
        closeClickListener.dialog.dismiss();
    }
}
