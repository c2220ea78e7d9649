package app.telemetry;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import android.content.Context;
import android.view.View;

final class PrimaryClickListener implements View.OnClickListener {
    private static JoinPoint2.JoinPointStaticPart staticPart;
    final FragTaskNewUserPrizeDialog dialog;

    PrimaryClickListener(FragTaskNewUserPrizeDialog dialog) {
        this.dialog = dialog;
    }

    // Builds the static join point that describes onClick for the click aspect.
    private static void createJoinPoints() {
        JoinPointFactory factory = new JoinPointFactory("FragTaskNewUserPrizeDialog.kt", PrimaryClickListener.class);
        staticPart = factory.makeStaticPart("method-execution", factory.makeSignature("11", "onClick", "com.norbefen.money.cn.fragtask.ui.FragTaskNewUserPrizeDialog$onCreateView$1", "android.view.View", "it", "", "void"), 75);
    }

    static final void onClickBody(PrimaryClickListener listener, View it, JoinPoint2 joinPoint) {
        if (!listener.dialog.loadAd()) {
            listener.dialog.dismiss();
            Function0<Unit> confirmCallback = listener.dialog.getConfirmCallback();
            if (confirmCallback != null) {
                Unit unit = confirmCallback.invoke();
                return;
            }
            return;
        }
        FragTaskNewUserPrizeDialog fragTaskNewUserPrizeDialog = listener.dialog;
        Context context = fragTaskNewUserPrizeDialog.getContext();
        Preconditions2.checkNotNullExpressionValue(context, StringDecryptor.decode("BgoPQABATA=="));
        fragTaskNewUserPrizeDialog.loadAd(context, AdMaterialManager.INSTANCE.resolveDavinciId(36));
    }

    @Override
    public final void onClick(View it) {
        JoinPoint2 joinPoint = JoinPointFactory.makeJoinPoint(staticPart, this, this, it);
        ClickAspect aspect = ClickAspect.getInstance();
        Object[] args = {this, it, joinPoint};
        aspect.traceClick(new PrimaryClickClosure(args).linkClosureAndJoinPoint(69648));
    }

    static {
        createJoinPoints();
    }
}
