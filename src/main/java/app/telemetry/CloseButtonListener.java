/*
 * Handles the close button of the Fuli coin dialog with the same indirection as the ad button.
 * onClick wraps this listener, the view and a join point from the class's static part into a
 * CloseButtonClosure and passes it to ClickAspect.traceClick. The closure's run ends in
 * handleCloseClick.
 */
package app.telemetry;

import android.os.Bundle;
import android.view.View;

import com.norbefen.money.cn.widget.RewardDialogHelper;

final class CloseButtonListener implements View.OnClickListener {
    final FuliCoinDialogHelper outer;
    final Bundle bundle;
    final Bundle savedState;

    @Override
    public final void onClick(View v) {
        JoinPoint2 point = JoinPointFactory.makeJoinPoint(joinPoint, this, this, v);
        ClickAspect clickAspect = ClickAspect.getInstance();
        Object[] objects = new Object[]{this, v, point};
        clickAspect.traceClick(new CloseButtonClosure(objects).linkClosureAndJoinPoint(69648));
    }

    private static JoinPoint2.JoinPointStaticPart joinPoint;

    /**
     * Order matters here. If the helper has a close callback, it gets both bundles and
     * CloseType.Button before the task is reported done and the dialog is dismissed. With no
     * callback, only the report and the dismissal happen.
     */
    static final void handleCloseClick(CloseButtonListener closeButtonListener, View view, JoinPoint2 joinPoint2) {
        RewardDialogHelper.CloseCallback closeCallback = closeButtonListener.outer.getCloseListener();
        if (closeCallback != null) {
            closeCallback.onClose(closeButtonListener.bundle, closeButtonListener.savedState, RewardDialogHelper.CloseType.Button);
        }
        FuliStatsReporter.INSTANCE.reportDone(FuliCoinDialogHelper.getTaskId(closeButtonListener.outer));
        closeButtonListener.outer.dismissDialog();
    }

    static {
        initJoinPoint();
    }

    CloseButtonListener(FuliCoinDialogHelper fuliCoinDialogHelper, Bundle bundle, Bundle bundle2) {
        this.outer = fuliCoinDialogHelper;
        this.bundle = bundle;
        this.savedState = bundle2;
    }

    private static void initJoinPoint() {
        JoinPointFactory factory = new JoinPointFactory("FuliCoinDialogHelper.kt", CloseButtonListener.class);
        joinPoint = factory.makeStaticPart("method-execution", factory.makeMethodSignature("11", "onClick", "com.norbefen.money.cn.fuli.ui.FuliCoinDialogHelper$setupDialog$2", "android.view.View", "it", "", "void"), 59);
    }
}
