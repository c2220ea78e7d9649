/*
 * Handles the start-training tap of HealthVideoControllView. Without a network connection it shows
 * an error toast and leaves the view in its initial state. With a connection it sends the host's
 * onStart and switches the view to playing. onClick passes this listener, the view and a fresh
 * join point, in the order handleClick takes them, to ClickAspect.traceClick inside a
 * VideoControlSecondTask.
 */
package com.norbefen.money.cn.health.widget;

import android.app.Application;
import android.content.Context;
import android.view.View;

import com.daltedex.business.bbase;
import com.norbefen.money.cn.R;

import app.telemetry.ClickAspect;
import app.telemetry.CustomToast;
import app.telemetry.JoinPoint2;
import app.telemetry.JoinPointFactory;
import app.telemetry.DeviceInfo4;
import app.telemetry.Preconditions2;
import app.telemetry.StringDecryptor;
import app.telemetry.VideoControlSecondTask;

public final class StartClickListener implements View.OnClickListener {
   /**
    * Filled once by the static block, which must stay after this declaration so the null
    * initializer runs first.
    */
   private static JoinPoint2.StaticPart joinPoint = null;
   final HealthVideoControllView healthView;
   /**
    * The context passed to initView; it is used for the network check and to load the error text.
    */
   final Context context;

   private static void initJoinPoints() {
      JoinPointFactory workoutFactory = new JoinPointFactory("HealthVideoControllView.kt", StartClickListener.class);
      joinPoint = workoutFactory.makeStaticPart("method-execution", workoutFactory.makeMethodSig("11", "onClick", "com.norbefen.money.cn.health.widget.HealthVideoControllView$initView$1", "android.view.View", "it", "", "void"), 37);
   }

   StartClickListener(HealthVideoControllView healthView, Context context) {
      this.healthView = healthView;
      this.context = context;
   }

   public static final void handleClick(StartClickListener listener, View view, JoinPoint2 clickJoinPoint) {
      if (!DeviceInfo4.isNetworkConnected(listener.context)) {
         Context context = listener.context;
         // When offline with a null context, the tap does nothing at all.
         if (context != null) {
            CustomToast.Companion toast = CustomToast.Companion;
            Application application = bbase.app();
            Preconditions2.checkExpressionValueIsNotNull(application, StringDecryptor.decrypt(""));
            // The toast is shown on the application object from bbase.app, while the message text
            // comes from the listener's own context.
            Context appContext = (Context)application;
            String message = context.getString(R.string.network_error2);
            Preconditions2.checkExpressionValueIsNotNull(message, StringDecryptor.decrypt(""));
            toast.show(appContext, (CharSequence)message);
         }
      } else {
         // The host hears onStart before onStartState shows the controller and sets playing.
         HealthVideoControllView.HealthControlListener healthListener = HealthVideoControllView.access$getHealthListener$p(listener.healthView);
         if (healthListener != null) {
            healthListener.onStart();
         }

         HealthVideoControllView.access$onStartState(listener.healthView);
      }
   }

   // Runs the click body through the click-tracing aspect.
   @Override
   public final void onClick(View view) {
      JoinPoint2 clickJoinPoint = JoinPointFactory.makeJP(joinPoint, this, this, view);
      ClickAspect aspect = ClickAspect.getInstance();
      Object[] args = new Object[]{this, view, clickJoinPoint};
      aspect.traceClick((new VideoControlSecondTask(args)).linkClosureAndJoinPoint(69648));
   }

   static {
      initJoinPoints();
   }
}
