/*
 * Handles the task button of FragTaskDesktopDialogActivity. onClick wraps the listener, the view
 * and a join point in a closure for ClickAspect.traceClick. handleClick does the work: it starts a
 * screen through markDismissedFor, reports the hour and a stored count, and finishes the dialog.
 */
package com.norbefen.money.cn.scene.ui.fragtask;

import android.view.View;

import java.util.Calendar;

import app.telemetry.ClickAspect;
import app.telemetry.EventReporter7;
import app.telemetry.FragTaskDialogSetClosure;
import app.telemetry.JoinPoint2;
import app.telemetry.JoinPointFactory;
import app.telemetry.SceneNavigator;
import app.telemetry.StringDecryptor;

public final class TaskClickListener implements View.OnClickListener {
  final FragTaskDesktopDialogActivity activity;

  TaskClickListener(FragTaskDesktopDialogActivity activity) {
    this.activity = activity;
  }

  public static final void handleClick(TaskClickListener l, View view, JoinPoint2 joinPoint) {
    // The screen is started first, while the dialog is still alive; the count is only read here,
    // never changed.
    FragTaskDesktopDialogActivity.markDismissedFor(l.activity);
    int clickCount = SceneNavigator.INSTANCE.getInt(StringDecryptor.decode(""));
    Calendar calendar = Calendar.getInstance();
    // calendar.get(11) is Calendar.HOUR_OF_DAY, a value from 0 to 23.
    EventReporter7.INSTANCE.sendIntegersAlt(Integer.valueOf(calendar.get(11)), Integer.valueOf(clickCount), StringDecryptor.decode(""));
    l.activity.finish();
  }

  @Override
  final public void onClick(View view) {
    // Hands the click to the aspect together with its join point
    JoinPoint2 joinPoint = JoinPointFactory.makeJoinPoint(staticPart, this, this, view);
    ClickAspect.getInstance().traceClick(new FragTaskDialogSetClosure(new Object[]{this, view, joinPoint}).linkClosureAndJoinPoint(69648));
  }

  private static JoinPoint2.JoinPointStaticPart staticPart;
  static {
    initJoinPoints();
  }
  /**
   * Creates the static part once, when the class loads, before any onClick uses it.
   */
  private static void initJoinPoints() {
    JoinPointFactory assist = new JoinPointFactory("FragTaskDesktopDialogActivity.kt", TaskClickListener.class);
    staticPart = assist.makeStaticPart("method-execution", assist.makeMethodSignature("11", "onClick", "com.norbefen.money.cn.scene.ui.fragtask.FragTaskDesktopDialogActivity$initView$3", "android.view.View", "it", "", "void"), 78);
  }
}
