package app.telemetry;

import android.view.View;

final class CloseClickListener implements View.OnClickListener {

    private static JoinPoint2.JoinPointStaticPart staticPart;
    final AppWidgetGuideDialog dialog;

   static {
      initStaticPart();
   }

    CloseClickListener(AppWidgetGuideDialog dialog) {
        this.dialog = dialog;
    }

   private static void initStaticPart() {
      JoinPointFactory factory = new JoinPointFactory("AppWidgetGuideDialog.kt", CloseClickListener.class);
      staticPart = factory.makeStaticPart("method-execution", factory.makeMethodSig("11", "onClick", "com.norbefen.money.cn.widget.dialog.AppWidgetGuideDialog$onCreate$1", "android.view.View", "it", "", "void"), 62);
   }

   static final void handleClick(CloseClickListener clickListener, View view, JoinPoint2 joinPoint) {
      WidgetPinManager.INSTANCE.logPinSource(StringDecryptor.decode(""));
      clickListener.dialog.dismiss();
      View.OnClickListener closeListener = AppWidgetGuideDialog.getCloseListener(clickListener.dialog);
      if (closeListener != null) {
         closeListener.onClick(view);
      }

   }

   @Override
   public final void onClick(View it) {
      JoinPoint2 joinPoint = JoinPointFactory.makeJoinPoint(staticPart, this, this, it);
      ClickAspect aspect = ClickAspect.getInstance();
      // the click body runs as a closure that the tracking aspect proceeds
      aspect.traceClick(new CloseClickClosure9(new Object[]{this, it, joinPoint}).linkClosureAndJoinPoint(69648));
   }

}
