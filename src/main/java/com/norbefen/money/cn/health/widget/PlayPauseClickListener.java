/*
 * Handles taps on the play/pause button of HealthVideoControllView by toggling between playing and
 * paused. onClick packs this listener, the tapped view and a new join point into an array whose
 * order matches handleClick's parameters. It passes that array to ClickAspect.traceClick inside a
 * VideoControlTask, and handleClick holds the toggle itself.
 */
package com.norbefen.money.cn.health.widget;

import android.view.View;

import app.telemetry.ActionTracker;
import app.telemetry.ClickAspect;
import app.telemetry.JoinPoint2;
import app.telemetry.JoinPointFactory;
import app.telemetry.VideoControlTask;

public final class PlayPauseClickListener implements View.OnClickListener {
   /**
    * Filled once by the static block below. That block must stay after this declaration, or the
    * null initializer would overwrite it.
    */
   private static JoinPoint2.StaticPart joinPoint = null;
   final HealthVideoControllView healthView;

   private static void initJoinPoints() {
      JoinPointFactory workoutFactory = new JoinPointFactory("HealthVideoControllView.kt", PlayPauseClickListener.class);
      joinPoint = workoutFactory.makeStaticPart("method-execution", workoutFactory.makeMethodSig("11", "onClick", "com.norbefen.money.cn.health.widget.HealthVideoControllView$initView$2", "android.view.View", "it", "", "void"), 48);
   }

   PlayPauseClickListener(HealthVideoControllView healthView) {
      this.healthView = healthView;
   }

   public static final void handleClick(PlayPauseClickListener listener, View view, JoinPoint2 clickJoinPoint) {
      HealthVideoControllView.HealthControlListener healthListener;
      // The current playing flag chooses the direction. When playing, it sends onPause, moves to
      // paused and calls reportEmptyFive; otherwise it sends onPlay, moves to playing and calls
      // reportEmptyFour. The listener is told before the view changes.
      if (HealthVideoControllView.access$getPlaying$p(listener.healthView)) {
         healthListener = HealthVideoControllView.access$getHealthListener$p(listener.healthView);
         if (healthListener != null) {
            healthListener.onPause();
         }

         HealthVideoControllView.access$onPauseState(listener.healthView);
         ActionTracker.instance.reportEmptyFive();
      } else {
         healthListener = HealthVideoControllView.access$getHealthListener$p(listener.healthView);
         if (healthListener != null) {
            healthListener.onPlay();
         }

         HealthVideoControllView.access$onResumeState(listener.healthView);
         ActionTracker.instance.reportEmptyFour();
      }
   }

   // Runs the click body through the click-tracing aspect.
   @Override
   public final void onClick(View view) {
      // A fresh join point is built per click from the shared static part.
      JoinPoint2 clickJoinPoint = JoinPointFactory.makeJP(joinPoint, this, this, view);
      ClickAspect aspect = ClickAspect.getInstance();
      Object[] args = new Object[]{this, view, clickJoinPoint};
      aspect.traceClick((new VideoControlTask(args)).linkClosureAndJoinPoint(69648));
   }

   static {
      initJoinPoints();
   }
}
