/*
 * Routes taps on the target weight unit label through the shared ClickAspect. The advice triggers
 * the fragment's target-weight action, the same one that the target value and target icon reach.
 */
package com.norbefen.money.cn.recording.ui;

import android.view.View;

import app.telemetry.ClickAspect;
import app.telemetry.TargetWeightUnitClickInvoker;
import app.telemetry.JoinPoint2;
import app.telemetry.JoinPointFactory;

public final class TargetWeightUnitClickListener implements View.OnClickListener {
   private static JoinPoint2.StaticPart joinPoint;
   /**
    * The fragment whose target-weight action runs. It is set once in the package-private
    * constructor.
    */
   final StatureFragment fragment;

   static {
      initJoinPoints();
   }

   TargetWeightUnitClickListener(StatureFragment fragment) {
      this.fragment = fragment;
   }

   // Click action run once the click aspect proceeds
   public static final void onClickAdvice(TargetWeightUnitClickListener listener, View it, JoinPoint2 joinPoint) {
      StatureFragment.callStartSetTargetWeightActivity(listener.fragment);
   }

   private static void initJoinPoints() {
      JoinPointFactory factory = new JoinPointFactory("StatureFragment.kt", TargetWeightUnitClickListener.class);
      joinPoint = factory.createStaticPart("method-execution", factory.createMethodSignature("11", "onClick", "com.norbefen.money.cn.recording.ui.StatureFragment$initListener$7", "android.view.View", "it", "", "void"), 96);
   }

   /**
    * The static join point part is ready before any tap because the class initializer builds it.
    * Each tap packs the listener, the view and a new join point for the traced invoker.
    */
   @Override
   public final void onClick(View it) {
      JoinPoint2 point = JoinPointFactory.makeJP(joinPoint, this, this, it);
      ClickAspect aspect = ClickAspect.getInstance();
      Object[] args = new Object[]{this, it, point};
      aspect.traceClick((new TargetWeightUnitClickInvoker(args)).linkClosureAndJoinPoint(69648));
   }
}
