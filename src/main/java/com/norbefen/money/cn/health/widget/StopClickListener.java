/*
 * Handles the stop button of HealthVideoControllView by sending the host's onStop and calling
 * ActionTracker's reportEmptyThree, without changing the view's own state. onClick hands this
 * listener, the view and a new join point, in handleClick's parameter order, to
 * ClickAspect.traceClick inside a VideoControlThirdTask.
 */
package com.norbefen.money.cn.health.widget;

import android.view.View;

import app.telemetry.ActionTracker;
import app.telemetry.ClickAspect;
import app.telemetry.JoinPoint2;
import app.telemetry.JoinPointFactory;
import app.telemetry.VideoControlThirdTask;

public final class StopClickListener implements View.OnClickListener {
   /**
    * Filled once by the static block, which must stay after this declaration so it is not
    * overwritten with null.
    */
   private static JoinPoint2.StaticPart joinPoint = null;
   final HealthVideoControllView healthView;

   private static void initJoinPoints() {
      JoinPointFactory workoutFactory = new JoinPointFactory("HealthVideoControllView.kt", StopClickListener.class);
      joinPoint = workoutFactory.makeStaticPart("method-execution", workoutFactory.makeMethodSig("11", "onClick", "com.norbefen.money.cn.health.widget.HealthVideoControllView$initView$3", "android.view.View", "it", "", "void"), 60);
   }

   StopClickListener(HealthVideoControllView healthView) {
      this.healthView = healthView;
   }

   public static final void handleClick(StopClickListener listener, View view, JoinPoint2 clickJoinPoint) {
      // playing and the button visibility stay as they were, so the host must call showInit or
      // setTrainPlay to move the view out of its current state.
      HealthVideoControllView.HealthControlListener healthListener = HealthVideoControllView.access$getHealthListener$p(listener.healthView);
      if (healthListener != null) {
         healthListener.onStop();
      }

      ActionTracker.instance.reportEmptyThree();
   }

   // Runs the click body through the click-tracing aspect.
   @Override
   public final void onClick(View view) {
      JoinPoint2 clickJoinPoint = JoinPointFactory.makeJP(joinPoint, this, this, view);
      ClickAspect aspect = ClickAspect.getInstance();
      Object[] args = new Object[]{this, view, clickJoinPoint};
      aspect.traceClick((new VideoControlThirdTask(args)).linkClosureAndJoinPoint(69648));
   }

   static {
      initJoinPoints();
   }
}
