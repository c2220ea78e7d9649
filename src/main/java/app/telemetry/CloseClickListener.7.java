package app.telemetry;

import android.view.View;

final class CloseClickListener implements View.OnClickListener {
   private static JoinPoint2.JoinPointStaticPart joinPoint = null;
   final DoLuckyBagSuccessDialog dialog;

   static {
      initJoinPoints();
   }

   CloseClickListener(DoLuckyBagSuccessDialog dialog) {
      this.dialog = dialog;
   }

   private static void initJoinPoints() {
      JoinPointFactory factory;
      joinPoint = (factory = new JoinPointFactory("DoLuckyBagSuccessDialog.kt", CloseClickListener.class))
            .makeStaticPart("method-execution",
            factory.makeMethodSignature("11", "onClick", "com.norbefen.money.cn.luckybag.DoLuckyBagSuccessDialog$onCreate$1",
            "android.view.View", "it", "", "void"), 32);
   }

   static final void dismissOnClick(CloseClickListener listener, View view, JoinPoint2 point) {
      LuckyBagTracker.INSTANCE.trackClick(StringDecryptor.decode("Ki4="));
      listener.dialog.dismiss();
   }

   // The click body runs through the click aspect.
   @Override
   public final void onClick(View view) {
      JoinPoint2 point = JoinPointFactory.makeJoinPoint(joinPoint, this, this, view);
      ClickAspect aspect = ClickAspect.getInstance();
      Object[] args = new Object[]{this, view, point};
      aspect.traceClick((new CloseClickClosure4(args)).linkClosureAndJoinPoint(69648));
   }
}
