/*
 * Handles the close-button click of the step-task reward dialog by routing it through a click
 * aspect. onClick builds a join point from the static part prepared at class load. It wraps this
 * listener, the view and that join point in a CloseDialogClickJoinPoint and hands the closure to
 * ClickAspect.traceClick. When the aspect proceeds, handleClick reports the click, notifies the
 * helper's close listener and dismisses the dialog.
 */
package app.telemetry;

import android.os.Bundle;
import android.view.View;

import com.norbefen.money.cn.widget.RewardDialogHelper;

final class CloseDialogClickListener implements View.OnClickListener {
    /**
     * Filled by the static initializer when the class loads, so it is ready before any instance
     * can receive a click.
     */
    private static JoinPoint2.JoinPointStaticPart clickJoinPoint = null;
    final Bundle args;
    final Bundle savedState;
    final StepTaskRewardDialogHelper helper;
    final int position;
    final String label;
    final String source;

    static {
        initJoinPoints();
    }

    CloseDialogClickListener(StepTaskRewardDialogHelper helper, String source, int position, String label,
                             Bundle args, Bundle savedState) {
        this.helper = helper;
        this.source = source;
        this.position = position;
        this.label = label;
        this.args = args;
        this.savedState = savedState;
    }
    private static void initJoinPoints() {
        JoinPointFactory factory = new JoinPointFactory("StepTaskRewardDialogHelper.kt", CloseDialogClickListener.class);
        clickJoinPoint = factory.makeStaticPart("method-execution", factory.makeMethodSignature("11", "onClick", "com.norbefen.money.cn.main.widget.StepTaskRewardDialogHelper$setupDialog$2", "android.view.View", "it", "", "void"), 49);
    }

    static final void handleClick(CloseDialogClickListener listener, View view, JoinPoint2 joinPoint) {
        // Reports the click first, using the source, position and label captured when the listener
        // was built by the helper.
        MultiFieldEventReporter.INSTANCE.reportWithTwoStrings(listener.source, StringDecryptor.decode(""), Integer.valueOf(listener.position), StringDecryptor.decode(""), listener.label);
        RewardDialogHelper.CloseListener closeListener = listener.helper.getCloseListener();
        // The close listener is optional; when it is absent the dialog is still dismissed below.
        if (closeListener != null) {
            closeListener.onClose(listener.args, listener.savedState, RewardDialogHelper.CloseType.Button);
        }
        listener.helper.dismiss();
    }

    @Override
    public final void onClick(View view) {
        // The click body runs through the aspect, which proceeds via the join point closure
        JoinPoint2 joinPoint = JoinPointFactory.makeJoinPoint(clickJoinPoint, this, this, view);
        ClickAspect.getInstance().traceClick(new CloseDialogClickJoinPoint(new Object[]{this, view, joinPoint}).linkClosureAndJoinPoint(69648));
    }
}
