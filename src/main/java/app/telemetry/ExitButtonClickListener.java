/*
 * Go-button listener for DailyReportExitDialog that sends every click through ClickAspect tracing.
 * onClick builds a join point from the static part registered at class load, packs itself, the
 * view and that join point into an ExitButtonClickAction, and hands the linked closure to
 * traceClick. Running that closure calls runOnClick, which forwards the view to the dialog's
 * primary click listener.
 */
package app.telemetry;


import android.view.View;

final class ExitButtonClickListener implements View.OnClickListener {
   private static JoinPoint2.JoinPointStaticPart onClickStaticPart;
   final DailyReportExitDialog dialog;

   ExitButtonClickListener(DailyReportExitDialog dialog) {
      this.dialog = dialog;
   }

   // Registers the join point used to trace onClick.
   private static void initStaticParts() {
      JoinPointFactory factory = new JoinPointFactory("DailyReportExitDialog.kt", ExitButtonClickListener.class);
      onClickStaticPart = factory.makeStaticPart("method-execution", factory.makeMethodSig("11", "onClick", "com.norbefen.money.cn.report.ui.DailyReportExitDialog$onCreate$1", "android.view.View", "it", "", "void"), 18);
   }

   static final void runOnClick(ExitButtonClickListener listener, View view, JoinPoint2 joinPoint) {
      View.OnClickListener clickListener = listener.dialog.getPrimaryClickListener();
      // Does nothing when the dialog returns no primary listener.
      if (clickListener != null) {
         clickListener.onClick(view);
      }

   }

   @Override
   public final void onClick(View view) {
      JoinPoint2 joinPoint = JoinPointFactory.makeJP(onClickStaticPart, this, this, view);
      ClickAspect.getInstance().traceClick((new ExitButtonClickAction(new Object[]{this, view, joinPoint})).linkClosureAndJoinPoint(69648));
   }

   static {
      // Fills onClickStaticPart when the class loads, before any onClick can read it.
      initStaticParts();
   }
}
