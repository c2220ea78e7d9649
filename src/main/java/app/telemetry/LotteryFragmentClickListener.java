/*
 * Handles taps on a lottery fragment's redeem button. onClick builds a join point and packs it
 * with the listener and view into a closure, then passes the closure to ClickAspect.traceClick.
 * Running that closure calls handleClick, which posts the captured item to RxBus.
 */
package app.telemetry;

import org.aspectj.lang.JoinPoint;

import android.view.View;

final class LotteryFragmentClickListener implements View.OnClickListener {

    /**
     * Built once in the static initializer and shared by every click on every instance of this
     * listener.
     */
    private static JoinPoint.StaticPart onClickStaticPart = null;

    final LotteryFragment item;

    LotteryFragmentClickListener(LotteryFragment item) {
        this.item = item;
    }

    static {
        initJoinPoints();
    }

    /**
     * Handle the click event.
     *
     * @param view The view that was clicked
     */
    static final void handleClick(LotteryFragmentClickListener listener, View view, JoinPoint joinPoint) {
        // Only the item is used; the view and join point arrive because the closure always passes
        // all three.
        RxBus.getInstance().post(listener.item);
    }

    @Override
    public final void onClick(View View) {
        JoinPoint joinPoint = JoinPointFactory.makeJP(onClickStaticPart, this, this, View);
        ClickAspect aspectOf = ClickAspect.getInstance();
        Object[] objectArr = {this, View, joinPoint};
        aspectOf.traceClick(new LotteryFragmentClickClosure(objectArr).linkClosureAndJoinPoint(69648));
    }

    private static void initJoinPoints() {
        JoinPointFactory factory = new JoinPointFactory("LotteryFragmentBinder.kt", LotteryFragmentClickListener.class);
        onClickStaticPart = factory.makeStaticPart("method-execution", factory.makeMethodSig("11", "onClick",
                "com.norbefen.money.cn.lottery.adapter.binder.lottery.LotteryFragmentBinder$onBindViewHolder$1",
                "android.view.View", "it", "", "void"), 72);
    }
}
