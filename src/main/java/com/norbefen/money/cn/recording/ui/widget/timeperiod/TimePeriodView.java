/*
 * Shows a three-tab week, month and year switcher. The tab TextViews come from an inflated layout,
 * and a SingleHighlightWidget manages which one is highlighted. When the widget reports a selected
 * position, the listener turns it into a TimePeriod, stores it as currentPage and passes it to the
 * optional callback. setCurrentPage only stores the value and does not change the highlighted tab.
 */
package com.norbefen.money.cn.recording.ui.widget.timeperiod;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.norbefen.money.cn.R;

import java.util.HashMap;

import app.telemetry.ListUtils;
import app.telemetry.ScrollListener;
import app.telemetry.SingleHighlightWidget;

public final class TimePeriodView extends FrameLayout {
  private TimePeriodView.TabSelectCallback tabSelectCallback;
  private SingleHighlightWidget tabHelper;
  /**
   * Starts as WEEK, matching the first tab in the list.
   */
  private TimePeriod currentPage;
  private HashMap _$_findViewCache;
  private ScrollListener tabListener;

  public final TimePeriodView.TabSelectCallback getTabSelectCallback() {
    return this.tabSelectCallback;
  }

  public final void setTabSelectCallback(TimePeriodView.TabSelectCallback tabSelectCallback) {
    this.tabSelectCallback = tabSelectCallback;
  }

  public final TimePeriod getCurrentPage() {
    return this.currentPage;
  }

  public final void setCurrentPage(TimePeriod value) {
    this.currentPage = value;
  }

  public TimePeriodView(Context context) {
    this(context, null);
  }

  public TimePeriodView(Context context, AttributeSet attributeSet) {
    this(context, attributeSet, 0);
  }

  public TimePeriodView(Context context, AttributeSet attributeSet, int defStyleAttr) {
    super(context, attributeSet, defStyleAttr);
    this.tabHelper = new SingleHighlightWidget();
    this.currentPage = TimePeriod.WEEK;
    // Inflating before the lookups is required, because findCachedView searches this view's
    // children.
    inflate(context, R.layout.time_period_view, this);
    TextView weekTab = (TextView) this.findCachedView(R.id.tv_week);
    TextView monthTab = (TextView) this.findCachedView(R.id.tv_month);
    TextView yearTab = (TextView) this.findCachedView(R.id.tv_year);
    // The order of this list defines the positions the listener receives: 0 is week, 1 is month, 2
    // is year.
    SingleHighlightWidget.setItemsDefault(this.tabHelper, ListUtils.listOf(new TextView[]{weekTab, monthTab, yearTab}), 0, 2, null);
    this.tabListener = new ScrollListener() {
      @Override
      public void onPositionSelected(int position) {
        TimePeriod period;
        switch(position) {
          case 0:
            period = TimePeriod.WEEK;
            break;
          case 1:
            period = TimePeriod.MONTH;
            break;
          // Any position other than 0 or 1 maps to YEAR, including values outside the list.
          default:
            period = TimePeriod.YEAR;
        }

        // currentPage is updated before the callback, so a callback that reads getCurrentPage sees
        // the new period.
        TimePeriodView.this.setCurrentPage(period);
        TimePeriodView.TabSelectCallback callback = TimePeriodView.this.getTabSelectCallback();
        if (callback != null) {
          callback.onTimePeriodSelected(TimePeriodView.this.getCurrentPage());
        }

      }

      @Override
      public void onPositionScrolled(int position) {
      }
    };
    this.tabHelper.setListener(this.tabListener);
  }

  /**
   * Creates the cache on first use, then returns the stored view for an id. A lookup that found
   * nothing is stored as null and tried again on the next call, because a null entry counts as a
   * miss.
   */
  public View findCachedView(int id) {
    if (this._$_findViewCache == null) {
      this._$_findViewCache = new HashMap();
    }

    View view = (View) this._$_findViewCache.get(id);
    if (view == null) {
      view = this.findViewById(id);
      this._$_findViewCache.put(id, view);
    }

    return view;
  }

  public interface TabSelectCallback {
    void onTimePeriodSelected(TimePeriod period);
  }
}
