package app.telemetry;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

import android.view.View;

final class SecondaryClickListener implements View.OnClickListener {
    private static JoinPoint.StaticPart staticPart;
    final FragTaskNewUserPrizeDialog dialog;

    SecondaryClickListener(FragTaskNewUserPrizeDialog dialog) {
        this.dialog = dialog;
    }

    // Builds the static join point that describes onClick for the click aspect.
    private static void createJoinPoints() {
        Factory factory = new Factory("FragTaskNewUserPrizeDialog.kt", SecondaryClickListener.class);
        staticPart = factory.makeSJP("method-execution", factory.makeMethodSig("11", "onClick", "com.norbefen.money.cn.fragtask.ui.FragTaskNewUserPrizeDialog$onCreateView$2", "android.view.View", "it", "", "void"), 89);
    }

    static final void onClickBody(SecondaryClickListener listener, View it, JoinPoint joinPoint) {
        listener.dialog.dismiss();
        Function0<Unit> cancelCallback = listener.dialog.getCancelCallback();
        if (cancelCallback != null) {
            Unit unit = cancelCallback.invoke();
        }
    }

    @Override
    public final void onClick(View it) {
        JoinPoint joinPoint = Factory.makeJP(staticPart, this, this, it);
        ClickAspect aspect = ClickAspect.getInstance();
        Object[] args = {this, it, joinPoint};
        aspect.traceClick(new PrizeDialogClickAdvice(args).linkClosureAndJoinPoint(69648));
    }

    static {
        createJoinPoints();
    }
}
