/*
 * Handles the menu button of FragTaskDesktopDialogActivity. onClick wraps the listener, the view
 * and a join point in a closure for ClickAspect.traceClick. handleClick does the work: it sends
 * one event, starts a screen through markClosedFor and then finishes the dialog.
 */
package com.norbefen.money.cn.scene.ui.fragtask;

import android.view.View;

import app.telemetry.ClickAspect;
import app.telemetry.EventReporter7;
import app.telemetry.FragTaskOpenClosure;
import app.telemetry.JoinPoint2;
import app.telemetry.JoinPointFactory;
import app.telemetry.StringDecryptor;

public final class MenuClickListener implements View.OnClickListener {
  final FragTaskDesktopDialogActivity activity;

  MenuClickListener(FragTaskDesktopDialogActivity activity) {
    this.activity = activity;
  }

  public static final void handleClick(MenuClickListener l, View view, JoinPoint2 joinPoint) {
    EventReporter7.INSTANCE.sendMessage(StringDecryptor.decode(""));
    // The launch happens before finish, while the activity is still a valid context for starting
    // another screen.
    FragTaskDesktopDialogActivity.markClosedFor(l.activity);
    l.activity.finish();
  }

  @Override
  final public void onClick(View view) {
    // Hands the click to the aspect together with its join point
    JoinPoint2 joinPoint = JoinPointFactory.makeJoinPoint(staticPart, this, this, view);
    ClickAspect.getInstance().traceClick(new FragTaskOpenClosure(new Object[]{this, view, joinPoint}).linkClosureAndJoinPoint(69648));
  }

  private static JoinPoint2.JoinPointStaticPart staticPart;
  static {
    initJoinPoints();
  }
  /**
   * Runs once from the static initializer, so staticPart is set before any click builds a join
   * point.
   */
  private static void initJoinPoints() {
    JoinPointFactory assist = new JoinPointFactory("FragTaskDesktopDialogActivity.kt", MenuClickListener.class);
    staticPart = assist.makeStaticPart("method-execution", assist.makeMethodSignature("11", "onClick", "com.norbefen.money.cn.scene.ui.fragtask.FragTaskDesktopDialogActivity$initView$2", "android.view.View", "it", "", "void"), 73);
  }
}
