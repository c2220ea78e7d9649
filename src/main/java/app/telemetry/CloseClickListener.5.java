package app.telemetry;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import android.view.View;

final class CloseClickListener implements View.OnClickListener {


  private static JoinPoint2.JoinPointStaticPart joinPointSignature = null;

  static {
    initJoinPoints();
  }

  final AddTimesDialog dialog;

  private static void initJoinPoints() {
    JoinPointFactory factory = new JoinPointFactory("LotteryCoinAddTimesDialog.kt", CloseClickListener.class);
    String kind = "method-execution";
    int line = 37;
    joinPointSignature = factory.makeMethodExecution(kind, factory.makeMethodSignature("11", "onClick", "com.norbefen.money.cn.lottery.dialog.lottery.LotteryCoinAddTimesDialog$initListener$2", "android.view.View", "it", "", "void"), line);
  }

  CloseClickListener(AddTimesDialog dialog) {
    this.dialog = dialog;
  }

  static final void handleClick(CloseClickListener listener, View it, JoinPoint2 joinPoint) {
    listener.dialog.dismiss();
    Function1<Boolean, Unit> callback = listener.dialog.getCancelCallback();
    if (callback != null) {
      callback.invoke(false);
    }

  }

  @Override
  public final void onClick(View view) {
    JoinPoint2 joinPoint = JoinPointFactory.makeJoinPoint(joinPointSignature, this, this, view);
    ClickAspect.getInstance().traceClick((new CloseClickTask(new Object[]{this, view, joinPoint})).linkClosureAndJoinPoint(69648));
  }
}
