package app.telemetry;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import android.view.View;

final class CloseClickListener implements View.OnClickListener {

    private static JoinPoint.StaticPart joinPoint = null;

    static {
        initJoinPoints();
    }

    final SkipGiftRainCountDownDialog dialog;

    private static void initJoinPoints() {
        Factory factory = new Factory("SkipGiftRainCountDownDialog.kt", CloseClickListener.class);
        joinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("11", "onClick", "com.norbefen.money.cn.rain.ui.SkipGiftRainCountDownDialog$onCreateView$4", "android.view.View", "it", "", "void"), 72);
    }

    CloseClickListener(SkipGiftRainCountDownDialog skipGiftRainCountDownDialog) {
        this.dialog = skipGiftRainCountDownDialog;
    }

    static final void handleClick(CloseClickListener closeClickListener, View view, JoinPoint joinPoint2) {
        GiftRainEventLogger.INSTANCE.logEventWithDetail(StringDecryptor.decode(""), null);
        closeClickListener.dialog.dismiss();
    }

    @Override
    public final void onClick(View view) {
        JoinPoint joinPoint2 = Factory.makeJP(joinPoint, this, this, view);
        ClickAspect aspect = ClickAspect.getInstance();
        Object[] objArr = {this, view, joinPoint2};
        CloseClickClosure5 closure5 = new CloseClickClosure5(objArr);
        aspect.traceClick(closure5.linkClosureAndJoinPoint(69648));
    }
}
