package app.telemetry;

import kotlin.jvm.functions.Function1;
import android.view.View;

import org.jetbrains.annotations.NotNull;

final class AntiShakeClickListener implements View.OnClickListener {
    private static JoinPoint2.JoinPointStaticPart onClickJoinPoint = null;
    final Function1 action;

    @Override
    public final void onClick(@NotNull View it) {
        JoinPoint2 joinPoint = JoinPointFactory.makeJoinPoint(onClickJoinPoint, this, this, it);
        ClickAspect.getInstance().traceClick(new AntiShakeClosure(new Object[]{this,it,joinPoint}).linkClosureAndJoinPoint(69648));
    }

    AntiShakeClickListener(Function1 action) {
        this.action = action;
    }

    static final void invokeClick(AntiShakeClickListener listener, View it, JoinPoint2 joinPoint) {
        Function1 action = listener.action;
        Preconditions2.checkExpressionValueIsNotNull(it, StringDecryptor.decode("DBE="));
        action.invoke(it);
    }

    private static void initJoinPoints() {
        JoinPointFactory factory= new JoinPointFactory("AntiShake.kt", AntiShakeClickListener.class);
        onClickJoinPoint = factory.makeStaticPart("method-execution", factory.makeSignature("11", "onClick", "com.norbefen.money.cn.app.AntiShakeKt$setOnAntiShakeClickListener$1", "android.view.View", "it", "", "void"), 32);
    }

    static {
        initJoinPoints();
    }
}
