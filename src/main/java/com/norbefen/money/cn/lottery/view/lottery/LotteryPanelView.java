/*
 * Shows eight items whose highlight steps around them on a 50 ms RxJava timer until a target item
 * is reached, plus looping animations on the draw area and a pointing hand. startSpin pauses the
 * idle loops and starts the timer, and setFinishIndex supplies the target. Each tick either moves
 * the focus to the next item or, once isTimeUp holds, reports onFinish, restarts the idle loops,
 * clears the last highlight 500 ms later and resets the spin state. currentIndex, finishIndex and
 * running are shared by these calls and the tick subscriber, and messages reach the Listener only
 * while no spin runs.
 */
package com.norbefen.money.cn.lottery.view.lottery;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.view.ViewKt;

import com.norbefen.money.cn.R;
import com.norbefen.money.cn.lottery.common.LotteryConst;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import kotlin.NoWhenBranchMatchedException;

import io.reactivex.functions.Consumer;
import io.reactivex.disposables.Disposable;
import app.telemetry.Logger7;
import app.telemetry.MainScheduler;
import app.telemetry.MmkvStorage;
import io.reactivex.Observable;
import app.telemetry.Preconditions2;
import app.telemetry.SiteMap;
import app.telemetry.StringDecryptor;
import app.telemetry.ViewCallback;

public final class LotteryPanelView extends FrameLayout {

  private final String TAG = LotteryPanelView.class.getSimpleName();

  /**
   * Fixes the board at eight slots; setItemData, the 0..7 range in isTimeUp and the modulo step in
   * the tick handler all rely on this size.
   */
  private final int itemCount = 8;
  /**
   * Filled in the constructor in spin order, so index i is the i-th stop of the highlight, not the
   * i-th layout id.
   */
  private final ViewCallback[] items = new ViewCallback[itemCount];
  private ObjectAnimator drawAnimator;
  private ObjectAnimator handAnimator;
  private ObjectAnimator drawScaleAnimator;
  private ValueAnimator spinAnimator;
  /**
   * The timer period in ms; isTimeUp multiplies the tick count by it and compares the result with
   * totalDuration, the minimum spin time.
   */
  private final long tickInterval = 50;
  private final long totalDuration = 1500;
  private Disposable tickDisposable;
  private Disposable delayDisposable;
  /**
   * currentIndex is the lit slot, running holds back listener messages during a spin, and
   * hasFinishIndex and finishIndex hold the target from setFinishIndex. resetFields sets all four
   * back to false or 0 after each spin.
   */
  private int currentIndex;
  private boolean running;
  private boolean hasFinishIndex;
  private int finishIndex;
  private LotteryPanelView.Listener listener;
  /**
   * Read and written only through the static accessors by LotteryPanelView$1, for its one-second
   * tap debounce.
   */
  private long lastClickTime;

  /**
   * Stores the same flag as an accepted center click, so shouldShowHand returns false from now on.
   * It then stops and hides the hand at once.
   */
  public final void setHandHide() {
    MmkvStorage.getDefault().putBoolean(StringDecryptor.decrypt(""), true);
    if (handAnimator != null) {
      handAnimator.cancel();
    }
    if (findCachedView(R.id.iv_hand) != null) {
      ViewKt.setVisible(findCachedView(R.id.iv_hand), false);
    }
  }

  public interface Listener {

    void onFinish();

    void onMessage(String message);
  }

  public final void setListener(LotteryPanelView.Listener listener1) {
    Preconditions2.checkParameterIsNotNull(listener1, StringDecryptor.decrypt(""));
    this.listener = listener1;
  }

  /**
   * Null or fewer than eight entries is ignored entirely. With eight or more, entry i goes to slot
   * i in spin order and any extra entries are dropped.
   */
  public final void setItemData(List<SiteMap> data) {
    if (data != null && data.size() >= itemCount) {
      for (int index = 0; index <= 7; ++index) {
        ViewCallback item = this.items[index];
        if (item != null) {
          item.onResult(data.get(index));
        }
      }
    }

  }

