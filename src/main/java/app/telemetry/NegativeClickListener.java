/*
 * Handles taps on the negative button of CommonAlertDialog. onClick creates a join point from the
 * class-wide static part and hands an AlertNegativeClickClosure to ClickAspect.traceClick, which
 * leads to handleClick. There the dialog's callback decides whether the dialog is dismissed.
 */
package app.telemetry;

import android.view.View;

final class NegativeClickListener implements View.OnClickListener {

    /**
     * Built once in the static initializer and shared by all instances of this listener.
     */
    private static JoinPoint2.JoinPointStaticPart staticPart;
    final CommonAlertDialog dialog;

   static {
      initStaticPart();
   }

    NegativeClickListener(CommonAlertDialog dialog) {
        this.dialog = dialog;
    }

   private static void initStaticPart() {
      JoinPointFactory factory = new JoinPointFactory("CommonAlertDialog.kt", NegativeClickListener.class);
      staticPart = factory.makeStaticPart("method-execution", factory.makeMethodSig("11", "onClick", "com.norbefen.money.cn.widget.dialog.CommonAlertDialog$initListener$1", "android.view.View", "it", "", "void"), 38);
   }

   static final void handleClick(NegativeClickListener clickListener, View view, JoinPoint2 joinPoint) {
      CommonAlertDialog alertDialog = clickListener.dialog;
      CommonAlertDialog.Callback2 callback = alertDialog.getCallback();
      // Short-circuit: with no callback, onNegative is never called and the dialog closes. With a
      // callback, returning false keeps the dialog open.
      if (callback == null || callback.onNegative()) {
         clickListener.dialog.dismiss();
      }

   }

   @Override
   public final void onClick(View it) {
      JoinPoint2 joinPoint = JoinPointFactory.makeJoinPoint(staticPart, this, this, it);
      ClickAspect aspect = ClickAspect.getInstance();
      // the click body runs as a closure that the tracking aspect proceeds
      aspect.traceClick(new AlertNegativeClickClosure(new Object[]{this, it, joinPoint}).linkClosureAndJoinPoint(69648));
   }

}
