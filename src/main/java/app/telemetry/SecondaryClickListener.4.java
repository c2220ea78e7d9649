package app.telemetry;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

import android.view.View;

final class SecondaryClickListener implements View.OnClickListener {
    private static JoinPoint.StaticPart joinPointSignature = null;
    final AwardStepTaskTipDialog dialog;

    @Override
    public final void onClick(View view) {
        JoinPoint joinPoint = Factory.makeJP(joinPointSignature, this, this, view);
        ClickAspect aspect = ClickAspect.getInstance();
        Object[] state = new Object[]{this, view, joinPoint};
        aspect.traceClick(new SecondaryClickClosure2(state).linkClosureAndJoinPoint(69648));
    }

    private static void initSignatures() {
        Factory factory = new Factory("AwardStepTaskTipDialog.kt", SecondaryClickListener.class);
        joinPointSignature = factory.makeSJP("method-execution",
                factory.makeMethodSig("11", "onClick", "com.norbefen.money.cn.main.ui.AwardStepTaskTipDialog$onCreateView$2", "android.view.View", "it", "", "void"), 37);
    }

    static final void runSecondaryClick(SecondaryClickListener listener, View view, JoinPoint joinPoint) {
        Function0<Unit> callback = listener.dialog.onAdDismissed();
        if (callback != null) {
            callback.invoke();
        }

        listener.dialog.dismiss();
    }

    SecondaryClickListener(AwardStepTaskTipDialog dialog) {
        this.dialog = dialog;
    }

    static {
        initSignatures();
    }
}
