package app.telemetry;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

import android.view.View;

final class GiveUpClickListener implements View.OnClickListener {
    private static JoinPoint.StaticPart staticPart;
    final FragTaskExitDialog dialog;

    GiveUpClickListener(FragTaskExitDialog dialog) {
        this.dialog = dialog;
    }

    // Builds the static join point that describes onClick for the click aspect.
    private static void createJoinPoints() {
        Factory factory = new Factory("FragTaskExitDialog.kt", GiveUpClickListener.class);
        staticPart = factory.makeSJP("method-execution", factory.makeMethodSig("11", "onClick", "com.norbefen.money.cn.fragtask.ui.FragTaskExitDialog$onCreate$2", "android.view.View", "it", "", "void"), 27);
    }

    static final void onClickBody(GiveUpClickListener listener, View it, JoinPoint joinPoint) {
        Function0<Unit> giveUpCallback = listener.dialog.getGiveUpCallback();
        if (giveUpCallback != null) {
            Unit unit = giveUpCallback.invoke();
        }
    }

    @Override
    public final void onClick(View it) {
        JoinPoint joinPoint = Factory.makeJP(staticPart, this, this, it);
        ClickAspect aspect = ClickAspect.getInstance();
        Object[] args = {this, it, joinPoint};
        aspect.traceClick(new GiveUpClickClosure(args).linkClosureAndJoinPoint(69648));
    }

    static {
        createJoinPoints();
    }
}
