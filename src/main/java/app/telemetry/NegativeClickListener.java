package app.telemetry;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

import android.view.View;

final class NegativeClickListener implements View.OnClickListener {

    private static JoinPoint.StaticPart staticPart;
    final CommonAlertDialog dialog;

   static {
      initStaticPart();
   }

    NegativeClickListener(CommonAlertDialog dialog) {
        this.dialog = dialog;
    }

   private static void initStaticPart() {
      Factory factory = new Factory("CommonAlertDialog.kt", NegativeClickListener.class);
      staticPart = factory.makeSJP("method-execution", factory.makeMethodSig("11", "onClick", "com.norbefen.money.cn.widget.dialog.CommonAlertDialog$initListener$1", "android.view.View", "it", "", "void"), 38);
   }

   static final void handleClick(NegativeClickListener clickListener, View view, JoinPoint joinPoint) {
      CommonAlertDialog alertDialog = clickListener.dialog;
      CommonAlertDialog.Callback2 callback = alertDialog.getCallback();
      if (callback == null || callback.onNegative()) {
         clickListener.dialog.dismiss();
      }

   }

   @Override
   public final void onClick(View it) {
      JoinPoint joinPoint = Factory.makeJP(staticPart, this, this, it);
      ClickAspect aspect = ClickAspect.getInstance();
      // the click body runs as a closure that the tracking aspect proceeds
      aspect.traceClick(new AlertNegativeClickClosure(new Object[]{this, it, joinPoint}).linkClosureAndJoinPoint(69648));
   }

}
