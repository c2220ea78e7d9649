/*
 * Routes taps on the not-available layout through the shared ClickAspect; the advice uses the same
 * weight action as the next button, so figure setup opens while the fragment has no BMI data.
 */
package com.norbefen.money.cn.recording.ui;

import android.view.View;

import app.telemetry.ClickAspect;
import app.telemetry.NotAvailableClickInvoker;
import app.telemetry.JoinPoint2;
import app.telemetry.JoinPointFactory;

public final class NotAvailableClickListener implements View.OnClickListener {
   private static JoinPoint2.StaticPart joinPoint;
   /**
    * The fragment whose weight action the advice starts. The constructor sets it once.
    */
   final StatureFragment fragment;

   static {
      initJoinPoints();
   }

   // Click action run once the click aspect proceeds
   public static final void onClickAdvice(NotAvailableClickListener listener, View view, JoinPoint2 joinPoint) {
      StatureFragment.callStartSetWeightActivity(listener.fragment);
   }

   private static void initJoinPoints() {
      JoinPointFactory factory = new JoinPointFactory("StatureFragment.kt", NotAvailableClickListener.class);
      joinPoint = factory.createStaticPart("method-execution", factory.createMethodSignature("11", "onClick", "com.norbefen.money.cn.recording.ui.StatureFragment$initListener$10", "android.view.View", "v", "", "void"), 106);
   }

   /**
    * Creates a join point for this tap from the class-wide static part. It then passes the
    * listener, the view and the join point as one array to the invoker that the aspect traces.
    */
   @Override
   public final void onClick(View view) {
      JoinPoint2 point = JoinPointFactory.makeJP(joinPoint, this, this, view);
      ClickAspect aspect = ClickAspect.getInstance();
      Object[] args = new Object[]{this, view, point};
      aspect.traceClick((new NotAvailableClickInvoker(args)).linkClosureAndJoinPoint(69648));
   }

   NotAvailableClickListener(StatureFragment fragment) {
      this.fragment = fragment;
   }
}