  /**
   * Both chance-using statuses show leftChance in the count format, and NO_CHANCE reuses that
   * format with 0. The two task statuses show fixed texts, and nothing is shown without a context.
   */
  public final void showChanceText(int leftChance, LotteryConst.DRAW_STATUS status) {
    Preconditions2.checkParameterIsNotNull(status, StringDecryptor.decrypt(""));
    if (getContext() == null) {
      return;
    }

    String chanceText;
    switch (status) {
      case USE_CARD:
      case HAS_CHANCE:
        chanceText = String.format(getContext().getString(R.string.lottery_left_chance_v2),
            Arrays.copyOf(new Object[]{Integer.valueOf(leftChance)}, 1));
        break;
      case VIDEO_TASK:
        chanceText = getContext().getString(R.string.lottery_watch_video_chance_v2);
        break;
      case OTHER_TASK:
        chanceText = getContext().getString(R.string.lottery_other_task_chance_v2);
        break;
      case NO_CHANCE:
        chanceText = String.format(getContext().getString(R.string.lottery_left_chance_v2),
            Arrays.copyOf(new Object[]{Integer.valueOf(0)}, 1));
        break;
      default:
        throw new NoWhenBranchMatchedException();
    }
    TextView chanceView = (TextView) this.findCachedView(R.id.tv_chance);
    if (chanceView != null) {
      chanceView.setText((CharSequence) chanceText);
    }
  }

  /**
   * Routed through notifyListener, so the message is dropped if a spin is running.
   */
  public final void showMessage(String message) {
    Preconditions2.checkParameterIsNotNull(message, StringDecryptor.decrypt(""));
    Logger7.log(this.TAG, StringDecryptor.decrypt(""));
    this.notifyListener(message);

  }

  /**
   * stopAnimators runs first to pause the idle loops. running is set before the timer starts, so
   * messages are held back for the whole spin. The highlight starts at currentIndex, which is 0
   * after any earlier spin.
   */
  public final void startSpin() {
    this.stopAnimators();
    this.running = true;
    if (this.items[this.currentIndex] != null) {
      this.items[this.currentIndex].setFocus(true);
    }

    // Observable.interval emits 0, 1, 2 and so on every 50 ms; observeOn moves each tick to the
    // main thread, where the item views are changed.
    tickDisposable = Observable.interval(tickInterval, TimeUnit.MILLISECONDS)
        .observeOn(MainScheduler.mainThread())
        .subscribe((Consumer) (new Consumer() {
          @Override
          public void accept(Object value) {
            this.onTick((Long) value);
          }

          public final void onTick(Long tick) {
            if (LotteryPanelView.this.isTimeUp(tick.longValue())) {
              LotteryPanelView.Listener currentListener = LotteryPanelView.this.listener;
              if (currentListener != null) {
                currentListener.onFinish();
              }

              // Order matters here: currentIndex is passed to the delayed unfocus before
              // cancelTimer resets it to 0, so the winning slot stays lit for 500 ms and then goes
              // dark.
              LotteryPanelView.this.startAnimators();
              LotteryPanelView.this.unfocusItemDelayed(LotteryPanelView.this.currentIndex);
              LotteryPanelView.this.cancelTimer();
            } else {
              if (LotteryPanelView.this.items[LotteryPanelView.this.currentIndex] != null) {
                LotteryPanelView.this.items[LotteryPanelView.this.currentIndex].setFocus(false);
              }

              // Moves to the next slot and wraps around, so from slot 7, 8 % 8 gives 0.
              LotteryPanelView.this.currentIndex++;
              LotteryPanelView.this.currentIndex %= LotteryPanelView.this.itemCount;
              if (LotteryPanelView.this.items[LotteryPanelView.this.currentIndex] != null) {
                LotteryPanelView.this.items[LotteryPanelView.this.currentIndex].setFocus(true);
              }
            }

          }
        }), (Consumer) (new Consumer() {
          @Override
          public void accept(Object value) {
            this.onError((Throwable) value);
          }

          public final void onError(Throwable error) {
            Logger7.log(LotteryPanelView.this.TAG, StringDecryptor.decrypt("") + error);
          }
        }));
  }

