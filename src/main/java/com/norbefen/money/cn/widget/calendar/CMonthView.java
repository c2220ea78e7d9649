package com.norbefen.money.cn.widget.calendar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;

import androidx.core.content.ContextCompat;

import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.MonthView;
import com.norbefen.money.cn.R;

public final class CMonthView extends MonthView {
  private final Paint lunarTextPaint;
  private final Paint dayTextPaint;
  private final Paint todayBackgroundPaint;
  private float radius;

  public CMonthView(Context context) {
    super(context);
    this.lunarTextPaint = new Paint();
    this.dayTextPaint = new Paint();
    this.todayBackgroundPaint = new Paint();
    this.lunarTextPaint.setColor(ContextCompat.getColor(context, R.color.calendar_lunar_text_today_selected));
    this.lunarTextPaint.setAntiAlias(true);
    this.lunarTextPaint.setTextAlign(Paint.Align.CENTER);
    this.dayTextPaint.setColor(ContextCompat.getColor(context, R.color.calendar_month_text_today_selected));
    this.dayTextPaint.setAntiAlias(true);
    this.dayTextPaint.setTextAlign(Paint.Align.CENTER);
    this.todayBackgroundPaint.setColor(ContextCompat.getColor(context, R.color.calendar_theme_today_selected));
    this.todayBackgroundPaint.setAntiAlias(true);
    this.todayBackgroundPaint.setStyle(Paint.Style.FILL);
  }

  // Match the text sizes of the today paints to the month paints and size the circle to the item
  @Override
  public void cbb() {
    this.lunarTextPaint.setTextSize(cbh.getTextSize());
    this.dayTextPaint.setTextSize(cbf.getTextSize());
    radius = Math.min(cbw, cbt) * 0.5f;
  }

  /**
   * Draw selection indicator
   *
   * @param canvas    canvas
   * @param calendar  currently drawn date
   * @param x         Horizontal coordinates of the upper left corner of the selection indicator
   * @param y         Vertical coordinate in top left corner of selection indicator
   * @param hasScheme if it is a Scheme Date
   * @return always true
   */
  @Override public boolean caz(Canvas canvas, Calendar calendar, int x, int y,
      boolean hasScheme) {
    int cx = x + cbw / 2;
    int cy = y + cbt / 2;
    if (canvas != null) {
      canvas.drawCircle(cx, cy, radius, calendar != null && calendar.isCurrentDay() ? todayBackgroundPaint : cbo);
    }
    return true;
  }

  /**
   * Draw the day number and the lunar text
   *
   * @param canvas     canvas
   * @param calendar   currently drawn date
   * @param x          Horizontal coordinates of the upper left corner of the item
   * @param y          Vertical coordinate in top left corner of the item
   * @param hasScheme  if it is a Scheme Date
   * @param isSelected if the date is selected
   */
  @Override public void caz(Canvas canvas, Calendar calendar, int x, int y,
      boolean hasScheme, boolean isSelected) {
    if (canvas == null || calendar == null) {
      return;
    }
    int cx = x + cbw / 2;
    int cy = y - cbt / 6;
    if (isSelected) {
      canvas.drawText(String.valueOf(calendar.getDay()), cx, cby + cy, calendar.isCurrentDay() ? dayTextPaint : cbq);
      canvas.drawText(calendar.getLunar(), cx, cby + y + cbt / 8, calendar.isCurrentDay() ? lunarTextPaint : cbk);
    } else if (hasScheme) {
      canvas.drawText(String.valueOf(calendar.getDay()), cx, cby + cy, calendar.isCurrentDay() ? cbp : calendar.isCurrentMonth() ? cbn : cbi);
      canvas.drawText(calendar.getLunar(), cx, cby + y + cbt / 8, calendar.isCurrentDay() ? cbs : cbm);
    } else {
      canvas.drawText(String.valueOf(calendar.getDay()), cx, cby + cy, calendar.isCurrentDay() ? cbp : calendar.isCurrentMonth() ? cbf : cbi);
      canvas.drawText(calendar.getLunar(), cx, cby + y + cbt / 8, calendar.isCurrentDay() ? cbs : calendar.isCurrentMonth() ? cbh : cbj);
    }
  }

  @Override public void caz(Canvas canvas, Calendar calendar, int x, int y) {
  }
}
