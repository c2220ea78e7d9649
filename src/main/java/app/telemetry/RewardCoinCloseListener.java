/*
 * Click listener for the reward dialog's close button. Like the ad listener, onClick packs itself,
 * the view and a join point into a deferred task for ClickAspect.traceClick. handleClick then
 * performs the close. It first tells the helper's close listener, if one is set, that the button
 * caused the close, passing the args and saved state captured when the dialog was created. It then
 * closes the dialog.
 */
package app.telemetry;

import android.os.Bundle;
import android.view.View;

import com.norbefen.money.cn.widget.RewardDialogHelper;

final class RewardCoinCloseListener implements View.OnClickListener {
    final Bundle args;
    final Bundle savedState;
        final RewardCoinDialogHelper2 outer;
    /**
     * Built once in the static initializer and shared by every instance.
     */
    private static JoinPoint2.JoinPointStaticPart joinPointCache = null;

    static {
        RewardCoinCloseListener.initJoinPoints();
    }

    RewardCoinCloseListener(RewardCoinDialogHelper2 outer, Bundle args, Bundle savedState) {
        this.outer = outer;
        this.args = args;
        this.savedState = savedState;
    }

    private static void initJoinPoints() {
        JoinPointFactory factory = new JoinPointFactory("MedalRewardDialogHelper.kt", RewardCoinCloseListener.class);
        joinPointCache = factory.makeStaticPart("method-execution", factory.makeMethodSig("11", "onClick", "com.norbefen.money.cn.medal.MedalRewardDialogHelper$setupDialog$2", "android.view.View", "it", "", "void"), 39);
    }

    static final void handleClick(RewardCoinCloseListener listener, View view, JoinPoint2 joinPointStaticPart) {
        RewardDialogHelper.OnCloseListener closeListener = listener.outer.getCloseListener();
        if (closeListener != null) {
            // CloseType.Button tells the listener that the close came from this button.
            closeListener.onClose(listener.args, listener.savedState, RewardDialogHelper.CloseType.Button);
        }
        // The dialog closes whether or not a close listener is registered.
        listener.outer.closeDialog();
    }

    @Override
    public final void onClick(View view) {
        JoinPoint2 joinPointMakeJP = JoinPointFactory.makeJoinPoint(joinPointCache, this, this, view);
        ClickAspect aspectRuntimeAspectOf = ClickAspect.getInstance();
        Object[] objArr = {this, view, joinPointMakeJP};
        // The task is a ClickTask rather than a dedicated action, and it receives the slots this,
        // view and join point in that order.
        aspectRuntimeAspectOf.traceClick(new ClickTask(objArr).linkClosureAndJoinPoint(69648));
    }
}
