package app.telemetry;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import android.view.View;

final class ActionClickListener implements View.OnClickListener {
    private static JoinPoint.StaticPart onClickStaticPart = null;

    final FragTaskSignResultDialog dialog;

    static {
        initStaticPart();
    }

    ActionClickListener(FragTaskSignResultDialog dialog) {
        this.dialog = dialog;
    }

    private static void initStaticPart() {
        Factory factory = new Factory("FragTaskSignResultDialog.kt", ActionClickListener.class);
        onClickStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("11", "onClick", "com.norbefen.money.cn.fragtask.ui.FragTaskSignResultDialog$initListener$1", "android.view.View", "it", "", "void"), 72);
    }

    @Override
    public final void onClick(View it) {
        JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, it);
        ClickAspect.getInstance().traceClick(new ActionClickClosure(new Object[]{this, it, joinPoint}).linkClosureAndJoinPoint(69648));
    }

    static final void handleClick(ActionClickListener listener, View view, JoinPoint thisJoinPoint) {
        listener.dialog.dismiss();
        Function0<Unit> onConfirm = listener.dialog.getOnConfirm();
        if (onConfirm != null) {
            onConfirm.invoke();
        }

        TaskEventReporter.INSTANCE.reportStartEvent(StringDecryptor.decode("Cg4="), listener.dialog.getTaskName(), listener.dialog.getTaskSource());
    }
}
