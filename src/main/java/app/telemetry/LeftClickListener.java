/*
 * Handles taps on the left button of CommonLRDialog. onClick builds a join point from a static
 * part made once per class and passes a LeftClickClosure to ClickAspect.traceClick. The closure
 * calls handleClick, which dismisses the dialog and then calls the dialog's Listener.onLeftClick
 * if one is set.
 */
package app.telemetry;

import android.view.View;

final class LeftClickListener implements View.OnClickListener {

    /**
     * Built once in the static initializer and shared by all instances of this listener.
     */
    private static JoinPoint2.JoinPointStaticPart staticPart;
    final CommonLRDialog dialog;

   static {
      initStaticPart();
   }

    LeftClickListener(CommonLRDialog dialog) {
        this.dialog = dialog;
    }

   private static void initStaticPart() {
      JoinPointFactory factory = new JoinPointFactory("CommonLRDialog.kt", LeftClickListener.class);
      staticPart = factory.makeStaticPart("method-execution", factory.makeMethodSig("11", "onClick", "com.norbefen.money.cn.widget.dialog.CommonLRDialog$initListener$1", "android.view.View", "it", "", "void"), 49);
   }

   static final void handleClick(LeftClickListener clickListener, View view, JoinPoint2 joinPoint) {
      // Dismissal comes first, so onLeftClick runs with this dialog already closed.
      clickListener.dialog.dismiss();
      CommonLRDialog.Listener listener = CommonLRDialog.getListener(clickListener.dialog);
      if (listener != null) {
         listener.onLeftClick();
      }

   }

   @Override
   public final void onClick(View it) {
      JoinPoint2 joinPoint = JoinPointFactory.makeJoinPoint(staticPart, this, this, it);
      ClickAspect aspect = ClickAspect.getInstance();
      // the click body runs as a closure that the tracking aspect proceeds
      aspect.traceClick(new LeftClickClosure(new Object[]{this, it, joinPoint}).linkClosureAndJoinPoint(69648));
   }

}
