package app.telemetry;

import android.view.View;

final class ActionClickListener implements View.OnClickListener {

    private static JoinPoint2.JoinPointStaticPart joinPoint = null;

    static {
        initJoinPoints();
    }

    final SkipGiftRainCountDownDialog dialog;

    private static void initJoinPoints() {
        JoinPointFactory factory = new JoinPointFactory("SkipGiftRainCountDownDialog.kt", ActionClickListener.class);
        joinPoint = factory.makeMethodExecution("method-execution", factory.makeMethodSig("11", "onClick", "com.norbefen.money.cn.rain.ui.SkipGiftRainCountDownDialog$onCreateView$2", "android.view.View", "it", "", "void"), 63);
    }

    ActionClickListener(SkipGiftRainCountDownDialog skipGiftRainCountDownDialog) {
        this.dialog = skipGiftRainCountDownDialog;
    }

    static final void handleClick(ActionClickListener actionClickListener, View view, JoinPoint2 joinPoint2) {
        GiftRainEventLogger.INSTANCE.logEventWithDetail(StringDecryptor.decode(""), StringDecryptor.decode(""));
        int adSlot = AdMaterialManager.INSTANCE.resolveDavinciId(0);
        SkipGiftRainCountDownDialog skipGiftRainCountDownDialog = actionClickListener.dialog;
        skipGiftRainCountDownDialog.showAd(SkipGiftRainCountDownDialog.getDialogContext(skipGiftRainCountDownDialog), adSlot);
    }

    // The click is handed to the aspect, which then calls handleClick.
    @Override
    public final void onClick(View view) {
        JoinPoint2 joinPoint2 = JoinPointFactory.makeJP(joinPoint, this, this, view);
        ClickAspect aspect = ClickAspect.getInstance();
        Object[] objArr = {this, view, joinPoint2};
        ActionClickClosure5 closure5 = new ActionClickClosure5(objArr);
        aspect.traceClick(closure5.linkClosureAndJoinPoint(69648));
    }
}
