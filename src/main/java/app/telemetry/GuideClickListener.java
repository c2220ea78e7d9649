/*
 * Handles taps on the guide text in AppWidgetGuideDialog. onClick builds a join point from the
 * static part prepared once when the class loads. It then routes the work through
 * GuideClickClosure to handleClick, which logs a pin event, dismisses the dialog and forwards the
 * view to the dialog's guideListener.
 */
package app.telemetry;


import android.view.View;

final class GuideClickListener implements View.OnClickListener {

    /**
     * Built once in the static initializer and shared by all instances; each click adds only its
     * own listener and view.
     */
    private static JoinPoint2.JoinPointStaticPart staticPart;
    final AppWidgetGuideDialog dialog;

   static {
      initStaticPart();
   }

    GuideClickListener(AppWidgetGuideDialog dialog) {
        this.dialog = dialog;
    }

   private static void initStaticPart() {
      JoinPointFactory factory = new JoinPointFactory("AppWidgetGuideDialog.kt", GuideClickListener.class);
      staticPart = factory.makeStaticPart("method-execution", factory.makeMethodSig("11", "onClick", "com.norbefen.money.cn.widget.dialog.AppWidgetGuideDialog$onCreate$2", "android.view.View", "it", "", "void"), 69);
   }

   static final void handleClick(GuideClickListener clickListener, View view, JoinPoint2 joinPoint) {
      // Logs an event that depends on whether pin widgets are supported.
      if (WidgetPinManager.INSTANCE.isPinWidgetSupported()) {
         WidgetPinManager.INSTANCE.logPinEvent(StringDecryptor.decode(""));
      } else {
         WidgetPinManager.INSTANCE.logPinEvent(StringDecryptor.decode(""));
      }

      // The dialog is dismissed before guideListener is called, so that listener runs with the
      // dialog already closed.
      clickListener.dialog.dismiss();
      View.OnClickListener guideListener = AppWidgetGuideDialog.getGuideListener(clickListener.dialog);
      if (guideListener != null) {
         guideListener.onClick(view);
      }

   }

   @Override
   public final void onClick(View it) {
      JoinPoint2 joinPoint = JoinPointFactory.makeJP(staticPart, this, this, it);
      ClickAspect aspect = ClickAspect.getInstance();
      // the click body runs as a closure that the tracking aspect proceeds
      aspect.traceClick(new GuideClickClosure(new Object[]{this, it, joinPoint}).linkClosureAndJoinPoint(69648));
   }

}
