package app.telemetry;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import android.view.View;

final class CallbackClickListener implements View.OnClickListener {

    private static JoinPoint2.JoinPointStaticPart joinPoint = null;

    static {
        initJoinPoints();
    }

    final CountDownCallback countDownCallback;

    private static void initJoinPoints() {
        JoinPointFactory factory = new JoinPointFactory("SkipGiftRainCountDownDialog.kt", CallbackClickListener.class);
        joinPoint = factory.makeMethodExecution("method-execution", factory.makeMethodSig("11", "onClick", "com.norbefen.money.cn.rain.ui.SkipGiftRainCountDownDialog$onCreateView$$inlined$apply$lambda$1$1", "android.view.View", "it", "", "void"), 55);
    }

    CallbackClickListener(CountDownCallback countDownCallback) {
        this.countDownCallback = countDownCallback;
    }

    static final void handleClick(CallbackClickListener callbackClickListener, View view, JoinPoint2 joinPoint2) {
        GiftRainEventLogger.INSTANCE.logEventWithDetail(StringDecryptor.decode(""), StringDecryptor.decode(""));
        Function1<Boolean, Unit> onAdShown = callbackClickListener.countDownCallback.dialog.onAdShown();
        if (onAdShown != null) {
            onAdShown.invoke(Boolean.valueOf(false));
        }
    }

    @Override
    public final void onClick(View view) {
        JoinPoint2 joinPoint2 = JoinPointFactory.makeJP(joinPoint, this, this, view);
        ClickAspect aspect = ClickAspect.getInstance();
        Object[] objArr = {this, view, joinPoint2};
        CallbackClickClosure2 closure2 = new CallbackClickClosure2(objArr);
        aspect.traceClick(closure2.linkClosureAndJoinPoint(69648));
    }
}
