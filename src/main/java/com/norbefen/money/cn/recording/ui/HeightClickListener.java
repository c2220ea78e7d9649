/*
 * Routes taps on the height value through the shared ClickAspect; onClickAdvice then asks the
 * fragment for its height action, which opens the height screen, or opens figure setup while the
 * fragment has no BMI data.
 */
package com.norbefen.money.cn.recording.ui;

import android.view.View;

import app.telemetry.ClickAspect;
import app.telemetry.HeightClickInvoker;
import app.telemetry.JoinPoint2;
import app.telemetry.JoinPointFactory;

public final class HeightClickListener implements View.OnClickListener {
   private static JoinPoint2.StaticPart joinPoint;
   final StatureFragment fragment;

   static {
      initJoinPoints();
   }

   private static void initJoinPoints() {
      JoinPointFactory factory = new JoinPointFactory("StatureFragment.kt", HeightClickListener.class);
      joinPoint = factory.createStaticPart("method-execution", factory.createMethodSignature("11", "onClick", "com.norbefen.money.cn.recording.ui.StatureFragment$initListener$3", "android.view.View", "it", "", "void"), 83);
   }

   /**
    * The static join point must already exist, and the class initializer guarantees that. Each tap
    * wraps the listener, the view and a new join point in the invoker that the aspect traces.
    */
   @Override
   public final void onClick(View it) {
      JoinPoint2 point = JoinPointFactory.makeJP(joinPoint, this, this, it);
      ClickAspect aspect = ClickAspect.getInstance();
      Object[] args = new Object[]{this, it, point};
      aspect.traceClick((new HeightClickInvoker(args)).linkClosureAndJoinPoint(69648));
   }

   // Click action run once the click aspect proceeds
   public static final void onClickAdvice(HeightClickListener listener, View it, JoinPoint2 joinPoint) {
      StatureFragment.callStartSetHeightActivity(listener.fragment);
   }

   HeightClickListener(StatureFragment fragment) {
      this.fragment = fragment;
   }
}
