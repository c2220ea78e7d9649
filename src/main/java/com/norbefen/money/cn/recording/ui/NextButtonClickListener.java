/*
 * Routes taps on the next button through the shared ClickAspect; the advice starts the fragment's
 * weight action, which opens the weight screen once BMI data exists and figure setup before that.
 */
package com.norbefen.money.cn.recording.ui;

import android.view.View;

import app.telemetry.ClickAspect;
import app.telemetry.NextButtonClickInvoker;
import app.telemetry.JoinPoint2;
import app.telemetry.JoinPointFactory;

public final class NextButtonClickListener implements View.OnClickListener {
   private static JoinPoint2.StaticPart joinPoint;
   /**
    * The fragment that owns the weight action. It is fixed at construction and reached through
    * StatureFragment's static bridge.
    */
   final StatureFragment fragment;

   static {
      initJoinPoints();
   }

   NextButtonClickListener(StatureFragment fragment) {
      this.fragment = fragment;
   }

   private static void initJoinPoints() {
      JoinPointFactory factory = new JoinPointFactory("StatureFragment.kt", NextButtonClickListener.class);
      joinPoint = factory.createStaticPart("method-execution", factory.createMethodSignature("11", "onClick", "com.norbefen.money.cn.recording.ui.StatureFragment$initListener$9", "android.view.View", "v", "", "void"), 103);
   }

   // Click action run once the click aspect proceeds
   public static final void onClickAdvice(NextButtonClickListener listener, View view, JoinPoint2 joinPoint) {
      StatureFragment.callStartSetWeightActivity(listener.fragment);
   }

   /**
    * The per-tap join point comes from the static part set in the class initializer. The listener,
    * the view and the join point form the single argument array of the traced invoker.
    */
   @Override
   public final void onClick(View view) {
      JoinPoint2 point = JoinPointFactory.makeJP(joinPoint, this, this, view);
      ClickAspect aspect = ClickAspect.getInstance();
      Object[] args = new Object[]{this, view, point};
      aspect.traceClick((new NextButtonClickInvoker(args)).linkClosureAndJoinPoint(69648));
   }
}
