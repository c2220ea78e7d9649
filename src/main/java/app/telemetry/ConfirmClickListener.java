package app.telemetry;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import android.view.View;

final class ConfirmClickListener implements View.OnClickListener {
    private static JoinPoint.StaticPart staticPart;
    final FragTaskExitDialog dialog;

    ConfirmClickListener(FragTaskExitDialog dialog) {
        this.dialog = dialog;
    }

    // Builds the static join point that describes onClick for the click aspect.
    private static void createJoinPoints() {
        Factory factory = new Factory("FragTaskExitDialog.kt", ConfirmClickListener.class);
        staticPart = factory.makeSJP("method-execution", factory.makeMethodSig("11", "onClick", "com.norbefen.money.cn.fragtask.ui.FragTaskExitDialog$onCreate$1", "android.view.View", "it", "", "void"), 24);
    }

    static final void onClickBody(ConfirmClickListener listener, View it, JoinPoint joinPoint) {
        Function0<Unit> actionCallback = listener.dialog.getActionCallback();
        if (actionCallback != null) {
            Unit unit = actionCallback.invoke();
        }
    }

    @Override
    public final void onClick(View it) {
        JoinPoint joinPoint = Factory.makeJP(staticPart, this, this, it);
        ClickAspect aspect = ClickAspect.getInstance();
        Object[] args = {this, it, joinPoint};
        aspect.traceClick(new ConfirmClickClosure2(args).linkClosureAndJoinPoint(69648));
    }

    static {
        createJoinPoints();
    }
}
