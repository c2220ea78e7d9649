/*
 * Handles taps on the toolbar reload button by routing each click through the click aspect, the
 * same way the back control does. The aspect gets a task holding this listener, the view and a
 * per-click join point, while onClickBody holds the reload itself.
 */
package bbab.daemon;

import android.view.View;

import app.telemetry.ClickAspect;
import app.telemetry.JoinPoint2;
import app.telemetry.JoinPointFactory;
import app.telemetry.WebViewBindTask;

public class ReloadClickListener implements View.OnClickListener {
    private static JoinPoint2.StaticPart onClickJoinPoint = null;
    final DefaultWebviewActivity activity;

    static {
        initJoinPoints();
    }

    /**
     * Creates the onClick static part once, from the static initializer, and every click then
     * reuses it.
     */
    private static void initJoinPoints() {
        JoinPointFactory factory = new JoinPointFactory("DefaultWebviewActivity.java", ReloadClickListener.class);
        onClickJoinPoint = factory.makeStaticPart("method-execution",
                factory.makeMethodSig("1", "onClick", "com.daltedex.tpwebcomponent.defaultwebview.DefaultWebviewActivity$4",
                        "android.view.View", "v", "", "void"), 198);
    }

    ReloadClickListener(DefaultWebviewActivity activity) {
        this.activity = activity;
    }

    // the click handling itself, invoked through the click aspect
    public static final void onClickBody(ReloadClickListener listener, View v, JoinPoint2 joinPoint) {
        if (listener.activity.webView != null) {
            listener.activity.webView.reload();
        }
    }

    @Override
    public void onClick(View v) {
        // A fresh join point per click binds this listener as this and target, with the tapped
        // view as the argument.
        JoinPoint2 joinPoint = JoinPointFactory.makeJP(onClickJoinPoint, this, this, v);
        ClickAspect aspect = ClickAspect.aspectOf();
        Object[] args = {this, v, joinPoint};
        // The listener, view and join point are packed in that order for the task; onClick
        // performs no reload itself, so the reload happens only if the aspect runs the task.
        aspect.traceClick(new WebViewBindTask(args).linkClosureAndJoinPoint(69648));
    }
}
