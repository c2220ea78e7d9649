package app.telemetry;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

import android.content.Context;
import android.view.View;

final class RewardCoinAdListener implements View.OnClickListener {
    final Context context;
        final RewardCoinDialogHelper2 outer;
    private static JoinPoint.StaticPart joinPointCache = null;

    static {
        RewardCoinAdListener.initJoinPoints();
    }

    RewardCoinAdListener(RewardCoinDialogHelper2 outer, Context context) {
        this.outer = outer;
        this.context = context;
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("MedalRewardDialogHelper.kt", RewardCoinAdListener.class);
        joinPointCache = factory.makeSJP("method-execution", factory.makeMethodSig("11", "onClick", "com.norbefen.money.cn.medal.MedalRewardDialogHelper$setupDialog$1", "android.view.View", "v", "", "void"), 35);
    }

    static final void handleClick(RewardCoinAdListener listener, View view, JoinPoint joinPointStaticPart) {
        listener.outer.onAdClick(listener.context);
        Function0<Unit> closeCallback = listener.outer.getCloseCallback();
        if (closeCallback != null) {
            closeCallback.invoke();
        }
    }

    @Override
    public final void onClick(View view) {
        JoinPoint joinPointMakeJP = Factory.makeJP(joinPointCache, this, this, view);
        AspectRuntime aspectRuntimeAspectOf = AspectRuntime.getInstance();
        Object[] objArr = {this, view, joinPointMakeJP};
        aspectRuntimeAspectOf.execute(new RewardCoinAdClickAction(objArr).linkClosureAndJoinPoint(69648));
    }
}
