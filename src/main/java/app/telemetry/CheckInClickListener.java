/*
 * Handles taps on the dialog's OK button when the check-in has not been done yet, and sends each
 * tap through ClickAspect instead of running it directly. onClick builds a join point from the
 * static signature prepared once in the static block. It packs itself, the view and that join
 * point into an array and hands a CheckInClickRunnable to the aspect. That runnable's run method
 * calls handleClick, which closes the PopupGate popup, logs the reward pair, records the click and
 * dismisses the owning dialog.
 */
package app.telemetry;

import org.aspectj.lang.reflect.MethodSignature;
import android.view.View;

import kotlin.Pair;

final class CheckInClickListener implements View.OnClickListener {
    /**
     * Set once by the static block and shared by every click; onClick needs it to be set before
     * the first tap.
     */
    private static JoinPoint2.JoinPointStaticPart joinPointSignature;
    final CoinCheckInExitDialog dialog;

    static {
        initJoinPoint();
    }

    CheckInClickListener(CoinCheckInExitDialog dialog) {
        this.dialog = dialog;
    }

    private static void initJoinPoint() {
        JoinPointFactory factory = new JoinPointFactory("CoinCheckInExitDialog.kt", CheckInClickListener.class);
        String kind = "method-execution";
        String modifiers = "11";
        String methodName = "onClick";
        MethodSignature methodSignature = factory.makeMethodSignature(modifiers, methodName, "com.norbefen.money.cn.main.ui.CoinCheckInExitDialog$initView$1", "android.view.View", "it", "", "void");
        joinPointSignature = factory.makeStaticPart(kind, methodSignature, 45);
    }

    /**
     * Steps run in this order: PopupGate dismissal, reward logging from the pair that
     * getRewardInfo returns, click tracking, and dismissal of this listener's dialog last.
     */
    static final void handleClick(CheckInClickListener checkInClickListener, View view, JoinPoint2 joinPoint) {
        PopupGate.INSTANCE.dismiss();
        Pair<String, String> rewardInfo = PopupGate.INSTANCE.getRewardInfo();
        EventLogger7.INSTANCE.logPair(rewardInfo.getFirst(), rewardInfo.getSecond());
        AnalyticsTracker4.instance.trackClick(StringDecryptor.decode(""));
        checkInClickListener.dialog.dismiss();
    }

    @Override
    public final void onClick(View view) {
        JoinPoint2 joinPoint = JoinPointFactory.makeJoinPoint(joinPointSignature, this, this, view);
        ClickAspect aspect = ClickAspect.getInstance();
        // The order matters: CheckInClickRunnable.run reads index 0 as the listener, 1 as the view
        // and 2 as the join point.
        Object[] args = {this, view, joinPoint};
        // The aspect runs handleClick through the closure
        aspect.traceClick(new CheckInClickRunnable(args).linkClosureAndJoinPoint(69648));
    }
}
