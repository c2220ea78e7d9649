package app.telemetry;

import android.view.View;

final class GiveUpClickListener implements View.OnClickListener {
    private static JoinPoint2.JoinPointStaticPart joinPoint = null;
    final FragTaskCommonDialog dialog;
    static {
        initJoinPoints();
    }

    GiveUpClickListener(FragTaskCommonDialog dialog) {
        this.dialog = dialog;
    }

    private static void initJoinPoints() {
        JoinPointFactory factory = new JoinPointFactory("FragTaskCommonDialog.kt", GiveUpClickListener.class);
        joinPoint = factory.createStaticPart("method-execution", factory.createMethodSignature("11", "onClick", "com.norbefen.money.cn.fragtask.ui.FragTaskCommonDialog$initListener$2", "android.view.View", "it", "", "void"), 112);
    }

    static final void onGiveUpClicked(GiveUpClickListener listener, View view, JoinPoint2 clickJoinPoint) {
        listener.dialog.dismiss();
        NoArgCallback<UnitResult> callback = listener.dialog.getOnGiveUpClick();
        if (callback != null) {
            callback.invoke();
        }
    }

    // The click body runs through ClickAspect as a closure bound to this join point.
    @Override
    public final void onClick(View view) {
        JoinPoint2 clickJoinPoint = JoinPointFactory.makeJoinPoint(joinPoint, this, this, view);
        ClickAspect.getInstance().traceClick(new GiveUpClickListenerClosure(new Object[]{this, view, clickJoinPoint}).linkClosureAndJoinPoint(69648));
    }
}
