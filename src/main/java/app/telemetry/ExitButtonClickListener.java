package app.telemetry;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

import android.view.View;

final class ExitButtonClickListener implements View.OnClickListener {
   private static JoinPoint.StaticPart onClickStaticPart;
   final DailyReportExitDialog dialog;

   ExitButtonClickListener(DailyReportExitDialog dialog) {
      this.dialog = dialog;
   }

   // Registers the join point used to trace onClick.
   private static void initStaticParts() {
      Factory factory = new Factory("DailyReportExitDialog.kt", ExitButtonClickListener.class);
      onClickStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("11", "onClick", "com.norbefen.money.cn.report.ui.DailyReportExitDialog$onCreate$1", "android.view.View", "it", "", "void"), 18);
   }

   static final void runOnClick(ExitButtonClickListener listener, View view, JoinPoint joinPoint) {
      View.OnClickListener clickListener = listener.dialog.getPrimaryClickListener();
      if (clickListener != null) {
         clickListener.onClick(view);
      }

   }

   @Override
   public final void onClick(View view) {
      JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, view);
      ClickAspect.getInstance().traceClick((new ExitButtonClickAction(new Object[]{this, view, joinPoint})).linkClosureAndJoinPoint(69648));
   }

   static {
      initStaticParts();
   }
}
