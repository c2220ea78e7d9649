package app.telemetry;

import kotlin.Unit;
import android.view.View;

final class ActionClickListener implements View.OnClickListener {
    private static JoinPoint2.JoinPointStaticPart joinPoint = null;
    final FragTaskCommonDialog dialog;
    static {
        initJoinPoints();
    }

    ActionClickListener(FragTaskCommonDialog dialog) {
        this.dialog = dialog;
    }

    private static void initJoinPoints() {
        JoinPointFactory factory = new JoinPointFactory("FragTaskCommonDialog.kt", ActionClickListener.class);
        joinPoint = factory.createStaticPart("method-execution", factory.createMethodSignature("11", "onClick", "com.norbefen.money.cn.fragtask.ui.FragTaskCommonDialog$initListener$1", "android.view.View", "it", "", "void"), 108);
    }

    static final void onActionClicked(ActionClickListener listener, View view, JoinPoint2 clickJoinPoint) {
        listener.dialog.dismiss();
        NoArgCallback<Unit> callback = listener.dialog.getOnActionClick();
        if (callback != null) {
            callback.invoke();
        }
    }

    // The click body runs through ClickAspect as a closure bound to this join point.
    @Override
    public final void onClick(View view) {
        JoinPoint2 clickJoinPoint = JoinPointFactory.makeJoinPoint(joinPoint, this, this, view);
        ClickAspect.getInstance().traceClick(new ActionClickListenerClosure(new Object[]{this, view, clickJoinPoint}).linkClosureAndJoinPoint(69648));
    }
}
