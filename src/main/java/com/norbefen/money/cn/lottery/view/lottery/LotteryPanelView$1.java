/*
 * Handles taps on the panel's center area. onClick wraps the listener, view and a fresh join point
 * in a LotteryViewClosure and hands it to ClickAspect. onClickHandler holds the panel work: it
 * debounces taps, sends a message to the panel listener, marks the hand as hidden, and stops and
 * hides the hand.
 */
package com.norbefen.money.cn.lottery.view.lottery;

import android.animation.ObjectAnimator;
import android.os.SystemClock;
import android.view.View;
import android.widget.ImageView;

import androidx.core.view.ViewKt;

import com.norbefen.money.cn.R;

import app.telemetry.ClickAspect;
import app.telemetry.DailyShowTracker;
import app.telemetry.JoinPoint2;
import app.telemetry.JoinPointFactory;
import app.telemetry.LotteryViewClosure;
import app.telemetry.MmkvStorage;
import app.telemetry.StringDecryptor;

public final class LotteryPanelView$1 implements View.OnClickListener {

  /**
   * Built once in the static initializer, before any click, and shared by every instance; each
   * onClick wraps it into a new join point.
   */
  private static JoinPoint2.StaticPart joinPointHolder = null;
  final LotteryPanelView panel;

  LotteryPanelView$1(LotteryPanelView panel) {
    this.panel = panel;
  }

  private static void initJoinPoints() {
    JoinPointFactory factory = new JoinPointFactory("LotteryPanelView.kt",
        LotteryPanelView$1.class);
    joinPointHolder = factory.makeStaticPart("method-execution", factory.makeMethodSig("11",
        "onClick",
        "com.norbefen.money.cn.lottery.view.lottery.LotteryPanelView$1",
        "android.view.View", "it", "", "void"), 74);
  }

  static {
    initJoinPoints();
  }

  @Override
  public final void onClick(View view) {
    // onClick does no panel work itself; it only packs this listener, the view and the join point
    // for the aspect.
    JoinPoint2 joinPoint = JoinPointFactory.makeJoinPoint(joinPointHolder, this, this, view);
    ClickAspect aspect = ClickAspect.getInstance();

    Object[] args = new Object[]{this, view, joinPoint};
    LotteryViewClosure closure = new LotteryViewClosure(args);
    aspect.traceClick(closure.linkClosureAndJoinPoint(69648));

  }

  // Actual click body, run through the click aspect's closure.
  public static final void onClickHandler(LotteryPanelView$1 listener, View view, JoinPoint2 joinPoint) {
    // lastClickTime starts at 0 and moves only on an accepted tap. Example: a tap accepted at 5000
    // ms, then a tap at 5800 gives 800 and is dropped, while a tap at 6200 gives 1200 and passes.
    long elapsed = SystemClock.elapsedRealtime() - LotteryPanelView.getLastClickTime(listener.panel);
    if (elapsed > (long) 1000) {
      LotteryPanelView.notifyListener(listener.panel, StringDecryptor.decrypt(""));
      // Once stored as true, this flag makes the panel's shouldShowHand return false, so later
      // spins no longer restart the hand loop.
      MmkvStorage.getDefault().putBoolean(StringDecryptor.decrypt(""), true);
      DailyShowTracker.INSTANCE.saveLastTime();
      ObjectAnimator handAnimator = LotteryPanelView.getHandAnimator(listener.panel);
      if (handAnimator != null) {
        handAnimator.cancel();
      }

      ImageView handView = (ImageView) listener.panel.findCachedView(R.id.iv_hand);
      if (handView != null) {
        ViewKt.setVisible((View) handView, false);
      }

      // Stamped last and only inside the branch, so dropped taps never extend the one-second
      // window.
      LotteryPanelView.setLastClickTime(listener.panel, SystemClock.elapsedRealtime());
    }
  }
}
