/*
 * WeChat-share button handler for WeeklyReportShareDialog that routes each click through
 * ClickAspect using AspectJ's Factory directly. onClick builds a join point from the class-wide
 * static part and wraps this listener, the view and that join point in a WechatShareClickClosure,
 * whose run calls onClickBody.
 */
package app.telemetry;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

import android.view.View;

final class WechatShareClickListener implements View.OnClickListener {
    /**
     * Built once in the static initializer, and every click reuses this same descriptor.
     */
    private static JoinPoint.StaticPart staticPart = null;
    final WeeklyReportShareDialog owner;

    static {
        initStaticPart();
    }

    WechatShareClickListener(WeeklyReportShareDialog owner) {
        this.owner = owner;
    }

    private static void initStaticPart() {
        Factory factory = new Factory("WeeklyReportShareDialog.kt", WechatShareClickListener.class);
        staticPart = factory.makeSJP("method-execution", factory.makeMethodSig("11", "onClick", "com.norbefen.money.cn.report.weekly.ui.widget.WeeklyReportShareDialog$onCreate$3", "android.view.View", "it", "", "void"), 51);
    }

    /**
     * Runs the owner's WeChat callback if one is set, then dismisses the dialog either way. The
     * callback is read at click time, so it may be set after the dialog is shown.
     */
    static final void onClickBody(WechatShareClickListener listener, View it, JoinPoint joinPoint) {
        Function0<Unit> callback = listener.owner.getWechatCallback();
        if (callback != null) {
            callback.invoke();
        }
        listener.owner.dismiss();
    }

    @Override
    public final void onClick(View view) {
        JoinPoint makeJoinPoint = Factory.makeJP(staticPart, this, this, view);
        ClickAspect.getInstance().traceClick(new WechatShareClickClosure(new Object[]{this, view, makeJoinPoint}).linkClosureAndJoinPoint(69648));
    }
}
