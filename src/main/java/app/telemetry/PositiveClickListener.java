package app.telemetry;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

import android.view.View;

final class PositiveClickListener implements View.OnClickListener {

    private static JoinPoint.StaticPart staticPart;
    final CommonAlertDialog dialog;

   static {
      initStaticPart();
   }

    PositiveClickListener(CommonAlertDialog dialog) {
        this.dialog = dialog;
    }

   private static void initStaticPart() {
      Factory factory = new Factory("CommonAlertDialog.kt", PositiveClickListener.class);
      staticPart = factory.makeSJP("method-execution", factory.makeMethodSig("11", "onClick", "com.norbefen.money.cn.widget.dialog.CommonAlertDialog$initListener$2", "android.view.View", "it", "", "void"), 43);
   }

   static final void handleClick(PositiveClickListener clickListener, View view, JoinPoint joinPoint) {
      CommonAlertDialog alertDialog = clickListener.dialog;
      CommonAlertDialog.Callback2 callback = alertDialog.getCallback();
      if (callback == null || callback.onPositive()) {
         clickListener.dialog.dismiss();
      }

   }

   @Override
   public final void onClick(View it) {
      JoinPoint joinPoint = Factory.makeJP(staticPart, this, this, it);
      ClickAspect aspect = ClickAspect.getInstance();
      // the click body runs as a closure that the tracking aspect proceeds
      aspect.traceClick(new AlertPositiveClickClosure(new Object[]{this, it, joinPoint}).linkClosureAndJoinPoint(69648));
   }

}
