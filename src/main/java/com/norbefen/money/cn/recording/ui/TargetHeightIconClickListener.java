/*
 * Routes taps on the target icon through the shared ClickAspect. Its advice starts the fragment's
 * target-weight action, which opens the target weight screen once BMI data exists and figure setup
 * before that.
 */
package com.norbefen.money.cn.recording.ui;

import android.view.View;

import app.telemetry.ClickAspect;
import app.telemetry.TargetHeightIconClickInvoker;
import app.telemetry.JoinPoint2;
import app.telemetry.JoinPointFactory;

public final class TargetHeightIconClickListener implements View.OnClickListener {
   private static JoinPoint2.StaticPart joinPoint;
   /**
    * The fragment whose target-weight action the advice starts. It is set once by the
    * package-private constructor.
    */
   final StatureFragment fragment;

   static {
      initJoinPoints();
   }

   TargetHeightIconClickListener(StatureFragment fragment) {
      this.fragment = fragment;
   }

   private static void initJoinPoints() {
      JoinPointFactory factory = new JoinPointFactory("StatureFragment.kt", TargetHeightIconClickListener.class);
      joinPoint = factory.createStaticPart("method-execution", factory.createMethodSignature("11", "onClick", "com.norbefen.money.cn.recording.ui.StatureFragment$initListener$6", "android.view.View", "it", "", "void"), 93);
   }

   /**
    * A new join point is built per tap from the static part created in the class initializer. It
    * travels with the listener and the view as the single argument array of the traced invoker.
    */
   @Override
   public final void onClick(View it) {
      JoinPoint2 point = JoinPointFactory.makeJP(joinPoint, this, this, it);
      ClickAspect aspect = ClickAspect.getInstance();
      Object[] args = new Object[]{this, it, point};
      aspect.traceClick((new TargetHeightIconClickInvoker(args)).linkClosureAndJoinPoint(69648));
   }

   // Click action run once the click aspect proceeds
   public static final void onClickAdvice(TargetHeightIconClickListener listener, View it, JoinPoint2 joinPoint) {
      StatureFragment.callStartSetTargetWeightActivity(listener.fragment);
   }
}
