/*
 * Displays one day's share task in a row: a day label, an earn button and a done icon. setData
 * works out the task's status for the given day count and uses it to set the button's visibility,
 * style and text and the icon's visibility. It then labels the day and installs a click listener
 * that passes the task to the caller's callback. A null task leaves the row unchanged. Child views
 * are looked up through a lazily built id cache.
 */
package com.norbefen.money.cn.report.ui;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norbefen.money.cn.R;
import com.norbefen.money.cn.report.weekly.bean.DailyShareTask;
import com.norbefen.money.cn.report.weekly.bean.DailyShareTaskStatus;

import java.util.HashMap;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.functions.Function1;
import app.telemetry.StringDecryptor;
import kotlin.Unit;

public final class DailyReportFragItemView extends LinearLayout {
  private HashMap _$_findViewCache;

  public DailyReportFragItemView(Context context) {
    this(context, null, 0, 6, null);
  }

  public DailyReportFragItemView(Context context, AttributeSet attributeSet) {
    this(context, attributeSet, 0, 4, null);
  }

  public DailyReportFragItemView(Context context, AttributeSet attributeSet, int defStyleAttr) {
    super(context, attributeSet, defStyleAttr);
    // Inflated in the constructor so that setData's cached lookups can find the children.
    inflate(context, R.layout.view_daily_report_frag_item_view, this);
  }

  // Falls back to default arguments for the parameters flagged in the mask.
  public DailyReportFragItemView(Context context, AttributeSet attributeSet, int defStyleAttr, int mask, DefaultConstructorMarker marker) {
    // Bit 2 forces attributeSet to null and bit 4 forces defStyleAttr to 0; the one-argument
    // constructor passes 6, clearing both.
    this(context, (mask & 2) != 0 ? null : attributeSet, (mask & 4) != 0 ? 0 : defStyleAttr);
  }

  public final void setData(DailyShareTask task, int curDays, boolean showEarnButton, final Function1<? super DailyShareTask, Unit> callback) {
    if (task != null) {
      // Status depends on curDays, so the same task can show differently on different days.
      DailyShareTaskStatus status = task.getStatus(curDays);
      switch(status) {
        // An awarded task hides the earn button and shows only the done icon.
        case AWARDED: {
          TextView fragGet = (TextView) this.findCachedView(R.id.tv_frag_get);
          fragGet.setVisibility(View.GONE);
          ImageView iconDone = (ImageView) this.findCachedView(R.id.icon_done);
          iconDone.setVisibility(View.VISIBLE);
          break;
        }
        case UNAWARDED: {
          // With showEarnButton, an unawarded task shows an outlined button with the task_to_earn
          // text; without it the button is hidden. The done icon is hidden in both cases.
          if (showEarnButton) {
            TextView fragGet = (TextView) this.findCachedView(R.id.tv_frag_get);
            fragGet.setVisibility(View.VISIBLE);
            ((TextView) this.findCachedView(R.id.tv_frag_get)).setBackgroundResource(R.drawable.bg_frag_task_red_r8_outline);
            ((TextView) this.findCachedView(R.id.tv_frag_get)).setTextColor(Color.parseColor(StringDecryptor.decrypt("")));
            TextView fragGetText = (TextView) this.findCachedView(R.id.tv_frag_get);
            fragGetText.setText(this.getContext().getString(R.string.task_to_earn));
          } else {
            TextView fragGet = (TextView) this.findCachedView(R.id.tv_frag_get);
            fragGet.setVisibility(View.GONE);
          }
          ImageView iconDone = (ImageView) this.findCachedView(R.id.icon_done);
          iconDone.setVisibility(View.GONE);
          break;
        }
        // A claimable task gets the filled red background and the task_earn text, and the done
        // icon is hidden.
        case CAN_AWARD: {
          TextView fragGet = (TextView) this.findCachedView(R.id.tv_frag_get);
          fragGet.setVisibility(View.VISIBLE);
          TextView fragGetText = (TextView) this.findCachedView(R.id.tv_frag_get);
          fragGetText.setText(this.getContext().getString(R.string.task_earn));
          ((TextView) this.findCachedView(R.id.tv_frag_get)).setBackgroundResource(R.drawable.bg_frag_task_red_r8);
          ((TextView) this.findCachedView(R.id.tv_frag_get)).setTextColor(Color.parseColor(StringDecryptor.decrypt("")));
          ImageView iconDone = (ImageView) this.findCachedView(R.id.icon_done);
          iconDone.setVisibility(View.GONE);
          break;
        }
        // Any other status changes nothing, so a reused row keeps the visibility left by its
        // previous setData call.
        default:
          break;
      }

      // The day label uses the task's dayId in the x_day string. The group's click listener is
      // replaced on every call, so only the latest task and callback fire.
      TextView daysView = (TextView) this.findCachedView(R.id.tv_days);
      daysView.setText(this.getContext().getString(R.string.x_day, Integer.valueOf(task.getDayId())));
      ((FrameLayout) this.findCachedView(R.id.fl_group)).setOnClickListener(new DailyReportFragItemView$TaskClickListener(callback, task));
    }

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
}