  /**
   * Until this is called, the spin cannot end: hasFinishIndex is false and the reset finishIndex
   * of 0 is in range. An index outside 0..7 ends the spin on the next tick.
   */
  public final void setFinishIndex(int finishIndex1) {
    Logger7.log(this.TAG, StringDecryptor.decrypt("") + finishIndex1);
    this.hasFinishIndex = true;
    this.finishIndex = finishIndex1;
  }

  /**
   * Ends every animation and the timer, and clears the listener, so no onFinish or onMessage
   * arrives afterwards. Disposing delayDisposable drops a pending unfocus, and cancelTimer also
   * resets the spin state.
   */
  public final void stopAll() {
    if (drawAnimator != null) {
      drawAnimator.end();
    }

    if (drawScaleAnimator != null) {
      drawScaleAnimator.end();
    }

    if (this.shouldShowHand() && handAnimator != null) {
      handAnimator.cancel();
    }

    if (spinAnimator != null) {
      spinAnimator.end();
    }

    this.listener = (LotteryPanelView.Listener) null;
    this.cancelTimer();
    if (delayDisposable != null) {
      delayDisposable.dispose();
    }

  }

  /**
   * While a spin runs, messages are logged and dropped, not queued for later.
   */
  private final void notifyListener(String message) {
    Logger7.log(this.TAG, StringDecryptor.decrypt("") + message);
    if (!this.running) {
      LotteryPanelView.Listener currentListener = this.listener;
      if (currentListener != null) {
        currentListener.onMessage(message);
      }
    }

  }

  // Stops when the finish index is invalid, or once the minimum spin time has passed
  // and the highlight has reached the finish index.
  private final boolean isTimeUp(long tick) {
    // Example with finishIndex 3: ticks 0 to 30 give at most 1500, which is not over
    // totalDuration, so the spin goes on. From tick 31 (1550 ms) it stops on the first tick that
    // finds slot 3 lit. An index of -1 or 8 stops on the very first tick.
    return this.finishIndex < 0 || this.finishIndex > 7
        || (tick * tickInterval > totalDuration
        && this.hasFinishIndex && this.currentIndex == this.finishIndex);
  }

  /**
   * The index travels through the stream instead of being read later, because cancelTimer resets
   * currentIndex right after this call.
   */
  private final void unfocusItemDelayed(int indexOfFinish) {
    delayDisposable = Observable.just(Integer.valueOf(indexOfFinish))
        .delay(500L, TimeUnit.MILLISECONDS)
        .observeOn(MainScheduler.mainThread())
        .subscribe((Consumer) (new Consumer() {
          @Override
          public void accept(Object value) {
            this.unfocusItem((Integer) value);
          }

          public final void unfocusItem(Integer it) {
            ViewCallback item = LotteryPanelView.this.items[it.intValue()];
            if (item != null) {
              item.setFocus(false);
            }

          }
        }));
  }

  private final void cancelTimer() {
    Logger7.log(this.TAG, StringDecryptor.decrypt(""));
    // resetFields runs even when the tick stream was never started or is already disposed.
    if (tickDisposable != null && !tickDisposable.isDisposed()) {
      Disposable disposable = tickDisposable;
      if (disposable != null) {
        disposable.dispose();
      }
    }

    this.resetFields();
  }

  /**
   * Leaving currentIndex at 0 makes every new spin start from the first slot.
   */
  private final void resetFields() {
    this.running = false;
    this.hasFinishIndex = false;
    this.finishIndex = this.currentIndex = 0;
  }

