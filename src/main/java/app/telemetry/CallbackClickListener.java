/*
 * Routes an action-button click through ClickAspect. onClick packs the listener, the view and a
 * fresh join point into a closure and hands it to traceClick, and the closure, once run, calls a
 * static click body. Which closure and which static join point are used depends only on whether
 * countDownCallback is set, and each constructor sets exactly one of the two reference fields. The
 * static join-point parts are built once when the class loads, so they exist before any click.
 */
package app.telemetry;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import android.view.View;

// The action button's click listener of two dialogs: DoLuckyBagSuccessDialog's, and SkipGiftRainCountDownDialog's
// once its count-down ends (set by its CountDownCallback). The constructor that made it picks the click body.
final class CallbackClickListener implements View.OnClickListener {
   private static JoinPoint2.JoinPointStaticPart joinPoint = null;
   private static JoinPoint2.JoinPointStaticPart countDownJoinPoint = null;
   final DoLuckyBagSuccessDialog dialog;
   final CountDownCallback countDownCallback;

   static {
      // Runs on class load, before any constructor or onClick can read the two static parts.
      initJoinPoints();
      initCountDownJoinPoints();
   }

   CallbackClickListener(DoLuckyBagSuccessDialog dialog) {
      this.dialog = dialog;
      this.countDownCallback = null;
   }

   CallbackClickListener(CountDownCallback countDownCallback) {
      this.dialog = null;
      this.countDownCallback = countDownCallback;
   }

   private static void initJoinPoints() {
      JoinPointFactory factory;
      joinPoint = (factory = new JoinPointFactory("DoLuckyBagSuccessDialog.kt", CallbackClickListener.class))
            .makeStaticPart("method-execution",
            factory.makeMethodSignature("11", "onClick", "com.norbefen.money.cn.luckybag.DoLuckyBagSuccessDialog$onCreate$3",
            "android.view.View", "it", "", "void"), 56);
   }

   private static void initCountDownJoinPoints() {
      JoinPointFactory factory = new JoinPointFactory("SkipGiftRainCountDownDialog.kt", CallbackClickListener.class);
      countDownJoinPoint = factory.makeMethodExecution("method-execution", factory.makeMethodSig("11", "onClick", "com.norbefen.money.cn.rain.ui.SkipGiftRainCountDownDialog$onCreateView$$inlined$apply$lambda$1$1", "android.view.View", "it", "", "void"), 55);
   }

   /**
    * Records the click, runs the dialog's callback when one is set, and dismisses the dialog in
    * either case. It reads listener.dialog, so onClick sends here only listeners built with a
    * dialog.
    */
   static final void invokeCallbackAndDismiss(CallbackClickListener listener, View view, JoinPoint2 point) {
      LuckyBagTracker.INSTANCE.trackClick(StringDecryptor.decode(""));
      Function0<Unit> callback = listener.dialog.getCallback();
      if (callback != null) {
         Unit result = callback.invoke();
      }
      listener.dialog.dismiss();
   }

   /**
    * Logs the event and, if the count-down dialog exposes an onAdShown function, calls it with
    * false. It dereferences countDownCallback, which onClick checks for non-null first.
    */
   static final void handleClick(CallbackClickListener callbackClickListener, View view, JoinPoint2 joinPoint2) {
      GiftRainEventLogger.INSTANCE.logEventWithDetail(StringDecryptor.decode(""), StringDecryptor.decode(""));
      Function1<Boolean, Unit> onAdShown = callbackClickListener.countDownCallback.dialog.onAdShown();
      if (onAdShown != null) {
         onAdShown.invoke(Boolean.valueOf(false));
      }
   }

   // The click body runs through the click aspect.
   @Override
   public final void onClick(View view) {
      // A set countDownCallback selects the count-down join point and CallbackClickClosure2;
      // otherwise the dialog join point and CallbackClickClosure are used.
      if (countDownCallback != null) {
         JoinPoint2 joinPoint2 = JoinPointFactory.makeJP(countDownJoinPoint, this, this, view);
         ClickAspect aspect = ClickAspect.getInstance();
         Object[] objArr = {this, view, joinPoint2};
         CallbackClickClosure2 closure2 = new CallbackClickClosure2(objArr);
         aspect.traceClick(closure2.linkClosureAndJoinPoint(69648));
         return;
      }
      JoinPoint2 point = JoinPointFactory.makeJoinPoint(joinPoint, this, this, view);
      ClickAspect aspect = ClickAspect.getInstance();
      Object[] args = new Object[]{this, view, point};
      aspect.traceClick((new CallbackClickClosure(args)).linkClosureAndJoinPoint(69648));
   }
}
