/*
 * Handles taps on the back button of DesktopDialogSetActivity. onClick does none of the click's
 * work: it builds a join point from the static part made once in the class initializer, then hands
 * the listener, the view and the join point to ClickAspect.traceClick inside a closure.
 * handleClick holds the work itself: an optional navigation, one event and finishing the activity.
 */
package com.norbefen.money.cn.scene.ui;

import android.view.View;

import app.telemetry.ClickAspect;
import app.telemetry.DesktopSetClickClosure;
import app.telemetry.EventReporter7;
import app.telemetry.JoinPoint2;
import app.telemetry.JoinPointFactory;
import app.telemetry.Preconditions2;
import app.telemetry.SceneNavigator;
import app.telemetry.StringDecryptor;

public final class BackClickListener implements View.OnClickListener {
  final DesktopDialogSetActivity activity;
  /**
   * Intent extra value passed in by the activity; it decides whether handleClick navigates before
   * the activity closes.
   */
  final String target;

  BackClickListener(DesktopDialogSetActivity activity, String target) {
    this.activity = activity;
    this.target = target;
  }

  /**
   * Static, so it runs with the listener passed in. When target matches the decoded value, the
   * navigation is started before finish, so the activity is still alive as the launch context.
   */
  public static final void handleClick(BackClickListener l, View view, JoinPoint2 joinPoint) {
    if (Preconditions2.areEqual(l.target, StringDecryptor.decode(""))) {
      SceneNavigator.INSTANCE.startDefaultActivity(l.activity, "", StringDecryptor.decode(""));
    }
    EventReporter7.INSTANCE.sendPair(StringDecryptor.decode(""), StringDecryptor.decode(""));
    l.activity.finish();
  }

  @Override
  final public void onClick(View view) {
    // Hands the click to the aspect together with its join point
    JoinPoint2 joinPoint = JoinPointFactory.makeJoinPoint(staticPart, this, this, view);
    ClickAspect.getInstance().traceClick(new DesktopSetClickClosure(new Object[]{this, view, joinPoint}).linkClosureAndJoinPoint(69648));
  }

  private static JoinPoint2.JoinPointStaticPart staticPart;
  static {
    initJoinPoints();
  }
  private static void initJoinPoints() {
    JoinPointFactory assist = new JoinPointFactory("DesktopDialogSetActivity.kt", BackClickListener.class);
    staticPart = assist.makeStaticPart("method-execution", assist.makeMethodSignature("11", "onClick", "com.norbefen.money.cn.scene.ui.DesktopDialogSetActivity$initView$1", "android.view.View", "it", "", "void"), 31);
  }
}
