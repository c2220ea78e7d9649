/*
 * Click listener for a NotifyDialog or a StepGameSignUpResultDialog that sends each click through
 * ClickAspect.traceClick, with a join point chosen by the dialog's type. Static initialization
 * builds the two join point static parts once per class load. The static handleClick holds the
 * per-dialog behavior and takes the listener as an explicit argument.
 */
package app.telemetry;

import android.view.View;

final class ButtonClickListener implements View.OnClickListener {


  /**
   * This null initializer runs before the static block below because it comes first in the text;
   * moved after the block, it would overwrite the value that initJoinPoints sets.
   */
  private static JoinPoint2.JoinPointStaticPart joinPointSignature = null;

  static {
    initJoinPoints();
  }

  private static final JoinPoint2.JoinPointStaticPart joinPointInfo = signUpResultPart();

  final Object dialog;

  // Builds the static join point that describes StepGameSignUpResultDialog's onClick for the click aspect.
  private static JoinPoint2.JoinPointStaticPart signUpResultPart() {
    JoinPointFactory factory = new JoinPointFactory("StepGameSignUpResultDialog.kt", ButtonClickListener.class);
    return factory.makeStaticPart("method-execution", factory.makeMethodSignature("11", "onClick", "com.norbefen.money.cn.stepgame.dialog.StepGameSignUpResultDialog$initListener$2", "android.view.View", "it", "", "void"), 71);
  }

  private static void initJoinPoints() {
    JoinPointFactory factory = new JoinPointFactory("LotteryNotifyDialog.kt", ButtonClickListener.class);
    String kind = "method-execution";
    int line = 31;
    joinPointSignature = factory.makeMethodExecution(kind, factory.makeMethodSignature("11", "onClick", "com.norbefen.money.cn.lottery.dialog.lottery.LotteryNotifyDialog$onCreate$1", "android.view.View", "it", "", "void"), line);
  }

  // The dialog is a NotifyDialog or a StepGameSignUpResultDialog.
  ButtonClickListener(Object dialog) {
    this.dialog = dialog;
  }

  static final void handleClick(ButtonClickListener listener, View it, JoinPoint2 joinPoint) {
    if (listener.dialog instanceof StepGameSignUpResultDialog) {
      StepGameSignUpResultDialog dialog = (StepGameSignUpResultDialog) listener.dialog;
      dialog.dismiss();
      // The sign-up dialog is dismissed before the event is reported, with 2000 sent when
      // isPrimary is true and 6000 otherwise.
      EventLogger4.INSTANCE.reportWithValue(StringDecryptor.decode("Cg4="), (dialog.isPrimary() ? 2000 : 6000));
      return;
    }
    // Any other dialog is cast to NotifyDialog, so another type fails here with
    // ClassCastException; the NotifyDialog is not dismissed here, and a null button listener makes
    // the click do nothing.
    View.OnClickListener clickListener = ((NotifyDialog) listener.dialog).getButtonClickListener();
    if (clickListener != null) {
      clickListener.onClick(it);
    }

  }

  @Override
  public final void onClick(View view) {
    if (dialog instanceof StepGameSignUpResultDialog) {
      ClickAspect aspect = ClickAspect.getInstance();
      // Both branches pack the listener, the view and the join point in that order and pass 69648
      // to linkClosureAndJoinPoint; only the closure class and the join point differ.
      ButtonClickClosure2 closure = new ButtonClickClosure2(new Object[] {this, view, JoinPointFactory.makeJoinPoint(joinPointInfo, this, this, view)});
      aspect.traceClick(closure.linkClosureAndJoinPoint(69648));
      return;
    }
    JoinPoint2 joinPoint = JoinPointFactory.makeJoinPoint(joinPointSignature, this, this, view);
    ClickAspect.getInstance().traceClick((new ClickHandlerClosure(new Object[]{this, view, joinPoint})).linkClosureAndJoinPoint(69648));
  }
}
