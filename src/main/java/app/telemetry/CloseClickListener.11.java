package app.telemetry;

import android.view.View;

final class CloseClickListener implements View.OnClickListener {

    private static JoinPoint2.JoinPointStaticPart joinPoint = null;

    static {
        initJoinPoints();
    }

    final SkipGiftRainCountDownDialog dialog;

    private static void initJoinPoints() {
        JoinPointFactory factory = new JoinPointFactory("SkipGiftRainCountDownDialog.kt", CloseClickListener.class);
        joinPoint = factory.makeMethodExecution("method-execution", factory.makeMethodSig("11", "onClick", "com.norbefen.money.cn.rain.ui.SkipGiftRainCountDownDialog$onCreateView$4", "android.view.View", "it", "", "void"), 72);
    }

    CloseClickListener(SkipGiftRainCountDownDialog skipGiftRainCountDownDialog) {
        this.dialog = skipGiftRainCountDownDialog;
    }

    static final void handleClick(CloseClickListener closeClickListener, View view, JoinPoint2 joinPoint2) {
        GiftRainEventLogger.INSTANCE.logEventWithDetail(StringDecryptor.decode(""), null);
        closeClickListener.dialog.dismiss();
    }

    @Override
    public final void onClick(View view) {
        JoinPoint2 joinPoint2 = JoinPointFactory.makeJP(joinPoint, this, this, view);
        ClickAspect aspect = ClickAspect.getInstance();
        Object[] objArr = {this, view, joinPoint2};
        CloseClickClosure5 closure5 = new CloseClickClosure5(objArr);
        aspect.traceClick(closure5.linkClosureAndJoinPoint(69648));
    }
}
