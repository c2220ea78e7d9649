package app.telemetry;

import android.view.View;

final class ButtonClickListener implements View.OnClickListener {


  private static JoinPoint2.JoinPointStaticPart joinPointSignature = null;

  static {
    initJoinPoints();
  }

  final NotifyDialog dialog;

  private static void initJoinPoints() {
    JoinPointFactory factory = new JoinPointFactory("LotteryNotifyDialog.kt", ButtonClickListener.class);
    String kind = "method-execution";
    int line = 31;
    joinPointSignature = factory.makeMethodExecution(kind, factory.makeMethodSignature("11", "onClick", "com.norbefen.money.cn.lottery.dialog.lottery.LotteryNotifyDialog$onCreate$1", "android.view.View", "it", "", "void"), line);
  }

  ButtonClickListener(NotifyDialog dialog) {
    this.dialog = dialog;
  }

  static final void handleClick(ButtonClickListener listener, View it, JoinPoint2 joinPoint) {
    View.OnClickListener clickListener = listener.dialog.getButtonClickListener();
    if (clickListener != null) {
      clickListener.onClick(it);
    }

  }

  @Override
  public final void onClick(View view) {
    JoinPoint2 joinPoint = JoinPointFactory.makeJoinPoint(joinPointSignature, this, this, view);
    ClickAspect.getInstance().traceClick((new ClickHandlerClosure(new Object[]{this, view, joinPoint})).linkClosureAndJoinPoint(69648));
  }
}
