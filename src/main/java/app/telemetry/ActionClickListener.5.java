package app.telemetry;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import android.view.View;

final class ActionClickListener implements View.OnClickListener {
    private static JoinPoint2.JoinPointStaticPart joinPointSignature = null;
    final AwardStepTaskTipDialog dialog;

    @Override
    public final void onClick(View view) {
        JoinPoint2 joinPoint = JoinPointFactory.makeJoinPoint(joinPointSignature, this, this, view);
        ClickAspect aspect = ClickAspect.getInstance();
        Object[] state = new Object[]{this, view, joinPoint};
        aspect.traceClick(new ActionClickClosure4(state).linkClosureAndJoinPoint(69648));
    }

    private static void initSignatures() {
        JoinPointFactory factory = new JoinPointFactory("AwardStepTaskTipDialog.kt", ActionClickListener.class);
        joinPointSignature = factory.makeStaticPart("method-execution",
                factory.makeMethodSignature("11", "onClick", "com.norbefen.money.cn.main.ui.AwardStepTaskTipDialog$onCreateView$1", "android.view.View", "it", "", "void"), 33);
    }

    static final void runActionClick(ActionClickListener listener, View view, JoinPoint2 joinPoint) {
        Function0<Unit> callback = listener.dialog.onAdShown();
        if (callback != null) {
            callback.invoke();
        }

        AwardStepTaskTipDialog dialog = listener.dialog;
        dialog.showAd(AwardStepTaskTipDialog.getContext(dialog), AdMaterialManager.INSTANCE.resolveDavinciId(29));
    }

    ActionClickListener(AwardStepTaskTipDialog dialog) {
        this.dialog = dialog;
    }

    static {
        initSignatures();
    }
}
