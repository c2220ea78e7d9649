package app.telemetry;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import android.view.View;

final class CloseButtonClickListener implements View.OnClickListener {
    private static JoinPoint.StaticPart joinPointSignature = null;
    final BgPermissionGuideDialog dialog;

    static {
        initSignature();
    }

    CloseButtonClickListener(BgPermissionGuideDialog bgPermissionGuideDialog) {
        this.dialog = bgPermissionGuideDialog;
    }

    private static void initSignature() {
        Factory joinPointFactory = new Factory("BgPermissionGuideDialog.kt", CloseButtonClickListener.class);
        joinPointSignature = joinPointFactory.makeSJP("method-execution", joinPointFactory.makeMethodSig("11", "onClick", "com.norbefen.money.cn.bgpermission.BgPermissionGuideDialog$onCreate$1", "android.view.View", "it", "", "void"), 38);
    }

    static final void handleClick(CloseButtonClickListener closeButtonClickListener, View view, JoinPoint joinPoint2) {
        EventTracker.instance.logEventName(StringDecryptor.decode(""));
        closeButtonClickListener.dialog.dismiss();
    }

    @Override
    public final void onClick(View view) {
        // The actual handling runs through the click aspect
        JoinPoint linkClosureAndJoinPoint = Factory.makeJP(joinPointSignature, this, this, view);
        ClickAspect.getInstance().traceClick(new CloseButtonClickTask(new Object[]{this, view, linkClosureAndJoinPoint}).linkClosureAndJoinPoint(69648));
    }
}
