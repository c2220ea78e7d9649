/*
 * Sends each tap on the BMI info icon through the shared ClickAspect; the step itself sits in
 * onClickAdvice, which opens the same BMI description dialog that the BMI value opens.
 */
package com.norbefen.money.cn.recording.ui;

import android.view.View;

import app.telemetry.BmiInfoClickInvoker;
import app.telemetry.ClickAspect;
import app.telemetry.JoinPoint2;
import app.telemetry.JoinPointFactory;

public final class BmiInfoClickListener implements View.OnClickListener {
   private static JoinPoint2.StaticPart joinPoint;
   /**
    * The fragment whose showBmiDialog the advice calls. It is set once by the package-private
    * constructor from StatureFragment.initListeners.
    */
   final StatureFragment fragment;

   static {
      initJoinPoints();
   }

   // Click action run once the click aspect proceeds
   public static final void onClickAdvice(BmiInfoClickListener listener, View it, JoinPoint2 joinPoint) {
      StatureFragment.callShowBmiDialog(listener.fragment);
   }

   private static void initJoinPoints() {
      JoinPointFactory factory = new JoinPointFactory("StatureFragment.kt", BmiInfoClickListener.class);
      joinPoint = factory.createStaticPart("method-execution", factory.createMethodSignature("11", "onClick", "com.norbefen.money.cn.recording.ui.StatureFragment$initListener$1", "android.view.View", "it", "", "void"), 76);
   }

   /**
    * Each tap makes a new join point from the static part built when the class loaded. The
    * listener, the view and that join point travel as one argument array to the traced invoker.
    */
   @Override
   public final void onClick(View it) {
      JoinPoint2 point = JoinPointFactory.makeJP(joinPoint, this, this, it);
      ClickAspect aspect = ClickAspect.getInstance();
      Object[] args = new Object[]{this, it, point};
      aspect.traceClick((new BmiInfoClickInvoker(args)).linkClosureAndJoinPoint(69648));
   }

   BmiInfoClickListener(StatureFragment fragment) {
      this.fragment = fragment;
   }
}
