package app.telemetry;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import android.view.View;

final class CallbackClickListener implements View.OnClickListener {
   private static JoinPoint.StaticPart joinPoint = null;
   final DoLuckyBagSuccessDialog dialog;

   static {
      initJoinPoints();
   }

   CallbackClickListener(DoLuckyBagSuccessDialog dialog) {
      this.dialog = dialog;
   }

   private static void initJoinPoints() {
      Factory factory;
      joinPoint = (factory = new Factory("DoLuckyBagSuccessDialog.kt", CallbackClickListener.class))
            .makeSJP("method-execution",
            factory.makeMethodSig("11", "onClick", "com.norbefen.money.cn.luckybag.DoLuckyBagSuccessDialog$onCreate$3",
            "android.view.View", "it", "", "void"), 56);
   }

   static final void invokeCallbackAndDismiss(CallbackClickListener listener, View view, JoinPoint point) {
      LuckyBagTracker.INSTANCE.trackClick(StringDecryptor.decode(""));
      Function0<Unit> callback = listener.dialog.getCallback();
      if (callback != null) {
         Unit result = callback.invoke();
      }
      listener.dialog.dismiss();
   }

   // The click body runs through the click aspect.
   @Override
   public final void onClick(View view) {
      JoinPoint point = Factory.makeJP(joinPoint, this, this, view);
      ClickAspect aspect = ClickAspect.getInstance();
      Object[] args = new Object[]{this, view, point};
      aspect.traceClick((new CallbackClickClosure(args)).linkClosureAndJoinPoint(69648));
   }
}