  /**
   * Starts drawScaleAnimator every time, but handAnimator only while the hand is still shown;
   * spinAnimator is cancelled here and started in stopAnimators.
   */
  private final void startAnimators() {
    Logger7.log(this.TAG, StringDecryptor.decrypt(""));
    if (drawScaleAnimator != null) {
      drawScaleAnimator.start();
    }

    if (this.shouldShowHand() && handAnimator != null) {
      handAnimator.start();
    }

    if (spinAnimator != null) {
      spinAnimator.cancel();
    }

  }

  /**
   * Runs before a spin. end() jumps the draw animations to their end values, while cancel() leaves
   * the hand where it stopped.
   */
  private final void stopAnimators() {
    Logger7.log(this.TAG, StringDecryptor.decrypt(""));
    if (drawAnimator != null) {
      drawAnimator.end();
    }

    if (drawScaleAnimator != null) {
      drawScaleAnimator.end();
    }

    if (this.shouldShowHand() && handAnimator != null) {
      handAnimator.cancel();
    }

    if (spinAnimator != null) {
      spinAnimator.start();
    }

  }

  /**
   * Stays true until the stored boolean is set by setHandHide or an accepted center click. The
   * default of false keeps the hand visible at first.
   */
  private final boolean shouldShowHand() {
    return !MmkvStorage.getDefault().getBoolean(StringDecryptor.decrypt(""), false);
  }

  public LotteryPanelView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    Preconditions2.checkParameterIsNotNull(context, StringDecryptor.decrypt(""));
    // The inflated layout must provide every id looked up below; findCachedView keeps each lookup
    // in viewCache.
    LayoutInflater.from(context).inflate(R.layout.view_lottery_panel_v2, this);
    // Slots follow ids 1, 2, 3, 6, 9, 8, 7, 4, so each tick steps through the item views in that
    // fixed sequence.
    this.items[0] = (ViewCallback) ((LotteryItemView) this
        .findCachedView(R.id.item_view_1));
    this.items[1] = (ViewCallback) ((LotteryItemView) this
        .findCachedView(R.id.item_view_2));
    this.items[2] = (ViewCallback) ((LotteryItemView) this
        .findCachedView(R.id.item_view_3));
    this.items[3] = (ViewCallback) ((LotteryItemView) this
        .findCachedView(R.id.item_view_6));
    this.items[4] = (ViewCallback) ((LotteryItemView) this
        .findCachedView(R.id.item_view_9));
    this.items[5] = (ViewCallback) ((LotteryItemView) this
        .findCachedView(R.id.item_view_8));
    this.items[6] = (ViewCallback) ((LotteryItemView) this
        .findCachedView(R.id.item_view_7));
    this.items[7] = (ViewCallback) ((LotteryItemView) this
        .findCachedView(R.id.item_view_4));
    ((ConstraintLayout) this
        .findCachedView(R.id.cl_center))
        .setOnClickListener((View.OnClickListener) (new LotteryPanelView$1(this)));
    // Visibility follows the stored flag at construction. Hiding it later is done by setHandHide
    // or by the click listener.
    ImageView handView = (ImageView) this.findCachedView(R.id.iv_hand);
    if (handView != null) {
      ViewKt.setVisible((View) handView, this.shouldShowHand());
    }

