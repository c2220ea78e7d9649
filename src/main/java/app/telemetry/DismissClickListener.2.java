package app.telemetry;

import android.view.View;

final class DismissClickListener implements View.OnClickListener {
    static {
        DismissClickListener.initJoinPoints();
    }

    DismissClickListener(SyncDataByPhoneDialog dialog) {
        super();
        this.dialog = dialog;
    }

    private static void initJoinPoints() {
        JoinPointFactory factory = new JoinPointFactory("SyncDataByPhoneDialog.kt", DismissClickListener.class);
        DismissClickListener.joinPointStaticPart = factory.createMethodExecution("method-execution", factory.createMethodSignature("11", "onClick", "com.norbefen.money.cn.signin.ui.SyncDataByPhoneDialog$onCreate$1", "android.view.View", "it", "", "void"), 34);
    }

    final SyncDataByPhoneDialog dialog;
    private static JoinPoint2.JoinPointStaticPart joinPointStaticPart;

    // Routes the click through the aspect, which then runs onClickBody.
    @Override
    public final void onClick(View v) {
        JoinPoint2 joinPoint = JoinPointFactory.makeJoinPoint(DismissClickListener.joinPointStaticPart, this, this, v);
        ClickAspect aspect = ClickAspect.getInstance();
        Object[] args = new Object[]{this, v, joinPoint};
        aspect.traceClick(new SyncDialogCloseTask(args).linkClosureAndJoinPoint(69648));
    }

    static final void onClickBody(DismissClickListener listener, View v, JoinPoint2 jp) {
        listener.dialog.dismiss();
    }
}
