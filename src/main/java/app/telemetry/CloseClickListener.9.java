package app.telemetry;

import android.view.View;

final class CloseClickListener implements View.OnClickListener {
    private static JoinPoint2.JoinPointStaticPart joinPointSignature;
    final CoinCheckInExitDialog dialog;

    static {
        initJoinPoint();
    }

    CloseClickListener(CoinCheckInExitDialog dialog) {
        this.dialog = dialog;
    }

    private static void initJoinPoint() {
        JoinPointFactory factory = new JoinPointFactory("CoinCheckInExitDialog.kt", CloseClickListener.class);
        String kind = "method-execution";
        String modifiers = "11";
        String methodName = "onClick";
        MethodSignature methodSignature = factory.makeMethodSignature(modifiers, methodName, "com.norbefen.money.cn.main.ui.CoinCheckInExitDialog$initView$3", "android.view.View", "it", "", "void");
        joinPointSignature = factory.makeStaticPart(kind, methodSignature, 70);
    }

    static final void handleClick(CloseClickListener closeClickListener, View view, JoinPoint2 joinPoint) {
        EventLogger7.INSTANCE.logEvent(StringDecryptor.decode(""));
        AnalyticsTracker4.instance.trackEventPair(StringDecryptor.decode(""), StringDecryptor.decode(""));
        AnalyticsTracker4.instance.trackView(StringDecryptor.decode(""));
        closeClickListener.dialog.dismiss();
    }

    @Override
    public final void onClick(View view) {
        JoinPoint2 joinPoint = JoinPointFactory.makeJoinPoint(joinPointSignature, this, this, view);
        ClickAspect aspect = ClickAspect.getInstance();
        Object[] args = {this, view, joinPoint};
        // The aspect runs handleClick through the closure
        aspect.traceClick(new CloseClickRunnable(args).linkClosureAndJoinPoint(69648));
    }
}
