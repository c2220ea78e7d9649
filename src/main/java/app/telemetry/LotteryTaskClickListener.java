/*
 * Handles taps on a lottery task's action button. onClick makes a join point and packs it with the
 * listener and view into a closure for ClickAspect.traceClick. Running that closure calls
 * handleClick, which posts the captured task to RxBus. The static join-point part is built once
 * when the class loads.
 */
package app.telemetry;

import org.aspectj.lang.JoinPoint;

import android.view.View;

final class LotteryTaskClickListener implements View.OnClickListener {

    private static JoinPoint.StaticPart onClickStaticPart = null;

    final LotteryTask item;

    LotteryTaskClickListener(LotteryTask item) {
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
    static final void handleClick(LotteryTaskClickListener listener, View view, JoinPoint joinPoint) {
        // Only the task is used; the view and join point are there because the closure passes all
        // three.
        RxBus.getInstance().post(listener.item);
    }

    @Override
    public final void onClick(View View) {
        JoinPoint joinPoint = JoinPointFactory.makeJP(onClickStaticPart, this, this, View);
        ClickAspect aspectOf = ClickAspect.getInstance();
        Object[] objectArr = {this, View, joinPoint};
        aspectOf.traceClick(new LotteryTaskClickClosure(objectArr).linkClosureAndJoinPoint(69648));
    }

    private static void initJoinPoints() {
        JoinPointFactory factory = new JoinPointFactory("LotteryTaskBinder.kt", LotteryTaskClickListener.class);
        onClickStaticPart = factory.makeStaticPart("method-execution", factory.makeMethodSig("11", "onClick",
                "com.norbefen.money.cn.lottery.adapter.binder.lottery.LotteryTaskBinder$onBindViewHolder$1",
                "android.view.View", "it", "", "void"), 47);
    }
}
