package app.telemetry;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

import android.view.View;

final class RangeIntroductOkListener implements View.OnClickListener {
    private static JoinPoint.StaticPart clickStaticPart;
    final RangeIntroductDialog dialog;

    static {
        initStaticParts();
    }

    RangeIntroductOkListener(RangeIntroductDialog rangeIntroductDialog) {
        this.dialog = rangeIntroductDialog;
    }

    private static void initStaticParts() {
        Factory factory = new Factory("RangeIntroductDialog.kt", RangeIntroductOkListener.class);
        clickStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("11", "onClick", "com.norbefen.money.cn.widget.dialog.RangeIntroductDialog$onCreate$1", "android.view.View", "it", "", "void"), 24);
    }

    // Click body, run through the click aspect.
    static final void handleClick(RangeIntroductOkListener listener, View it, JoinPoint joinPoint) {
        listener.dialog.dismiss();
        AnalyticsTracker5.INSTANCE.logPageView(StringDecryptor.decode(""));
    }

    @Override // android.view.View.OnClickListener
public final void onClick(View it) {
        JoinPoint joinPoint = Factory.makeJP(clickStaticPart, this, this, it);
        ClickAspect.getInstance().traceClick(new RangeIntroductOkClosure(new Object[]{this, it, joinPoint}).linkClosureAndJoinPoint(69648));
    }
}
