/*
 * Handles taps on the toolbar's navigate-up control by sending each click through the click aspect
 * instead of acting directly. The aspect receives a task holding this listener, the view and a
 * per-click join point, while onClickBody holds the actual back handling, which delegates to the
 * activity's handleBack.
 */
package bbab.daemon;

import android.view.View;

import app.telemetry.ClickAspect;
import app.telemetry.JoinPoint2;
import app.telemetry.JoinPointFactory;
import app.telemetry.WebViewPrepareTask;

public class BackClickListener implements View.OnClickListener {
    private static JoinPoint2.StaticPart onClickJoinPoint = null;
    final DefaultWebviewActivity activity;

    static {
        initJoinPoints();
    }

    /**
     * Builds the shared static part for an onClick method execution once, from the static
     * initializer, so it exists before any click arrives.
     */
    private static void initJoinPoints() {
        JoinPointFactory factory = new JoinPointFactory("DefaultWebviewActivity.java", BackClickListener.class);
        onClickJoinPoint = factory.makeStaticPart("method-execution",
                factory.makeMethodSig("1", "onClick", "com.daltedex.tpwebcomponent.defaultwebview.DefaultWebviewActivity$3",
                        "android.view.View", "view", "", "void"), 191);
    }

    BackClickListener(DefaultWebviewActivity activity) {
        this.activity = activity;
    }

    // the click handling itself, invoked through the click aspect
    public static final void onClickBody(BackClickListener listener, View view, JoinPoint2 joinPoint) {
        listener.activity.handleBack();
    }

    @Override
    public void onClick(View view) {
        // Each click gets its own join point, with this listener as both this and target and the
        // clicked view as the argument.
        JoinPoint2 joinPoint = JoinPointFactory.makeJP(onClickJoinPoint, this, this, view);
        ClickAspect aspect = ClickAspect.aspectOf();
        Object[] args = {this, view, joinPoint};
        // The argument order listener, view, join point matters to the task; onClick does nothing
        // else, so the back action relies on the aspect running the task.
        aspect.traceClick(new WebViewPrepareTask(args).linkClosureAndJoinPoint(69648));
    }
}
