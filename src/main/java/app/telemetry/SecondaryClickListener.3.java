package app.telemetry;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

import android.view.View;

final class SecondaryClickListener implements View.OnClickListener {
   private static JoinPoint.StaticPart joinPoint = null;
   final DoLuckyBagSuccessDialog dialog;

   static {
      initJoinPoints();
   }

   SecondaryClickListener(DoLuckyBagSuccessDialog dialog) {
      this.dialog = dialog;
   }

   private static void initJoinPoints() {
      JoinPointFactory factory;
      joinPoint = (factory = new Factory("DoLuckyBagSuccessDialog.kt", SecondaryClickListener.class))
            .makeStaticPart("method-execution",
            factory.makeMethodSig("11", "onClick", "com.norbefen.money.cn.luckybag.DoLuckyBagSuccessDialog$onCreate$4",
            "android.view.View", "it", "", "void"), 66);
   }

   static final void dismissOnClick(SecondaryClickListener listener, View view, JoinPoint point) {
      listener.dialog.dismiss();
   }

   // The click body runs through the click aspect.
   @Override
   public final void onClick(View view) {
      JoinPoint point = Factory.makeJP(joinPoint, this, this, view);
      ClickAspect aspect = ClickAspect.getInstance();
      Object[] args = new Object[]{this, view, point};
      aspect.traceClick((new SecondaryClickClosure(args)).linkClosureAndJoinPoint(69648));
   }
}
