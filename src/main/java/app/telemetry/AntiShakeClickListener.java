package app.telemetry;

import kotlin.jvm.functions.Function1;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import android.view.View;

import org.jetbrains.annotations.NotNull;

final class AntiShakeClickListener implements View.OnClickListener {
    private static JoinPoint.StaticPart onClickJoinPoint = null;
    final Function1 action;

    @Override
    public final void onClick(@NotNull View it) {
        JoinPoint joinPoint = Factory.makeJP(onClickJoinPoint, this, this, it);
        ClickAspect.getInstance().traceClick(new AntiShakeClosure(new Object[]{this,it,joinPoint}).linkClosureAndJoinPoint(69648));
    }

    AntiShakeClickListener(Function1 action) {
        this.action = action;
    }

    static final void invokeClick(AntiShakeClickListener listener, View it, JoinPoint joinPoint) {
        Function1 action = listener.action;
        Preconditions.checkExpressionValueIsNotNull(it, StringDecryptor.decode("DBE="));
        action.invoke(it);
    }

    private static void initJoinPoints() {
        Factory factory= new Factory("AntiShake.kt", AntiShakeClickListener.class);
        onClickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("11", "onClick", "com.norbefen.money.cn.app.AntiShakeKt$setOnAntiShakeClickListener$1", "android.view.View", "it", "", "void"), 32);
    }

    static {
        initJoinPoints();
    }
}
