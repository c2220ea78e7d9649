package app.telemetry;

import android.view.View;

final class GiveUpClickListener implements View.OnClickListener {
    private static JoinPoint.StaticPart onClickStaticPart = null;

    final FragTaskSignResultDialog dialog;

    static {
        initStaticPart();
    }

    GiveUpClickListener(FragTaskSignResultDialog dialog) {
        this.dialog = dialog;
    }

    private static void initStaticPart() {
        Factory factory = new Factory("FragTaskSignResultDialog.kt", GiveUpClickListener.class);
        onClickStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("11", "onClick", "com.norbefen.money.cn.fragtask.ui.FragTaskSignResultDialog$initListener$2", "android.view.View", "it", "", "void"), 77);
    }

    @Override
    public final void onClick(View it) {
        JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, it);
        ClickAspect.getInstance().traceClick(new GiveUpClickClosure(new Object[]{this, it, joinPoint}).linkClosureAndJoinPoint(69648));
    }

    static final void handleClick(GiveUpClickListener listener, View view, JoinPoint thisJoinPoint) {
        listener.dialog.dismiss();
        Function1<Boolean, Unit> onDismiss = listener.dialog.getOnDismiss();
        if (onDismiss != null) {
            onDismiss.invoke(false);
        }

        TaskEventReporter.INSTANCE.reportStartEvent(StringFog.decrypt(""), listener.dialog.getTaskName(), listener.dialog.getTaskSource());
    }
}
