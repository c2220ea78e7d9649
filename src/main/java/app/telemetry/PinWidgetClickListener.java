/*
 * Handles the positive-button click of the step-task reward dialog by the same click-aspect route
 * as the close button. onClick builds a join point from the static part prepared at class load. It
 * hands a PinWidgetClickJoinPoint closure to ClickAspect.traceClick, which calls handleClick when
 * it proceeds. handleClick reports the click, then lets the helper act on it with the dialog's
 * context.
 */
package app.telemetry;

import android.content.Context;
import android.view.View;

final class PinWidgetClickListener implements View.OnClickListener {
    private static JoinPoint2.JoinPointStaticPart clickJoinPoint = null;
    final Context context;
    final StepTaskRewardDialogHelper helper;
    final int position;
    final String label;
    final String source;

    static {
        initJoinPoints();
    }

    PinWidgetClickListener(StepTaskRewardDialogHelper helper, String source, int position, String label,
                           Context context) {
        this.helper = helper;
        this.source = source;
        this.position = position;
        this.label = label;
        this.context = context;
    }
    private static void initJoinPoints() {
        JoinPointFactory factory = new JoinPointFactory("StepTaskRewardDialogHelper.kt", PinWidgetClickListener.class);
        clickJoinPoint = factory.makeStaticPart("method-execution", factory.makeMethodSignature("11", "onClick", "com.norbefen.money.cn.main.widget.StepTaskRewardDialogHelper$setupDialog$1", "android.view.View", "v", "", "void"), 40);
    }

    static final void handleClick(PinWidgetClickListener listener, View view, JoinPoint2 joinPoint) {
        // Uses reportBasicEvent, which takes one decoded field fewer than the close path's
        // reportWithTwoStrings.
        MultiFieldEventReporter.INSTANCE.reportBasicEvent(listener.source, StringDecryptor.decode(""), Integer.valueOf(listener.position), listener.label);

        // The context is the one given to createDialog and captured when this listener was built.
        listener.helper.onPositiveClick(listener.context);
    }

    @Override
    public final void onClick(View view) {
        // The click body runs through the aspect, which proceeds via the join point closure
        JoinPoint2 joinPoint = JoinPointFactory.makeJoinPoint(clickJoinPoint, this, this, view);
        ClickAspect.getInstance().traceClick(new PinWidgetClickJoinPoint(new Object[]{this, view, joinPoint}).linkClosureAndJoinPoint(69648));
    }
}
