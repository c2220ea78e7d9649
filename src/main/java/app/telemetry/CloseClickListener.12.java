package app.telemetry;

import android.os.Bundle;
import android.view.View;

import com.norbefen.money.cn.widget.RewardDialogHelper;

final class CloseClickListener implements android.view.View.OnClickListener {
    private static JoinPoint2.JoinPointStaticPart joinPoint;

    final RewardRangeCoinDialogHelper dialog;
    final Bundle extras;

    final Bundle savedState;

    static {
        CloseClickListener.initJoinPoints();
    }

    CloseClickListener(RewardRangeCoinDialogHelper dialog, Bundle bundle, Bundle bundle2) {
        super();
        this.dialog = dialog;
        this.extras = bundle;
        this.savedState = bundle2;
    }

    static final void performClose(CloseClickListener closeClickListener, View view, JoinPoint2 joinPoint) {
        RewardDialogHelper.CloseCallback callback = closeClickListener.dialog.getCloseListener();
        if (callback != null) {
            callback.onClose(closeClickListener.extras, closeClickListener.savedState, RewardDialogHelper.CloseType.Button);
        }
        closeClickListener.dialog.dismissDialog();
    }

    private static void initJoinPoints() {
        JoinPointFactory jFactory = new JoinPointFactory("RewardRangeCoinDialogHelper.kt", CloseClickListener.class);
        joinPoint = jFactory.makeStaticPart("method-execution", jFactory.makeMethodSig("11", "onClick", "com.norbefen.money.cn.range.widget.RewardRangeCoinDialogHelper$setupDialog$2", "android.view.View", "it", "", "void"), 42);
    }

    @Override
    public final void onClick(View view) {
        JoinPoint2 point = JoinPointFactory.makeJoinPoint(CloseClickListener.joinPoint, this, this, view);
        Object[] state = {this, view, point};
        ClickAspect aspect = ClickAspect.getInstance();
        CloseClickClosure closure = new CloseClickClosure(state);
        aspect.traceClick(closure.linkClosureAndJoinPoint(69648));
    }
}
