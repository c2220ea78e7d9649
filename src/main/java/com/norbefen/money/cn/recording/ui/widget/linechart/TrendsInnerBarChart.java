/*
 * Draws a bar chart inside a custom view, handing the painting to a BarChartRenderer and touch
 * handling to a LongPressDetector. Both helpers are created only in setStrategy, so until that
 * call onDraw paints nothing and touches go to the default View handling. In the SCROLLABLE
 * strategy the width comes from the bar count and spacing in uiProperty, while FIXED uses normal
 * measuring. onSizeChanged keeps a bounds rectangle in step with the view size, and both drawing
 * and touch handling read it.
 */
package com.norbefen.money.cn.recording.ui.widget.linechart;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import java.util.List;

import app.telemetry.BarChartRenderer;
import kotlin.jvm.internal.DefaultConstructorMarker;
import app.telemetry.LongPressDetector;
import app.telemetry.StringDecryptor;

public final class TrendsInnerBarChart extends View {
  private final String TAG = TrendsInnerBarChart.class.getSimpleName();
  /**
   * Stays empty until the first onSizeChanged, so touches or draws before layout see a zero-sized
   * area.
   */
  private Rect bounds = new Rect();
  private TrendBarChart.UiProperty uiProperty;
  private TrendBarChart.ChartData2 chartData;
  private BarChartRenderer renderer;
  /**
   * The default is FIXED, but renderer and gestureHelper stay null until setStrategy runs.
   */
  private TrendBarChart.WidthStrategy widthStrategy = TrendBarChart.WidthStrategy.FIXED;
  private LongPressDetector gestureHelper;
  private boolean enableTouch;

  public final TrendBarChart.WidthStrategy getStrategy() {
    return this.widthStrategy;
  }

  public final void setStrategy(TrendBarChart.WidthStrategy value) {
    this.widthStrategy = value;
    // Every call replaces both helpers, so a selection or bubble drawer set on the old renderer is
    // lost; call setBubbleDrawer after setStrategy.
    this.gestureHelper = new LongPressDetector(this);
    // The renderer is told whether scrolling is on and shares this same detector, so touch state
    // and drawing work from one object.
    this.renderer = new BarChartRenderer(this.widthStrategy == TrendBarChart.WidthStrategy.SCROLLABLE, this.gestureHelper);
  }

  public final TrendBarChart.UiProperty getUiProperty() {
    return this.uiProperty;
  }

  public final void setUiProperty(TrendBarChart.UiProperty uiProperty) {
    this.uiProperty = uiProperty;
  }

  public final TrendBarChart.ChartData2 getChartData() {
    return this.chartData;
  }

  public final void setChartData(TrendBarChart.ChartData2 chartData) {
    this.chartData = chartData;
  }

  public TrendsInnerBarChart(Context context) {
    this(context, null, 0, 6, null);
  }

  public TrendsInnerBarChart(Context context, AttributeSet attributeSet) {
    this(context, attributeSet, 0, 4, null);
  }

  public TrendsInnerBarChart(Context context, AttributeSet attributeSet, int defStyleAttr) {
    super(context, attributeSet, defStyleAttr);
    this.uiProperty = new TrendBarChart.UiProperty(context);
    this.enableTouch = true;
  }

  // Falls back to default arguments for the parameters flagged in the mask.
  public TrendsInnerBarChart(Context context, AttributeSet attributeSet, int defStyleAttr, int mask, DefaultConstructorMarker marker) {
    // Bit 2 forces attributeSet to null and bit 4 forces defStyleAttr to 0; the one-argument
    // constructor passes 6, clearing both.
    this(context, (mask & 2) != 0 ? null : attributeSet, (mask & 4) != 0 ? 0 : defStyleAttr);
  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    Log.d(this.TAG, StringDecryptor.decrypt(""));
    if (this.widthStrategy == TrendBarChart.WidthStrategy.FIXED) {
      super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    } else {
      // Without chart data or items the count is 0, so the width shrinks to just the two paddings.
      int itemSize;
      TrendBarChart.ChartData2 data = this.chartData;
      List<TrendBarChart.BarItem> items;
      if (data != null && (items = data.getItems()) != null) {
        itemSize = items.size();
      } else {
        itemSize = 0;
      }

      // Width ignores widthMeasureSpec: paddings + items × barWidth + (items − 1) × barSpace. For
      // example, paddings 16 and 16, 5 bars of 20 and spacing 10 give 32 + 100 + 40 = 172; a
      // single bar adds no spacing. Height uses the usual default sizing.
      this.setMeasuredDimension(this.uiProperty.getLeftPadding() + this.uiProperty.getRightPadding() + itemSize * this.uiProperty.getBarWidth() + (itemSize > 1 ? this.uiProperty.getBarSpace() * (itemSize - 1) : 0), getDefaultSize(this.getSuggestedMinimumHeight(), heightMeasureSpec));
    }

  }

  @Override
  protected void onSizeChanged(int w, int h, int oldw, int oldh) {
    super.onSizeChanged(w, h, oldw, oldh);
    this.bounds.set(0, 0, this.getWidth(), this.getHeight());
  }

  @Override
  protected void onDraw(Canvas canvas) {
    super.onDraw(canvas);
    Log.d(this.TAG, StringDecryptor.decrypt(""));
    BarChartRenderer chartRenderer = this.renderer;
    if (chartRenderer != null) {
      // chartData may be null here; the renderer gets the size cached in bounds rather than
      // reading the view directly.
      chartRenderer.drawBars(canvas, this.uiProperty, this.chartData, this.bounds.width(), this.bounds.height());
    }

  }

  /**
   * Unlike selectBar, this does not call invalidate, so the cleared selection shows only at the
   * next redraw.
   */
  public final void resetSelection() {
    BarChartRenderer chartRenderer = this.renderer;
    if (chartRenderer != null) {
      // -1 is the value this class uses for "no bar selected".
      chartRenderer.setSelectedIndex(-1);
    }

    LongPressDetector detector = this.gestureHelper;
    if (detector != null) {
      // Resetting the detector drops any gesture in progress so it cannot reselect a bar.
      detector.reset();
    }

  }

  public final void selectBar(int index) {
    BarChartRenderer chartRenderer = this.renderer;
    if (chartRenderer != null) {
      chartRenderer.setSelectedIndex(index);
    }

    LongPressDetector detector = this.gestureHelper;
    if (detector != null) {
      detector.reset();
    }

    this.invalidate();
  }

  public final boolean getEnableTouch() {
    return this.enableTouch;
  }

  /**
   * When false, onTouchEvent skips the detector entirely.
   */
  public final void setEnableTouch(boolean enableTouch) {
    this.enableTouch = enableTouch;
  }

  public final void setBubbleDrawer(TrendBarChart.BubbleDrawer drawer) {
    BarChartRenderer chartRenderer = this.renderer;
    if (chartRenderer != null) {
      chartRenderer.setListener(drawer);
    }

  }

  @Override
  public boolean onTouchEvent(MotionEvent event) {
    if (!this.enableTouch) {
      return super.onTouchEvent(event);
    } else {
      LongPressDetector detector = this.gestureHelper;
      if (detector != null) {
        Boolean handled;
        // A null result means the detector made no decision, and the event falls through to the
        // default View handling.
        if ((handled = detector.onTouchEvent(event, this.bounds)) != null) {
          return handled.booleanValue();
        }
      }

      return super.onTouchEvent(event);
    }
  }
}
