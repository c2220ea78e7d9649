package app.telemetry;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import android.view.View;

final class ActionClickListener implements View.OnClickListener {
    private static JoinPoint2.JoinPointStaticPart onClickStaticPart = null;

    final FragTaskSignResultDialog dialog;

    static {
        initStaticPart();
    }

    ActionClickListener(FragTaskSignResultDialog dialog) {
        this.dialog = dialog;
    }

    private static void initStaticPart() {
        JoinPointFactory factory = new JoinPointFactory("FragTaskSignResultDialog.kt", ActionClickListener.class);
        onClickStaticPart = factory.makeStaticPart("method-execution", factory.makeMethodSig("11", "onClick", "com.norbefen.money.cn.fragtask.ui.FragTaskSignResultDialog$initListener$1", "android.view.View", "it", "", "void"), 72);
    }

    @Override
    public final void onClick(View it) {
        JoinPoint2 joinPoint = JoinPointFactory.makeJP(onClickStaticPart, this, this, it);
        ClickAspect.getInstance().traceClick(new ActionClickClosure(new Object[]{this, it, joinPoint}).linkClosureAndJoinPoint(69648));
    }

    static final void handleClick(ActionClickListener listener, View view, JoinPoint2 thisJoinPoint) {
        listener.dialog.dismiss();
        Function0<Unit> onConfirm = listener.dialog.getOnConfirm();
        if (onConfirm != null) {
            onConfirm.invoke();
        }

        TaskEventReporter.INSTANCE.reportStartEvent(StringDecryptor.decode("Cg4="), listener.dialog.getTaskName(), listener.dialog.getTaskSource());
    }
}
