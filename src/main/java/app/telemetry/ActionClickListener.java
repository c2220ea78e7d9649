package app.telemetry;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import android.view.View;

final class ActionClickListener implements View.OnClickListener {
    private static JoinPoint.StaticPart joinPoint = null;
    final FragTaskCommonDialog dialog;
    static {
        initJoinPoints();
    }

    ActionClickListener(FragTaskCommonDialog dialog) {
        this.dialog = dialog;
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("FragTaskCommonDialog.kt", ActionClickListener.class);
        joinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("11", "onClick", "com.norbefen.money.cn.fragtask.ui.FragTaskCommonDialog$initListener$1", "android.view.View", "it", "", "void"), 108);
    }

    static final void onActionClicked(ActionClickListener listener, View view, JoinPoint clickJoinPoint) {
        listener.dialog.dismiss();
        NoArgCallback<UnitResult> callback = listener.dialog.getOnActionClick();
        if (callback != null) {
            callback.invoke();
        }
    }

    // The click body runs through ClickAspect as a closure bound to this join point.
    @Override
    public final void onClick(View view) {
        JoinPoint clickJoinPoint = Factory.makeJP(joinPoint, this, this, view);
        ClickAspect.getInstance().traceClick(new ActionClickListenerClosure(new Object[]{this, view, clickJoinPoint}).linkClosureAndJoinPoint(69648));
    }
}
