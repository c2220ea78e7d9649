package app.telemetry;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import android.view.View;

final class CallbackClickListener implements View.OnClickListener {
   private static JoinPoint2.JoinPointStaticPart joinPoint = null;
   final DoLuckyBagSuccessDialog dialog;

   static {
      initJoinPoints();
   }

   CallbackClickListener(DoLuckyBagSuccessDialog dialog) {
      this.dialog = dialog;
   }

   private static void initJoinPoints() {
      JoinPointFactory factory;
      joinPoint = (factory = new JoinPointFactory("DoLuckyBagSuccessDialog.kt", CallbackClickListener.class))
            .makeStaticPart("method-execution",
            factory.makeMethodSignature("11", "onClick", "com.norbefen.money.cn.luckybag.DoLuckyBagSuccessDialog$onCreate$3",
            "android.view.View", "it", "", "void"), 56);
   }

   static final void invokeCallbackAndDismiss(CallbackClickListener listener, View view, JoinPoint2 point) {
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
      JoinPoint2 point = JoinPointFactory.makeJoinPoint(joinPoint, this, this, view);
      ClickAspect aspect = ClickAspect.getInstance();
      Object[] args = new Object[]{this, view, point};
      aspect.traceClick((new CallbackClickClosure(args)).linkClosureAndJoinPoint(69648));
   }
}