    // Goes 0 to 14 to 0 on a property named through StringDecryptor, once per second and forever
    // (repeat mode 1 is RESTART, count -1 is INFINITE). Nothing here starts it; stopAnimators and
    // stopAll only end it.
    drawAnimator = ObjectAnimator
        .ofFloat((ConstraintLayout) this.findCachedView(R.id.cl_draw),
            StringDecryptor.decrypt(""), 0.0F, 14.0F, 0.0F);
    drawAnimator.setDuration(1000L);
    drawAnimator.setRepeatMode(1);
    drawAnimator.setRepeatCount(-1);
    drawAnimator.setInterpolator((android.animation.TimeInterpolator) (new LinearInterpolator()));
    // The two scale holders are shared by handAnimator and drawScaleAnimator, so both pulse
    // between 1.0 and 0.8 of their size on the same one-second cycle.
    PropertyValuesHolder translationHolder = PropertyValuesHolder.ofFloat(View.TRANSLATION_Y, 0.0F, 14.0F, 0.0F);
    PropertyValuesHolder scaleXHolder = PropertyValuesHolder.ofFloat(View.SCALE_X, 1.0F, 0.8F, 1.0F);
    PropertyValuesHolder scaleYHolder = PropertyValuesHolder.ofFloat(View.SCALE_Y, 1.0F, 0.8F, 1.0F);
    handAnimator = ObjectAnimator
        .ofPropertyValuesHolder((ImageView) this.findCachedView(R.id.iv_hand), translationHolder, scaleXHolder,
            scaleYHolder);
    handAnimator.setDuration(1000L);
    handAnimator.setRepeatMode(1);
    handAnimator.setRepeatCount(-1);
    handAnimator.setInterpolator((android.animation.TimeInterpolator) (new LinearInterpolator()));
    drawScaleAnimator = ObjectAnimator
        .ofPropertyValuesHolder((ConstraintLayout) this.findCachedView(R.id.cl_draw), scaleXHolder, scaleYHolder);
    drawScaleAnimator.setDuration(1000L);
    drawScaleAnimator.setRepeatMode(1);
    drawScaleAnimator.setRepeatCount(-1);
    drawScaleAnimator.setInterpolator((android.animation.TimeInterpolator) (new LinearInterpolator()));

    spinAnimator = null;

    // Starts the idle loops right away, so a new panel animates before any spin.
    this.startAnimators();
  }

  public LotteryPanelView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public LotteryPanelView(Context context) {
    this(context, null);
  }

  /**
   * Created on first use; keys are view ids boxed as Integer.
   */
  private HashMap viewCache;

  public View findCachedView(int id) {
    if (this.viewCache == null) {
      this.viewCache = new HashMap();
    }

    View view = (View) this.viewCache.get(id);
    // A missing id stores null, so that id is looked up again on the next call rather than
    // remembered as absent.
    if (view == null) {
      view = this.findViewById(id);
      this.viewCache.put(id, view);
    }

    return view;
  }

  // Accessors used by the click listener and the subscribers.
  public static final void runStartAnimators(LotteryPanelView panel) {
    panel.startAnimators();
  }

  public static final void setCurrentIndex(LotteryPanelView panel, int id) {
    panel.currentIndex = id;
  }

  public static final void setLastClickTime(LotteryPanelView panel, long lastClickTime) {
    panel.lastClickTime = lastClickTime;
  }

  public static final LotteryPanelView.Listener getListener(LotteryPanelView panel) {
    return panel.listener;
  }

  public static final void unfocusItemDelayed(LotteryPanelView panel, int index) {
    panel.unfocusItemDelayed(index);
  }

  public static final void notifyListener(LotteryPanelView panel, String msg) {
    panel.notifyListener(msg);
  }

  public static final boolean isTimeUp(LotteryPanelView panel, long tick) {
    return panel.isTimeUp(tick);
  }

  public static final int getCurrentIndex(LotteryPanelView panel) {
    return panel.currentIndex;
  }

  public static final ViewCallback[] getItems(LotteryPanelView panel) {
    return panel.items;
  }

  public static final void callCancelTimer(LotteryPanelView panel) {
    panel.cancelTimer();
  }

  public static final String getTAG(LotteryPanelView panel) {
    return panel.TAG;
  }

  public static final int getItemCount(LotteryPanelView panel) {
    return panel.itemCount;
  }

  public static final long getLastClickTime(LotteryPanelView panel) {
    return panel.lastClickTime;
  }

  public static final ObjectAnimator getHandAnimator(LotteryPanelView panel) {
    return panel.handAnimator;
  }

}
