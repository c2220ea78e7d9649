package app.telemetry;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

import android.app.Activity;
import android.view.View;

final class FeedBackDialogConfirmListener implements View.OnClickListener {
    final Activity activity;
    private static JoinPoint.StaticPart signature;

    FeedBackDialogConfirmListener(Activity activity) {
        this.activity = activity;
    }

    static {
        initJoinPoint();
    }

    private static void initJoinPoint() {
        Factory joinPointFactory = new Factory("FeedBackHelper.kt", FeedBackDialogConfirmListener.class);
        signature = joinPointFactory.makeSJP("method-execution", joinPointFactory.makeMethodSig("11", "onClick", "com.norbefen.money.cn.feedback.FeedBackHelper$needFeedBackDialog$1", "android.view.View", "it", "", "void"), 97);
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        ClickAspect.getInstance().traceClick(new ConfirmClickClosure(new Object[]{this, view, Factory.makeJP(signature, this, this, view)}).linkClosureAndJoinPoint(69648));
    }

    static final void confirmFeedBack(FeedBackDialogConfirmListener feedBackDialogConfirmListener, View view, JoinPoint joinPoint2) {
        FeedBackHelper.instance.setFeedBackShown(true);
        FeedBackHelper.launchFeedBack(FeedBackHelper.instance, feedBackDialogConfirmListener.activity);
        FeedBackHelper.instance.logFeedBackConfirmed();
    }
}
