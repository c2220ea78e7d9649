package app.telemetry;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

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
        Factory factory = new Factory("SyncDataByPhoneDialog.kt", DismissClickListener.class);
        DismissClickListener.joinPointStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("11", "onClick", "com.norbefen.money.cn.signin.ui.SyncDataByPhoneDialog$onCreate$1", "android.view.View", "it", "", "void"), 34);
    }

    final SyncDataByPhoneDialog dialog;
    private static JoinPoint.StaticPart joinPointStaticPart;

    // Routes the click through the aspect, which then runs onClickBody.
    @Override
    public final void onClick(View v) {
        JoinPoint joinPoint = Factory.makeJP(DismissClickListener.joinPointStaticPart, this, this, v);
        ClickAspect aspect = ClickAspect.getInstance();
        Object[] args = new Object[]{this, v, joinPoint};
        aspect.traceClick(new SyncDialogCloseTask(args).linkClosureAndJoinPoint(69648));
    }

    static final void onClickBody(DismissClickListener listener, View v, JoinPoint jp) {
        listener.dialog.dismiss();
    }
}
