/*
 * Close-icon listener for DailyReportExitDialog that sends every click through ClickAspect
 * tracing. onClick builds a join point from the static part registered at class load, packs
 * itself, the view and that join point into an ExitCloseClickAction, and hands the linked closure
 * to traceClick. Running that closure calls runOnClick, which forwards the view to the dialog's
 * secondary click listener.
 */
package app.telemetry;


import android.view.View;

final class ExitCloseClickListener implements View.OnClickListener {
   private static JoinPoint2.JoinPointStaticPart onClickStaticPart;
   final DailyReportExitDialog dialog;

   ExitCloseClickListener(DailyReportExitDialog dialog) {
      this.dialog = dialog;
   }

   // Registers the join point used to trace onClick.
   private static void initStaticParts() {
      JoinPointFactory factory = new JoinPointFactory("DailyReportExitDialog.kt", ExitCloseClickListener.class);
      onClickStaticPart = factory.makeStaticPart("method-execution", factory.makeMethodSig("11", "onClick", "com.norbefen.money.cn.report.ui.DailyReportExitDialog$onCreate$2", "android.view.View", "it", "", "void"), 21);
   }

   static final void runOnClick(ExitCloseClickListener listener, View view, JoinPoint2 joinPoint) {
      View.OnClickListener clickListener = listener.dialog.getSecondaryClickListener();
      // Does nothing when the dialog returns no secondary listener.
      if (clickListener != null) {
         clickListener.onClick(view);
      }

   }

   @Override
   public final void onClick(View view) {
      JoinPoint2 joinPoint = JoinPointFactory.makeJP(onClickStaticPart, this, this, view);
      ClickAspect.getInstance().traceClick((new ExitCloseClickAction(new Object[]{this, view, joinPoint})).linkClosureAndJoinPoint(69648));
   }

   static {
      // Fills onClickStaticPart when the class loads, before any onClick can read it.
      initStaticParts();
   }
}
