/*
 * Closes LuckyBagPrizeDialog from its action button, routing the click through ClickAspect.
 * onClick wraps the listener, the view and a new join point in a PrizeCloseClickClosure, and
 * running that closure calls dismissOnClick. The static join-point part is built once when the
 * class loads, before any click can use it.
 */
package app.telemetry;

import org.aspectj.lang.JoinPoint;

import android.view.View;

final class PrizeCloseClickListener implements View.OnClickListener {
   private static JoinPoint.StaticPart joinPoint = null;
   final LuckyBagPrizeDialog dialog;

   static {
      initJoinPoints();
   }

   PrizeCloseClickListener(LuckyBagPrizeDialog dialog) {
      this.dialog = dialog;
   }

   private static void initJoinPoints() {
      JoinPointFactory factory;
      joinPoint = (factory = new JoinPointFactory("LuckyBagPrizeDialog.kt", PrizeCloseClickListener.class))
            .makeStaticPart("method-execution",
            factory.makeMethodSignature("11", "onClick", "com.norbefen.money.cn.luckybag.LuckyBagPrizeDialog$onCreate$1",
            "android.view.View", "it", "", "void"), 63);
   }

   /**
    * Records the click under a fixed event key, then dismisses the dialog; view and point are not
    * used.
    */
   static final void dismissOnClick(PrizeCloseClickListener listener, View view, JoinPoint point) {
      LuckyBagTracker.INSTANCE.trackClick(StringDecryptor.decode("BAYCURVM"));
      listener.dialog.dismiss();
   }

   // The click body runs through the click aspect.
   @Override
   public final void onClick(View view) {
      JoinPoint point = JoinPointFactory.makeJoinPoint(joinPoint, this, this, view);
      ClickAspect aspect = ClickAspect.getInstance();
      Object[] args = new Object[]{this, view, point};
      aspect.traceClick((new PrizeCloseClickClosure(args)).linkClosureAndJoinPoint(69648));
   }
}
