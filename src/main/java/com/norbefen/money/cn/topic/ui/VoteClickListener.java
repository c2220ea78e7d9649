/*
 * Handles taps on a vote row by routing them through a click-tracing aspect. onClick packs itself,
 * the view and a join point into a VoteTask and hands it to ClickAspect. onClickAdvice holds the
 * voting logic: it reads the layout's private option and state through TopicVoteLayout's static
 * accessors and reports the option's key to the layout's VoteCallBack.
 */
package com.norbefen.money.cn.topic.ui;

import android.view.View;

import com.norbefen.money.cn.topic.bean.TopicOption;

import app.telemetry.ClickAspect;
import org.aspectj.lang.JoinPoint;
import app.telemetry.JoinPointFactory;
import app.telemetry.VoteTask;

public final class VoteClickListener implements View.OnClickListener {
   /**
    * Built once by the static initializer when the class loads, so every click shares the same
    * signature.
    */
   private static JoinPoint.StaticPart joinPointSignature = null;
   final TopicVoteLayout layout;

   static {
      initJoinPoint();
   }

   VoteClickListener(TopicVoteLayout layout) {
      this.layout = layout;
   }

   // Builds the join point description used when the click is woven through the aspect
   private static void initJoinPoint() {
      JoinPointFactory factory = new JoinPointFactory("TopicVoteLayout.kt", VoteClickListener.class);
      joinPointSignature = factory.makeStaticPart("method-execution",
            factory.makeMethodSignature("11", "onClick", "com.norbefen.money.cn.topic.ui.TopicVoteLayout$initListener$1",
            "android.view.View", "it", "", "void"), 54);
   }

   public static final void onClickAdvice(VoteClickListener listener, View view, JoinPoint joinPoint) {
      TopicOption option = TopicVoteLayout.optionOf(listener.layout);
      // Votes only when an option is bound and the row is still READY. After bindOption with
      // hasVoted, or after updateSelection, the row is SELECTED or NOT_SELECTED and taps are
      // ignored.
      if (option != null && TopicVoteLayout.statusOf(listener.layout) == VoteStatus.READY) {
         TopicVoteLayout.VoteCallBack voteCallBack = listener.layout.getVoteCallBack();
         if (voteCallBack != null) {
            voteCallBack.onVote(option.getKey());
         }
      }

   }

   @Override
   public final void onClick(View view) {
      JoinPoint joinPoint = JoinPointFactory.makeJoinPoint(joinPointSignature, this, this, view);
      ClickAspect clickAspect = ClickAspect.getInstance();
      // The order matches onClickAdvice's parameters: listener, view, join point.
      Object[] args = new Object[]{this, view, joinPoint};
      clickAspect.traceClick(new VoteTask(args).linkClosureAndJoinPoint(69648));
   }
}
