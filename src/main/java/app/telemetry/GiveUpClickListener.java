package app.telemetry;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

import android.view.View;

final class GiveUpClickListener implements View.OnClickListener {
    private static JoinPoint.StaticPart joinPoint = null;
    final FragTaskCommonDialog dialog;
    static {
        initJoinPoints();
    }

    GiveUpClickListener(FragTaskCommonDialog dialog) {
        this.dialog = dialog;
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("FragTaskCommonDialog.kt", GiveUpClickListener.class);
        joinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("11", "onClick", "com.norbefen.money.cn.fragtask.ui.FragTaskCommonDialog$initListener$2", "android.view.View", "it", "", "void"), 112);
    }

    static final void onGiveUpClicked(GiveUpClickListener listener, View view, JoinPoint clickJoinPoint) {
        listener.dialog.dismiss();
        NoArgCallback<UnitResult> callback = listener.dialog.getOnGiveUpClick();
        if (callback != null) {
            callback.invoke();
        }
    }

    // The click body runs through ClickAspect as a closure bound to this join point.
    @Override
    public final void onClick(View view) {
        JoinPoint clickJoinPoint = Factory.makeJP(joinPoint, this, this, view);
        ClickAspect.getInstance().traceClick(new GiveUpClickListenerClosure(new Object[]{this, view, clickJoinPoint}).linkClosureAndJoinPoint(69648));
    }
}
