/*
 * Handles clicks on the header's body-record button in the same way as the back-button listener. A
 * join-point static part is built once at class load. onClick wraps this listener, the view and a
 * fresh join point in a BodyRecordClickClosure for ClickAspect.traceClick. onClick_aroundBody2
 * holds the body that runs the owner's body-record callback.
 */
package com.norbefen.money.cn.training.ui.widget;

import android.view.View;

import app.telemetry.BodyRecordClickClosure;
import app.telemetry.ClickAspect;
import kotlin.jvm.functions.Function0;
import app.telemetry.JoinPoint2;
import app.telemetry.JoinPointFactory;
import kotlin.Unit;

public final class TrainingListHeaderView$2 implements View.OnClickListener {
   private static JoinPoint2.StaticPart joinPoint;
   final TrainingListHeaderView owner;

   static {
      initJoinPoints();
   }

   TrainingListHeaderView$2(TrainingListHeaderView owner) {
      this.owner = owner;
   }

   private static void initJoinPoints() {
      JoinPointFactory factory = new JoinPointFactory("TrainingListHeaderView.kt", TrainingListHeaderView$2.class);
      joinPoint = factory.createStaticPart("method-execution", factory.createMethodSignature("11", "onClick", "com.norbefen.money.cn.training.ui.widget.TrainingListHeaderView$2", "android.view.View", "it", "", "void"), 31);
   }

   public static final void onClick_aroundBody2(TrainingListHeaderView$2 listener, View view, JoinPoint2 point) {
      // Fetched on each click, so a later setOnBodyRecordClicked call is honoured; a null callback
      // leaves the click without effect.
      Function0<Unit> callback = listener.owner.getOnBodyRecordClicked();
      if (callback != null) {
         Unit result = callback.invoke();
      }

   }

   @Override
   public final void onClick(View view) {
      JoinPoint2 point = JoinPointFactory.makeJoinPoint(joinPoint, this, this, view);
      ClickAspect aspect = ClickAspect.getInstance();
      Object[] args = new Object[]{this, view, point};
      aspect.traceClick(new BodyRecordClickClosure(args).linkClosureAndJoinPoint(69648));
   }
}
