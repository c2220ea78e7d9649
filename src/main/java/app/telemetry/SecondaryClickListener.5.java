package app.telemetry;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

import android.view.View;

final class SecondaryClickListener implements View.OnClickListener {

    private static JoinPoint.StaticPart joinPoint = null;

    static {
        initJoinPoints();
    }

    final SkipGiftRainCountDownDialog dialog;

    private static void initJoinPoints() {
        Factory factory = new Factory("SkipGiftRainCountDownDialog.kt", SecondaryClickListener.class);
        joinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("11", "onClick", "com.norbefen.money.cn.rain.ui.SkipGiftRainCountDownDialog$onCreateView$3", "android.view.View", "it", "", "void"), 68);
    }

    SecondaryClickListener(SkipGiftRainCountDownDialog skipGiftRainCountDownDialog) {
        this.dialog = skipGiftRainCountDownDialog;
    }

    static final void handleClick(SecondaryClickListener secondaryClickListener, View view, JoinPoint joinPoint2) {
        GiftRainEventLogger.INSTANCE.logEventWithDetail(StringDecryptor.decode(""), null);
        secondaryClickListener.dialog.dismiss();
    }

    @Override
    public final void onClick(View view) {
        JoinPoint joinPoint2 = Factory.makeJP(joinPoint, this, this, view);
        ClickAspect aspect = ClickAspect.getInstance();
        Object[] objArr = {this, view, joinPoint2};
        SecondaryClickClosure3 closure3 = new SecondaryClickClosure3(objArr);
        aspect.traceClick(closure3.linkClosureAndJoinPoint(69648));
    }
}
