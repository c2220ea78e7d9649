package app.telemetry;

import android.view.View;

final class CloseClickListener implements View.OnClickListener {

    final StepGameSignUpResultDialog dialog;

    // Builds the static join point that describes onClick for the click aspect.
    private static void initJoinPoints() {
        JoinPointFactory factory = new JoinPointFactory("StepGameSignUpResultDialog.kt", CloseClickListener.class);
        joinPointInfo = factory.makeStaticPart("method-execution", factory.makeMethodSignature("11", "onClick", "com.norbefen.money.cn.stepgame.dialog.StepGameSignUpResultDialog$initListener$1", "android.view.View", "it", "", "void"), 67);
    }

    static void handleClick(CloseClickListener self, View view, JoinPoint2 joinPoint) {
        self.dialog.dismiss();
        EventLogger4.instance.reportWithValue(StringDecryptor.decode("Cg4="), (self.dialog.isPrimary() ? 2000 : 6000));
    }

    static {
        CloseClickListener.initJoinPoints();
    }

    CloseClickListener(StepGameSignUpResultDialog dialog) {
        this.dialog = dialog;
    }

    // The click is passed to the click aspect, which runs handleClick through the closure.
    @Override
    public final void onClick(View view) {
        ClickAspect aspect = ClickAspect.getInstance();
        GameClickHandlerCClosure closure = new GameClickHandlerCClosure(new Object[] {this, view, JoinPointFactory.makeJoinPoint(joinPointInfo, this, this, view)});
        aspect.traceClick(closure.linkClosureAndJoinPoint(69648));}

    private static JoinPoint2.JoinPointStaticPart joinPointInfo;
}
