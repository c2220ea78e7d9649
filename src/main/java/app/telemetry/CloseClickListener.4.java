package app.telemetry;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import android.view.View;

final class CloseClickListener implements View.OnClickListener {
    private static JoinPoint.StaticPart clickJoinPoint = null;
    final FuliTicketResultDialog dialog;

    static {
        initJoinPoints();
    }

    CloseClickListener(FuliTicketResultDialog fuliTicketResultDialog) {
        this.dialog = fuliTicketResultDialog;
    }

    // Builds the static join point describing onClick so the click aspect can wrap it.
    private static void initJoinPoints() {
        Factory jPFactory = new Factory("FuliTicketResultDialog.kt", CloseClickListener.class);
        clickJoinPoint = jPFactory.makeSJP("method-execution", jPFactory.makeMethodSig("11", "onClick", "com.norbefen.money.cn.fuliticket.FuliTicketResultDialog$onCreate$1", "android.view.View", "it", "", "void"), 32);
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        JoinPoint joinPoint = Factory.makeJP(clickJoinPoint, this, this, view);
        ClickAspect aspect = ClickAspect.getInstance();
        Object[] args = {this, view, joinPoint};
        aspect.traceClick(new CloseClickClosure2(args).linkClosureAndJoinPoint(69648));
    }

    static final void onCloseClicked(CloseClickListener closeClickListener, View view, JoinPoint jp) {
        TicketTracker.INSTANCE.trackEvent(StringDecryptor.decode(""));
        closeClickListener.dialog.dismiss();
    }
}
