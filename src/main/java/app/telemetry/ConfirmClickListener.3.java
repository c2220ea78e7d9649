package app.telemetry;

import android.view.View;

final class ConfirmClickListener implements View.OnClickListener {
   private static JoinPoint2.JoinPointStaticPart joinPoint = null;
   final DoLuckyBagSuccessDialog dialog;

   static {
      initJoinPoints();
   }

   ConfirmClickListener(DoLuckyBagSuccessDialog dialog) {
      this.dialog = dialog;
   }

   private static void initJoinPoints() {
      JoinPointFactory factory;
      joinPoint = (factory = new JoinPointFactory("DoLuckyBagSuccessDialog.kt", ConfirmClickListener.class))
            .makeStaticPart("method-execution",
            factory.makeMethodSignature("11", "onClick", "com.norbefen.money.cn.luckybag.DoLuckyBagSuccessDialog$onCreate$2",
            "android.view.View", "it", "", "void"), 45);
   }

   static final void dismissOnClick(ConfirmClickListener listener, View view, JoinPoint2 point) {
      LuckyBagTracker.INSTANCE.trackClick(StringDecryptor.decode("Ki4="));
      listener.dialog.dismiss();
   }

   // The click body runs through the click aspect.
   @Override
   public final void onClick(View view) {
      JoinPoint2 point = JoinPointFactory.makeJoinPoint(joinPoint, this, this, view);
      ClickAspect aspect = ClickAspect.getInstance();
      Object[] args = new Object[]{this, view, point};
      aspect.traceClick((new ConfirmClickClosure3(args)).linkClosureAndJoinPoint(69648));
   }
}
