package app.telemetry;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import android.view.View;

final class ButtonClickListener implements View.OnClickListener {


  private static JoinPoint.StaticPart joinPointSignature = null;

  static {
    initJoinPoints();
  }

  final NotifyDialog dialog;

  private static void initJoinPoints() {
    Factory factory = new Factory("LotteryNotifyDialog.kt", ButtonClickListener.class);
    String kind = "method-execution";
    int line = 31;
    joinPointSignature = factory.makeSJP(kind, factory.makeMethodSig("11", "onClick", "com.norbefen.money.cn.lottery.dialog.lottery.LotteryNotifyDialog$onCreate$1", "android.view.View", "it", "", "void"), line);
  }

  ButtonClickListener(NotifyDialog dialog) {
    this.dialog = dialog;
  }

  static final void handleClick(ButtonClickListener listener, View it, JoinPoint joinPoint) {
    View.OnClickListener clickListener = listener.dialog.getButtonClickListener();
    if (clickListener != null) {
      clickListener.onClick(it);
    }

  }

  @Override
  public final void onClick(View view) {
    JoinPoint joinPoint = Factory.makeJP(joinPointSignature, this, this, view);
    ClickAspect.getInstance().traceClick((new ClickHandlerClosure(new Object[]{this, view, joinPoint})).linkClosureAndJoinPoint(69648));
  }
}
