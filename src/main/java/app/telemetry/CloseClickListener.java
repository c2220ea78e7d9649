package app.telemetry;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import android.view.View;

final class CloseClickListener implements View.OnClickListener {
   private static JoinPoint.StaticPart joinPoint = null;
   final BmiFactorBaseActivity activity;
   private static void initJoinPoint() {
      Factory factory = new Factory("ChangeBmiFactorBaseActivity.kt", CloseClickListener.class);
      joinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("11", "onClick", "com.norbefen.money.cn.figure.ui.ChangeBmiFactorBaseActivity$initView$1", "android.view.View", "it", "", "void"), 38);
   }

   static {
      initJoinPoint();
   }

   static final void closeBody(CloseClickListener listener, View view, JoinPoint point) {
      listener.activity.finish();
   }

   @Override
   public final void onClick(View view) {
      JoinPoint point = Factory.makeJP(joinPoint, this, this, view);
      ClickAspect aspect = ClickAspect.getInstance();
      Object[] state = new Object[3];
      state[0] = this;
      state[1] = view;
      state[2] = point;
      aspect.traceClick(new FinishClickClosure(state).linkClosureAndJoinPoint(69648));
   }

   CloseClickListener(BmiFactorBaseActivity activity) {
      this.activity = activity;
   }
}
