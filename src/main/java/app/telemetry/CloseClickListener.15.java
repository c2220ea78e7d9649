package app.telemetry;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import android.view.View;

final class CloseClickListener implements View.OnClickListener {

    final StepGameSignUpResultDialog dialog;

    // Builds the static join point that describes onClick for the click aspect.
    private static void initJoinPoints() {
        Factory factory = new Factory("StepGameSignUpResultDialog.kt", CloseClickListener.class);
        joinPointInfo = factory.makeSJP("method-execution", factory.makeMethodSig("11", "onClick", "com.norbefen.money.cn.stepgame.dialog.StepGameSignUpResultDialog$initListener$1", "android.view.View", "it", "", "void"), 67);
    }

    static void handleClick(CloseClickListener self, View view, JoinPoint joinPoint) {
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
        GameClickHandlerCClosure closure = new GameClickHandlerCClosure(new Object[] {this, view, Factory.makeJP(joinPointInfo, this, this, view)});
        aspect.traceClick(closure.linkClosureAndJoinPoint(69648));}

    private static JoinPoint.StaticPart joinPointInfo;
}
