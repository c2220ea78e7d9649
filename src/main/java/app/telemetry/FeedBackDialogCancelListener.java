/*
 * Click listener that closes its activity, routed through click tracing. The signature is built
 * once when the class loads. onClick builds a join point from it, wraps the work in a
 * DialogCancelClosure2 and hands that to ClickAspect.traceClick. The activity is closed only when
 * that closure's run calls finishActivity.
 */
package app.telemetry;


import android.app.Activity;
import android.view.View;

final class FeedBackDialogCancelListener implements View.OnClickListener {
    final Activity activity;
    private static JoinPoint2.JoinPointStaticPart signature;

    FeedBackDialogCancelListener(Activity activity) {
        this.activity = activity;
    }

    static {
        initJoinPoint();
    }

    private static void initJoinPoint() {
        JoinPointFactory joinPointFactory = new JoinPointFactory("FeedBackHelper.kt", FeedBackDialogCancelListener.class);
        signature = joinPointFactory.makeStaticPart("method-execution", joinPointFactory.makeMethodSig("11", "onClick", "com.norbefen.money.cn.feedback.FeedBackHelper$needFeedBackDialog$2", "android.view.View", "it", "", "void"), 101);
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        ClickAspect.getInstance().traceClick(new DialogCancelClosure2(new Object[]{this, view, JoinPointFactory.makeJP(signature, this, this, view)}).linkClosureAndJoinPoint(69648));
    }

    static final void finishActivity(FeedBackDialogCancelListener feedBackDialogCancelListener, View view, JoinPoint2 joinPoint2) {
        // Skipping an activity that is already finishing keeps finish from being requested twice.
        if (feedBackDialogCancelListener.activity.isFinishing()) {
            return;
        }
        feedBackDialogCancelListener.activity.finish();
    }
}
