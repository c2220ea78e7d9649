package app.telemetry;

import android.view.View;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

// The close buttons' click listener of several dialogs: the dialog that made it picks the click body.
// Other dialogs' listeners of this name (CloseClickListener.N.java) join here as their dialogs compile.
final class CloseClickListener implements View.OnClickListener {
   private static final JoinPoint2.JoinPointStaticPart addTimesPart = part("LotteryCoinAddTimesDialog.kt", "com.norbefen.money.cn.lottery.dialog.lottery.LotteryCoinAddTimesDialog$initListener$2", 37);
   private static final JoinPoint2.JoinPointStaticPart wheelExitPart = part("LuckyWheelExitDialog.kt", "com.norbefen.money.cn.lw.ui.LuckyWheelExitDialog$onCreate$3", 33);
   private static final JoinPoint2.JoinPointStaticPart signUpResultPart = part("StepGameSignUpResultDialog.kt", "com.norbefen.money.cn.stepgame.dialog.StepGameSignUpResultDialog$initListener$1", 67);
   final Object dialog;

   CloseClickListener(Object dialog) {
      this.dialog = dialog;
   }

   private static JoinPoint2.JoinPointStaticPart part(String fileName, String lambdaType, int line) {
      JoinPointFactory factory = new JoinPointFactory(fileName, CloseClickListener.class);
      return factory.makeStaticPart("method-execution", factory.makeMethodSignature("11", "onClick", lambdaType, "android.view.View", "it", "", "void"), line);
   }

   static final void handleClick(CloseClickListener listener, View it, JoinPoint2 joinPoint) {
      if (listener.dialog instanceof StepGameSignUpResultDialog) {
         StepGameSignUpResultDialog self = (StepGameSignUpResultDialog) listener.dialog;
         self.dismiss();
         EventLogger4.INSTANCE.reportWithValue(StringDecryptor.decode("Cg4="), (self.isPrimary() ? 2000 : 6000));
         return;
      }
      AddTimesDialog dialog = (AddTimesDialog) listener.dialog;
      dialog.dismiss();
      Function1<Boolean, Unit> callback = dialog.getCancelCallback();
      if (callback != null) {
         callback.invoke(false);
      }
   }

   static final void dispatchClose(CloseClickListener listener, View view, JoinPoint2 joinPoint) {
      AnalyticsTracker4.instance.trackView(StringDecryptor.decode(""));
      ((LuckyWheelExitDialog) listener.dialog).dismiss();
   }

   @Override
   public final void onClick(View view) {
      if (dialog instanceof AddTimesDialog) {
         JoinPoint2 joinPoint = JoinPointFactory.makeJoinPoint(addTimesPart, this, this, view);
         ClickAspect.getInstance().traceClick((new CloseClickTask(new Object[]{this, view, joinPoint})).linkClosureAndJoinPoint(69648));
      } else if (dialog instanceof LuckyWheelExitDialog) {
         JoinPoint2 joinPoint = JoinPointFactory.makeJoinPoint(wheelExitPart, this, this, view);
         ClickAspect.getInstance().traceClick(new CloseClickAdvice(new Object[]{this, view, joinPoint}).linkClosureAndJoinPoint(69648));
      } else if (dialog instanceof StepGameSignUpResultDialog) {
         GameClickHandlerCClosure closure = new GameClickHandlerCClosure(new Object[] {this, view, JoinPointFactory.makeJoinPoint(signUpResultPart, this, this, view)});
         ClickAspect.getInstance().traceClick(closure.linkClosureAndJoinPoint(69648));
      }
   }
}
