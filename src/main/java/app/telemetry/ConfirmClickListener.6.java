package app.telemetry;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import android.view.View;

final class ConfirmClickListener implements View.OnClickListener {
    private static JoinPoint2.JoinPointStaticPart staticPart;
    final FragTaskExitDialog dialog;

    ConfirmClickListener(FragTaskExitDialog dialog) {
        this.dialog = dialog;
    }

    // Builds the static join point that describes onClick for the click aspect.
    private static void createJoinPoints() {
        JoinPointFactory factory = new JoinPointFactory("FragTaskExitDialog.kt", ConfirmClickListener.class);
        staticPart = factory.makeStaticPart("method-execution", factory.makeSignature("11", "onClick", "com.norbefen.money.cn.fragtask.ui.FragTaskExitDialog$onCreate$1", "android.view.View", "it", "", "void"), 24);
    }

    static final void onClickBody(ConfirmClickListener listener, View it, JoinPoint2 joinPoint) {
        Function0<Unit> actionCallback = listener.dialog.getActionCallback();
        if (actionCallback != null) {
            Unit unit = actionCallback.invoke();
        }
    }

    @Override
    public final void onClick(View it) {
        JoinPoint2 joinPoint = JoinPointFactory.makeJoinPoint(staticPart, this, this, it);
        ClickAspect aspect = ClickAspect.getInstance();
        Object[] args = {this, it, joinPoint};
        aspect.traceClick(new ConfirmClickClosure2(args).linkClosureAndJoinPoint(69648));
    }

    static {
        createJoinPoints();
    }
}
