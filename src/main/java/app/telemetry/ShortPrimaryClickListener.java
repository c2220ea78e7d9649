/*
 * Routes taps on the short prize dialog's action button through ClickAspect. onClick wraps a join
 * point, the listener and the view in a ShortPrimaryClickAdvice, and its run calls handleClick.
 */
package app.telemetry;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

import android.view.View;

/* package */ final class ShortPrimaryClickListener implements View.OnClickListener {
    /**
     * Set once by the static initializer before any instance exists, then shared by every click.
     */
    private static JoinPoint.StaticPart onClickStaticPart = null;

    final PrizeShortDialog prizeShortDialog;

    /* package */ ShortPrimaryClickListener(PrizeShortDialog dialog) {
        prizeShortDialog = dialog;
    }

    // Body of onClick, run through the click aspect's closure
    static final void handleClick(ShortPrimaryClickListener listener, View view, JoinPoint joinPoint) {
        // Dismisses first, so the callback runs with the dialog already closed; a null callback
        // leaves only the dismissal.
        listener.prizeShortDialog.dismiss();
        Function0<Unit> action = listener.prizeShortDialog.loadAd();
        if (null != action) {
            Unit result = action.invoke();
        }
    }

    @Override
    public final void onClick(View view) {
        // The join point records this listener as both this and target, with the clicked view as
        // its argument.
        JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, view);
        ClickAspect.getInstance().traceClick(new ShortPrimaryClickAdvice(new Object[]{this, view, joinPoint}).linkClosureAndJoinPoint(69648));
    }

    static {
        initStaticPart();
    }

    private static final void initStaticPart() {
        Factory factory = new Factory("FragTaskPrizeShortDialog.kt", ShortPrimaryClickListener.class);
        onClickStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("11", "onClick", "com.norbefen.money.cn.fragtask.ui.FragTaskPrizeShortDialog$onCreateView$2", "android.view.View", "it", "", "void"), 62);
    }
}
