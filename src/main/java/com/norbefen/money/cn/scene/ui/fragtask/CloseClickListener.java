/*
 * Handles the close button of FragTaskDesktopDialogActivity. onClick packs the listener, the view
 * and a join point into a closure for ClickAspect.traceClick; the join point is built from the
 * static part made once in the class initializer. handleClick does the work: it reports one event
 * and finishes the activity without starting any other screen.
 */
package com.norbefen.money.cn.scene.ui.fragtask;

import android.view.View;

import java.util.Calendar;

import app.telemetry.ClickAspect;
import app.telemetry.EventReporter7;
import app.telemetry.FragTaskCloseClosure;
import app.telemetry.JoinPoint2;
import app.telemetry.JoinPointFactory;
import app.telemetry.SceneNavigator;
import app.telemetry.StringDecryptor;

public final class CloseClickListener implements View.OnClickListener {
  final FragTaskDesktopDialogActivity activity;

  CloseClickListener(FragTaskDesktopDialogActivity activity) {
    this.activity = activity;
  }

  public static final void handleClick(CloseClickListener l, View view, JoinPoint2 joinPoint) {
    // calendar.get(11) is Calendar.HOUR_OF_DAY, so the event carries the local hour, 0 to 23,
    // along with a stored count. With the count at 4 and a click at 21:30, it sends 21 and 4.
    Calendar calendar = Calendar.getInstance();
    int clickCount = SceneNavigator.INSTANCE.getInt(StringDecryptor.decode(""));
    EventReporter7.INSTANCE.sendMixed(StringDecryptor.decode(""), Integer.valueOf(calendar.get(11)), Integer.valueOf(clickCount), StringDecryptor.decode(""));
    l.activity.finish();
  }

  @Override
  final public void onClick(View view) {
    // Hands the click to the aspect together with its join point
    JoinPoint2 joinPoint = JoinPointFactory.makeJoinPoint(staticPart, this, this, view);
    ClickAspect.getInstance().traceClick(new FragTaskCloseClosure(new Object[]{this, view, joinPoint}).linkClosureAndJoinPoint(69648));
  }

  private static JoinPoint2.JoinPointStaticPart staticPart;
  static {
    initJoinPoints();
  }
  private static void initJoinPoints() {
    JoinPointFactory assist = new JoinPointFactory("FragTaskDesktopDialogActivity.kt", CloseClickListener.class);
    staticPart = assist.makeStaticPart("method-execution", assist.makeMethodSignature("11", "onClick", "com.norbefen.money.cn.scene.ui.fragtask.FragTaskDesktopDialogActivity$initView$1", "android.view.View", "it", "", "void"), 62);
  }
}
