package app.telemetry;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

import android.app.Activity;
import android.view.View;

final class FeedBackDialogCancelListener implements View.OnClickListener {
    final Activity activity;
    private static JoinPoint.StaticPart signature;

    FeedBackDialogCancelListener(Activity activity) {
        this.activity = activity;
    }

    static {
        initJoinPoint();
    }

    private static void initJoinPoint() {
        Factory joinPointFactory = new Factory("FeedBackHelper.kt", FeedBackDialogCancelListener.class);
        signature = joinPointFactory.makeSJP("method-execution", joinPointFactory.makeMethodSig("11", "onClick", "com.norbefen.money.cn.feedback.FeedBackHelper$needFeedBackDialog$2", "android.view.View", "it", "", "void"), 101);
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        ClickAspect.getInstance().traceClick(new DialogCancelClosure2(new Object[]{this, view, Factory.makeJP(signature, this, this, view)}).linkClosureAndJoinPoint(69648));
    }

    static final void finishActivity(FeedBackDialogCancelListener feedBackDialogCancelListener, View view, JoinPoint joinPoint2) {
        if (feedBackDialogCancelListener.activity.isFinishing()) {
            return;
        }
        feedBackDialogCancelListener.activity.finish();
    }
}
