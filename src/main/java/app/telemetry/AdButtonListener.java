package app.telemetry;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import android.content.Context;
import android.view.View;

final class AdButtonListener implements View.OnClickListener {
    final FuliCoinDialogHelper outer;
    final boolean reportAd;
    final Context context;

    @Override
    public final void onClick(View v) {
        JoinPoint point = Factory.makeJP(joinPoint, this, this, v);
        ClickAspect clickAspect = ClickAspect.getInstance();
        Object[] objects = new Object[]{this, v, point};
        clickAspect.traceClick(new AdButtonClosure(objects).linkClosureAndJoinPoint(69648));
    }

    private static JoinPoint.StaticPart joinPoint;

    static final void handleAdClick(AdButtonListener adButtonListener, View view, JoinPoint joinPoint2) {
        FuliStatsReporter.INSTANCE.reportFailed(FuliCoinDialogHelper.getTaskId(adButtonListener.outer));
        if (adButtonListener.reportAd) {
            AnalyticsEvents.INSTANCE.sendPair(AnalyticsEvents.INSTANCE.getVersion(), StringDecryptor.decode(""));
        }
        adButtonListener.outer.showAd(adButtonListener.context);
    }

    static {
        initJoinPoint();
    }

    AdButtonListener(FuliCoinDialogHelper fuliCoinDialogHelper, boolean bl, Context context) {
        this.outer = fuliCoinDialogHelper;
        this.reportAd = bl;
        this.context = context;
    }

    private static void initJoinPoint() {
        Factory factory = new Factory("FuliCoinDialogHelper.kt", AdButtonListener.class);
        joinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("11", "onClick", "com.norbefen.money.cn.fuli.ui.FuliCoinDialogHelper$setupDialog$1", "android.view.View", "v", "", "void"), 49);
    }
}
