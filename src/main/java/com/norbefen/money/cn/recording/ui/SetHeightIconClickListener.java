/*
 * Routes taps on the set-height icon through the shared ClickAspect. Like the height value and
 * unit, it leads to the fragment's height action, which falls back to figure setup when no BMI
 * data exists.
 */
package com.norbefen.money.cn.recording.ui;

import android.view.View;

import app.telemetry.ClickAspect;
import app.telemetry.SetHeightIconClickInvoker;
import app.telemetry.JoinPoint2;
import app.telemetry.JoinPointFactory;

public final class SetHeightIconClickListener implements View.OnClickListener {
   private static JoinPoint2.StaticPart joinPoint;
   /**
    * The fragment that owns the height action. It is set once in the package-private constructor.
    */
   final StatureFragment fragment;

   static {
      initJoinPoints();
   }

   SetHeightIconClickListener(StatureFragment fragment) {
      this.fragment = fragment;
   }

   private static void initJoinPoints() {
      JoinPointFactory factory = new JoinPointFactory("StatureFragment.kt", SetHeightIconClickListener.class);
      joinPoint = factory.createStaticPart("method-execution", factory.createMethodSignature("11", "onClick", "com.norbefen.money.cn.recording.ui.StatureFragment$initListener$5", "android.view.View", "it", "", "void"), 89);
   }

   /**
    * Wraps the listener, the tapped view and a new join point, made from the static part built at
    * class load, into the invoker that the aspect traces.
    */
   @Override
   public final void onClick(View it) {
      JoinPoint2 point = JoinPointFactory.makeJP(joinPoint, this, this, it);
      ClickAspect aspect = ClickAspect.getInstance();
      Object[] args = new Object[]{this, it, point};
      aspect.traceClick((new SetHeightIconClickInvoker(args)).linkClosureAndJoinPoint(69648));
   }

   // Click action run once the click aspect proceeds
   public static final void onClickAdvice(SetHeightIconClickListener listener, View it, JoinPoint2 joinPoint) {
      StatureFragment.callStartSetHeightActivity(listener.fragment);
   }
}
