/*
 * Click listener that starts the feedback flow, routed through click tracing. The signature is
 * built once when the class loads. onClick wraps the work in a ConfirmClickClosure for
 * ClickAspect.traceClick. When that closure runs confirmFeedBack, it marks the feedback as shown
 * for the current user, opens the feedback page from the held activity and logs the confirmation.
 */
package app.telemetry;


import android.app.Activity;
import android.view.View;

final class FeedBackDialogConfirmListener implements View.OnClickListener {
    final Activity activity;
    private static JoinPoint2.JoinPointStaticPart signature;

    FeedBackDialogConfirmListener(Activity activity) {
        this.activity = activity;
    }

    static {
        initJoinPoint();
    }

    private static void initJoinPoint() {
        JoinPointFactory joinPointFactory = new JoinPointFactory("FeedBackHelper.kt", FeedBackDialogConfirmListener.class);
        signature = joinPointFactory.makeStaticPart("method-execution", joinPointFactory.makeMethodSig("11", "onClick", "com.norbefen.money.cn.feedback.FeedBackHelper$needFeedBackDialog$1", "android.view.View", "it", "", "void"), 97);
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        ClickAspect.getInstance().traceClick(new ConfirmClickClosure(new Object[]{this, view, JoinPointFactory.makeJP(signature, this, this, view)}).linkClosureAndJoinPoint(69648));
    }

    static final void confirmFeedBack(FeedBackDialogConfirmListener feedBackDialogConfirmListener, View view, JoinPoint2 joinPoint2) {
        // The shown flag is written before the page opens, so it is set even when launchFeedBack
        // returns early for a finishing activity or a lost network.
        FeedBackHelper.instance.setFeedBackShown(true);
        FeedBackHelper.launchFeedBack(FeedBackHelper.instance, feedBackDialogConfirmListener.activity);
        FeedBackHelper.instance.logFeedBackConfirmed();
    }
}
