package app.telemetry;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import android.view.View;

final class ConfirmClickListener implements View.OnClickListener {


  private static JoinPoint2.JoinPointStaticPart joinPointSignature = null;

  static {
    initJoinPoints();
  }

  final AddTimesDialog dialog;

  private static void initJoinPoints() {
    JoinPointFactory factory = new JoinPointFactory("LotteryCoinAddTimesDialog.kt", ConfirmClickListener.class);
    String kind = "method-execution";
    int line = 33;
    joinPointSignature = factory.makeMethodExecution(kind, factory.makeMethodSignature("11", "onClick", "com.norbefen.money.cn.lottery.dialog.lottery.LotteryCoinAddTimesDialog$initListener$1", "android.view.View", "it", "", "void"), line);
  }

  ConfirmClickListener(AddTimesDialog dialog) {
    this.dialog = dialog;
  }

  static final void handleClick(ConfirmClickListener listener, View it, JoinPoint2 joinPoint) {
    listener.dialog.dismiss();
    Function0<Unit> callback = listener.dialog.getConfirmCallback();
    if (callback != null) {
      callback.invoke();
    }

  }

  @Override
  public final void onClick(View view) {
    JoinPoint2 joinPoint = JoinPointFactory.makeJoinPoint(joinPointSignature, this, this, view);
    ClickAspect.getInstance().traceClick((new ConfirmClickTask(new Object[]{this, view, joinPoint})).linkClosureAndJoinPoint(69648));
  }
}
