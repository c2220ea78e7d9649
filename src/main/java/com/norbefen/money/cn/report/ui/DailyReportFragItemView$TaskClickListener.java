/*
 * Handles a click on a task row by passing the work to ClickAspect instead of calling the callback
 * directly. A join point describing the click is built from a static part created once when the
 * class loads. The aspect then receives a closure that eventually runs onClickBody, which gives
 * the stored task to the callback.
 */
package com.norbefen.money.cn.report.ui;

import android.view.View;

import com.norbefen.money.cn.report.weekly.bean.DailyShareTask;

import app.telemetry.ClickAspect;
import kotlin.jvm.functions.Function1;
import app.telemetry.ItemViewClickClosure;
import app.telemetry.JoinPoint2;
import app.telemetry.JoinPointFactory;

// Item click listener whose onClick is routed through the click aspect.
public final class DailyReportFragItemView$TaskClickListener implements View.OnClickListener {
  /**
   * Must be set before any onClick, because makeJoinPoint reads it; the static initializer makes
   * sure of that.
   */
  private static JoinPoint2.StaticPart onClickStaticPart = null;
  final Function1 callback;
  final DailyShareTask task;

  static {
    // Runs once when the class loads, before any instance can receive a click.
    initStaticParts();
  }

  /**
   * The callback and task are captured per row, so each listener reports the task of the row it
   * was attached to.
   */
  DailyReportFragItemView$TaskClickListener(Function1 callback, DailyShareTask task) {
    this.callback = callback;
    this.task = task;
  }

  private static void initStaticParts() {
    JoinPointFactory factory;
    onClickStaticPart = (factory = new JoinPointFactory("DailyReportFragItemView.kt", DailyReportFragItemView$TaskClickListener.class))
        .makeStaticPart("method-execution",
            factory.makeMethodSignature("11", "onClick", "com.norbefen.money.cn.report.ui.DailyReportFragItemView$setData$1",
                "android.view.View", "it", "", "void"), 57);
  }

  // The original click body, invoked by the aspect's closure.
  public static final void onClickBody(DailyReportFragItemView$TaskClickListener listener, View view, JoinPoint2 joinPoint) {
    // Only the task reaches the callback; the view and join point are not passed on.
    listener.callback.invoke(listener.task);
  }

  @Override
  public final void onClick(View view) {
    JoinPoint2 joinPoint = JoinPointFactory.makeJoinPoint(onClickStaticPart, this, this, view);
    ClickAspect aspect = ClickAspect.aspectOf();
    // The arguments follow the same order as onClickBody's parameters: listener, view, join point.
    Object[] args = {this, view, joinPoint};
    aspect.traceClick(new ItemViewClickClosure(args).linkClosureAndJoinPoint(69648));
  }
}
