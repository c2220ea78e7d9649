/*
 * Handles clicks on the header's back button by sending them through a telemetry click aspect
 * instead of running the handler directly. The static join-point part is built once when the class
 * loads, so it exists before any click. onClick pairs that part with this listener and the view,
 * wraps all three in a BackClickClosure and gives it to ClickAspect.traceClick.
 * onClick_aroundBody0 holds the body that calls the owner's back callback.
 */
package com.norbefen.money.cn.training.ui.widget;

import android.view.View;

import app.telemetry.BackClickClosure;
import app.telemetry.ClickAspect;
import kotlin.jvm.functions.Function0;
import app.telemetry.JoinPoint2;
import app.telemetry.JoinPointFactory;
import kotlin.Unit;

public final class TrainingListHeaderView$1 implements View.OnClickListener {
   private static JoinPoint2.StaticPart joinPoint;
   final TrainingListHeaderView owner;

   static {
      initJoinPoints();
   }

   TrainingListHeaderView$1(TrainingListHeaderView owner) {
      this.owner = owner;
   }

   private static void initJoinPoints() {
      JoinPointFactory factory = new JoinPointFactory("TrainingListHeaderView.kt", TrainingListHeaderView$1.class);
      joinPoint = factory.createStaticPart("method-execution", factory.createMethodSignature("11", "onClick", "com.norbefen.money.cn.training.ui.widget.TrainingListHeaderView$1", "android.view.View", "it", "", "void"), 28);
   }

   public static final void onClick_aroundBody0(TrainingListHeaderView$1 listener, View view, JoinPoint2 point) {
      // The callback is read at click time, so one set after the listener was attached still
      // applies; while it is null the click does nothing.
      Function0<Unit> callback = listener.owner.getOnBackClicked();
      if (callback != null) {
         Unit result = callback.invoke();
      }

   }

   @Override
   public final void onClick(View view) {
      JoinPoint2 point = JoinPointFactory.makeJoinPoint(joinPoint, this, this, view);
      ClickAspect aspect = ClickAspect.getInstance();
      Object[] args = new Object[]{this, view, point};
      aspect.traceClick(new BackClickClosure(args).linkClosureAndJoinPoint(69648));
   }
}
