package app.telemetry;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

import android.view.View;

final class PunchAgainAdListener implements View.OnClickListener {
    private static JoinPoint.StaticPart clickStaticPart;
    final PunchAgainDialog dialog;

    static {
        initStaticParts();
    }

    PunchAgainAdListener(PunchAgainDialog punchAgainDialog) {
        this.dialog = punchAgainDialog;
    }

    private static void initStaticParts() {
        Factory factory = new Factory("PunchAgainDialog.kt", PunchAgainAdListener.class);
        clickStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("11", "onClick", "com.norbefen.money.cn.widget.dialog.PunchAgainDialog$onCreate$1", "android.view.View", "it", "", "void"), 50);
    }

    // Click body, run through the click aspect.
    static final void handleClick(PunchAgainAdListener listener, View it, JoinPoint joinPoint) {
        EventReporter8.INSTANCE.reportReset();
        PunchAgainDialog.access$loadAd(listener.dialog);
    }

    @Override // android.view.View.OnClickListener
public final void onClick(View it) {
        JoinPoint joinPoint = Factory.makeJP(clickStaticPart, this, this, it);
        ClickAspect.getInstance().traceClick(new PunchAgainAdClosure(new Object[]{this, it, joinPoint}).linkClosureAndJoinPoint(69648));
    }
}
