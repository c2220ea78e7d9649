/*
 * A stateless click listener, exposed as a shared INSTANCE, that WalkStepInfoView attaches to the
 * second of its three data rows. A click creates a join point from the static part prepared in the
 * static initializer, bundles it with the listener and view into a StepInfoSecondClickJoinPoint
 * closure, and hands that to ClickAspect.traceClick. onClickAdvice carries the click body, which
 * sends one analytics event and then posts one typed message on the RxBus.
 */
package com.norbefen.money.cn.main.widget;

import android.view.View;

import app.telemetry.AnalyticsEvents;
import app.telemetry.ClickAspect;
import app.telemetry.JoinPoint2;
import app.telemetry.JoinPointFactory;
import app.telemetry.RxBus;
import app.telemetry.StepInfoSecondClickJoinPoint;
import app.telemetry.StringDecryptor;
import app.telemetry.TypedMessage;

public final class WalkStepInfoView$2 implements View.OnClickListener {
   /**
    * Stays null until initJoinPoints runs in the static block, which comes before INSTANCE is
    * assigned and so before any click can reach onClick.
    */
   private static JoinPoint2.StaticPart joinPointStaticPart = null;
   public static final WalkStepInfoView$2 INSTANCE;

   WalkStepInfoView$2() {}

   private static void initJoinPoints() {
      JoinPointFactory factory = new JoinPointFactory("WalkStepInfoView.kt", WalkStepInfoView$2.class);
      // The signature records onClick as taking a single android.view.View parameter named it and
      // returning void.
      joinPointStaticPart = factory.makeMethodExecution("method-execution", factory.makeMethodSig("11", "onClick", "", "android.view.View", "it", "", "void"), 31);
   }

   // Routes the click through the click aspect, which then runs onClickAdvice.
   @Override
   public final void onClick(View view) {
      JoinPoint2 joinPoint = JoinPointFactory.makeJoinPoint(joinPointStaticPart, this, this, view);
      ClickAspect aspect = ClickAspect.getInstance();
      // The order of listener, view and join point matches the parameters of onClickAdvice.
      Object[] args = new Object[]{this, view, joinPoint};
      aspect.traceClick((new StepInfoSecondClickJoinPoint(args)).linkClosureAndJoinPoint(69648));
   }

   public static final void onClickAdvice(WalkStepInfoView$2 listener, View view, JoinPoint2 joinPoint) {
      // The listener, view and join point arguments are ignored, so each click produces the same
      // event and message.
      AnalyticsEvents.INSTANCE.sendError(StringDecryptor.decode( ""));
      RxBus.getInstance().post(TypedMessage.factory.create(StringDecryptor.decode( "")));
   }

   static {
      // Building the static part first means onClick never sees a null join point static part.
      initJoinPoints();
      INSTANCE = new WalkStepInfoView$2();
   }
}
