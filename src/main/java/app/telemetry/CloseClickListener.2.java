package app.telemetry;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import android.view.View;

final class CloseClickListener implements View.OnClickListener {
    private static JoinPoint2.JoinPointStaticPart staticPart;
    final FragTaskExitDialog dialog;

    CloseClickListener(FragTaskExitDialog dialog) {
        this.dialog = dialog;
    }

    // Builds the static join point that describes onClick for the click aspect.
    private static void createJoinPoints() {
        JoinPointFactory factory = new JoinPointFactory("FragTaskExitDialog.kt", CloseClickListener.class);
        staticPart = factory.makeStaticPart("method-execution", factory.makeSignature("11", "onClick", "com.norbefen.money.cn.fragtask.ui.FragTaskExitDialog$onCreate$3", "android.view.View", "it", "", "void"), 31);
    }

    static final void onClickBody(CloseClickListener listener, View it, JoinPoint2 joinPoint) {
        Function0<Unit> closeCallback = listener.dialog.getCloseCallback();
        if (closeCallback != null) {
            Unit unit = closeCallback.invoke();
        }
    }

    @Override
    public final void onClick(View it) {
        JoinPoint2 joinPoint = JoinPointFactory.makeJoinPoint(staticPart, this, this, it);
        ClickAspect aspect = ClickAspect.getInstance();
        Object[] args = {this, it, joinPoint};
        aspect.traceClick(new CloseClickClosure(args).linkClosureAndJoinPoint(69648));
    }

    static {
        createJoinPoints();
    }
}
