package app.telemetry;

import android.view.View;

final class CloseClickListener implements View.OnClickListener {
   private static JoinPoint2.JoinPointStaticPart joinPoint = null;
   final BmiFactorBaseActivity activity;
   private static void initJoinPoint() {
      JoinPointFactory factory = new JoinPointFactory("ChangeBmiFactorBaseActivity.kt", CloseClickListener.class);
      joinPoint = factory.createStaticPart("method-execution", factory.createMethodSignature("11", "onClick", "com.norbefen.money.cn.figure.ui.ChangeBmiFactorBaseActivity$initView$1", "android.view.View", "it", "", "void"), 38);
   }

   static {
      initJoinPoint();
   }

   static final void closeBody(CloseClickListener listener, View view, JoinPoint2 point) {
      listener.activity.finish();
   }

   @Override
   public final void onClick(View view) {
      JoinPoint2 point = JoinPointFactory.createJoinPoint(joinPoint, this, this, view);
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
