package app.telemetry;

import org.aspectj.runtime.reflect.Factory;

import android.view.View;

final class GiveUpClickListener implements android.view.View.OnClickListener {
    private static ClickJoinPoint.JoinPointStaticPart joinPoint;

    final RangeStealTimesDialog dialog;

    static {
        GiveUpClickListener.initJoinPoints();
    }

    GiveUpClickListener(RangeStealTimesDialog dialog) {
        super();
        this.dialog = dialog;
    }

    static final void performGiveUp(GiveUpClickListener giveUpClickListener, View view, ClickJoinPoint joinPoint) {
        AnalyticsTracker.INSTANCE.logPairEvent(StringDecryptor.decode(""), giveUpClickListener.dialog.getRangeInfo());
        giveUpClickListener.dialog.dismiss();
    }

    private static void initJoinPoints() {
        Factory jFactory = new Factory("RangeStealTimesDialog.kt", GiveUpClickListener.class);
        joinPoint = jFactory.makeSJP("method-execution", jFactory.makeMethodSig("11", "onClick", "com.norbefen.money.cn.range.widget.RangeStealTimesDialog$onCreate$2", "android.view.View", "it", "", "void"), 51);
    }

    @Override
    public final void onClick(View view) {
        ClickJoinPoint point = Factory.makeJP(GiveUpClickListener.joinPoint, this, this, view);
        Object[] state = {this, view, point};
        ClickAspect aspect = ClickAspect.getInstance();
        GiveUpClickClosure closure = new GiveUpClickClosure(state);
        aspect.traceClick(closure.linkClosureAndJoinPoint(69648));
    }
}
