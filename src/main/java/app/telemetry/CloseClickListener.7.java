package app.telemetry;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import android.view.View;

final class CloseClickListener implements View.OnClickListener {
   private static JoinPoint.StaticPart joinPoint = null;
   final DoLuckyBagSuccessDialog dialog;

   static {
      initJoinPoints();
   }

   CloseClickListener(DoLuckyBagSuccessDialog dialog) {
      this.dialog = dialog;
   }

   private static void initJoinPoints() {
      Factory factory;
      joinPoint = (factory = new Factory("DoLuckyBagSuccessDialog.kt", CloseClickListener.class))
            .makeSJP("method-execution",
            factory.makeMethodSig("11", "onClick", "com.norbefen.money.cn.luckybag.DoLuckyBagSuccessDialog$onCreate$1",
            "android.view.View", "it", "", "void"), 32);
   }

   static final void dismissOnClick(CloseClickListener listener, View view, JoinPoint point) {
      LuckyBagTracker.INSTANCE.trackClick(StringDecryptor.decode("Ki4="));
      listener.dialog.dismiss();
   }

   // The click body runs through the click aspect.
   @Override
   public final void onClick(View view) {
      JoinPoint point = Factory.makeJP(joinPoint, this, this, view);
      ClickAspect aspect = ClickAspect.getInstance();
      Object[] args = new Object[]{this, view, point};
      aspect.traceClick((new CloseClickClosure4(args)).linkClosureAndJoinPoint(69648));
   }
}
