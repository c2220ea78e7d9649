/*
 * Closes the BMI description dialog on click, routing the call through ClickAspect. onClick builds
 * a join point from the static signature, wraps it with the listener and view into a task, and
 * passes that task to traceClick. onClickAdvice holds the click body, which is a plain dismiss of
 * the dialog.
 */
package app.telemetry;

import android.view.View;

final class BmiCloseClickListener implements View.OnClickListener {
  /**
   * Set once in the static initializer, before any onClick can read it.
   */
  private static JoinPoint2.JoinPointStaticPart joinPointSignature = null;
  final BmiDescDialog dialog;

  static {
    initJoinPoint();
  }

  BmiCloseClickListener(BmiDescDialog dialog) {
    this.dialog = dialog;
  }

  // Builds the static join point describing onClick for the click aspect.
  private static void initJoinPoint() {
    JoinPointFactory factory = new JoinPointFactory("BmiDescDialog.kt", BmiCloseClickListener.class);
    joinPointSignature = factory.makeStaticPart("method-execution",
        factory.makeMethodSignature("11", "onClick", "com.norbefen.money.cn.recording.ui.widget.BmiDescDialog$initView$1",
            "android.view.View", "it", "", "void"), 29);
  }

  static final void onClickAdvice(BmiCloseClickListener listener, View view, org.aspectj.lang.JoinPoint joinPoint) {
    listener.dialog.dismiss();
  }

  @Override
  public final void onClick(View view) {
    JoinPoint2 joinPoint2 = JoinPointFactory.createJoinPoint(joinPointSignature, this, this, view);
    ClickAspect clickAspect = ClickAspect.getInstance();
    // The slot order listener, view, join point matches the layout that the click invokers in this
    // package read back from their state.
    Object[] args = new Object[3];
    args[0] = this;
    args[1] = view;
    args[2] = joinPoint2;
    clickAspect.traceClick(new ViewStateTask(args).linkClosureAndJoinPoint(69648));
  }
}
