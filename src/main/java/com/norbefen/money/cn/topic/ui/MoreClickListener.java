/*
 * Handles taps on the preview's "more" button by routing them through a click-tracing aspect
 * instead of acting directly. onClick packs itself, the view and a join point into a
 * TopicPreviewClickTask and hands it to ClickAspect. onClickAdvice holds the actual behavior,
 * which is forwarding to the owning view's onMoreClick callback. The join point signature is
 * shared static state, built once when the class loads.
 */
package com.norbefen.money.cn.topic.ui;

import android.view.View;

import app.telemetry.ClickAspect;
import kotlin.jvm.functions.Function1;
import org.aspectj.lang.JoinPoint;
import app.telemetry.JoinPointFactory;
import app.telemetry.StringDecryptor;
import app.telemetry.TopicPreviewClickTask;
import kotlin.Unit;

public final class MoreClickListener implements View.OnClickListener {
   /**
    * Filled by the static initializer before any instance can exist, so onClick never reads it as
    * null.
    */
   private static JoinPoint.StaticPart joinPointSignature = null;
   final TopicPreviewView previewView;

   static {
      initJoinPoint();
   }

   MoreClickListener(TopicPreviewView previewView) {
      this.previewView = previewView;
   }

   // Builds the join point description used when the click is woven through the aspect
   private static void initJoinPoint() {
      JoinPointFactory factory = new JoinPointFactory("TopicPreviewView.kt", MoreClickListener.class);
      joinPointSignature = factory.makeStaticPart("method-execution",
            factory.makeMethodSignature("11", "onClick", "com.norbefen.money.cn.topic.ui.TopicPreviewView$init$1",
            "android.view.View", "it", "", "void"), 53);
   }

   public static final void onClickAdvice(MoreClickListener listener, View view, JoinPoint joinPoint) {
      Function1<String, Unit> onMoreClick = listener.previewView.getOnMoreClick();
      // The callback is optional; with none set the tap does nothing.
      if (onMoreClick != null) {
         onMoreClick.invoke(StringDecryptor.decode(""));
      }

   }

   @Override
   public final void onClick(View view) {
      JoinPoint joinPoint = JoinPointFactory.makeJoinPoint(joinPointSignature, this, this, view);
      ClickAspect clickAspect = ClickAspect.getInstance();
      // The order matches onClickAdvice's parameters: listener, view, join point.
      Object[] args = new Object[]{this, view, joinPoint};
      clickAspect.traceClick(new TopicPreviewClickTask(args).linkClosureAndJoinPoint(69648));
   }
}
