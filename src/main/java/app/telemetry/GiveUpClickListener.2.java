package app.telemetry;

import android.view.View;

final class GiveUpClickListener implements View.OnClickListener {
    private static JoinPoint2.JoinPointStaticPart staticPart;
    final FragTaskExitDialog dialog;

    GiveUpClickListener(FragTaskExitDialog dialog) {
        this.dialog = dialog;
    }

    // Builds the static join point that describes onClick for the click aspect.
    private static void createJoinPoints() {
        JoinPointFactory factory = new JoinPointFactory("FragTaskExitDialog.kt", GiveUpClickListener.class);
        staticPart = factory.makeStaticPart("method-execution", factory.makeSignature("11", "onClick", "com.norbefen.money.cn.fragtask.ui.FragTaskExitDialog$onCreate$2", "android.view.View", "it", "", "void"), 27);
    }

    static final void onClickBody(GiveUpClickListener listener, View it, JoinPoint2 joinPoint) {
        Function0<Unit> giveUpCallback = listener.dialog.getGiveUpCallback();
        if (giveUpCallback != null) {
            Unit unit = giveUpCallback.invoke();
        }
    }

    @Override
    public final void onClick(View it) {
        JoinPoint2 joinPoint = JoinPointFactory.makeJoinPoint(staticPart, this, this, it);
        ClickAspect aspect = ClickAspect.getInstance();
        Object[] args = {this, it, joinPoint};
        aspect.traceClick(new GiveUpClickClosure(args).linkClosureAndJoinPoint(69648));
    }

    static {
        createJoinPoints();
    }
}
