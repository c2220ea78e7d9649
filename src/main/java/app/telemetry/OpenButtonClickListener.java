package app.telemetry;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

import android.content.Context;
import android.view.View;

import com.norbefen.money.cn.bgpermission.BgPermissionDetailActivity;

final class OpenButtonClickListener implements View.OnClickListener {
    private static JoinPoint.StaticPart joinPointSignature = null;
    final BgPermissionGuideDialog dialog;

    static {
        initSignature();
    }

    OpenButtonClickListener(BgPermissionGuideDialog bgPermissionGuideDialog) {
        this.dialog = bgPermissionGuideDialog;
    }

    private static void initSignature() {
        Factory joinPointFactory = new Factory("BgPermissionGuideDialog.kt", OpenButtonClickListener.class);
        joinPointSignature = joinPointFactory.createStaticPart("method-execution", joinPointFactory.makeMethodSig("11", "onClick", "com.norbefen.money.cn.bgpermission.BgPermissionGuideDialog$onCreate$2", "android.view.View", "it", "", "void"), 43);
    }

    static final void handleClick(OpenButtonClickListener openButtonClickListener, View view, JoinPoint joinPoint2) {
        BgPermissionDetailActivity.Companion companion = BgPermissionDetailActivity.Companion;
        Context context = openButtonClickListener.dialog.getContext();
        Preconditions2.checkNotNullValue(context, StringDecryptor.decode(""));
        companion.start(context, StringDecryptor.decode(""));
        EventTracker.instance.logScreenEvent(StringDecryptor.decode(""));
        openButtonClickListener.dialog.dismiss();
    }

    @Override
    public final void onClick(View view) {
        // The actual handling runs through the click aspect
        JoinPoint linkClosureAndJoinPoint = Factory.makeJP(joinPointSignature, this, this, view);
        ClickAspect.getInstance().traceClick(new OpenButtonClickTask(new Object[]{this, view, linkClosureAndJoinPoint}).linkClosureAndJoinPoint(69648));
    }
}
