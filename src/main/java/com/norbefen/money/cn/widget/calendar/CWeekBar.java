/*
 * Shows a row of weekday labels inflated from a layout and highlights one of them. caz(int)
 * relabels each TextView child for the given week start, while caz(Calendar, ...) clears the
 * highlight recorded in selectedIndex before selecting the newly computed position.
 */
package com.norbefen.money.cn.widget.calendar;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.WeekBar;
import com.norbefen.money.cn.R;

public final class CWeekBar extends WeekBar {
  /**
   * Names are held in the order day_7, day_1 through day_6, and getWeekDayName rotates this array
   * by the week start.
   */
  private final String[] weekDayNames;
  private int selectedIndex;

  public CWeekBar(Context context) {
    super(context);
    String weekDay7 = getResources().getString(R.string.calendar_weekbar_day_7);
    String weekDay1 = getResources().getString(R.string.calendar_weekbar_day_1);
    String weekDay2 = getResources().getString(R.string.calendar_weekbar_day_2);
    String weekDay3 = getResources().getString(R.string.calendar_weekbar_day_3);
    String weekDay4 = getResources().getString(R.string.calendar_weekbar_day_4);
    String weekDay5 = getResources().getString(R.string.calendar_weekbar_day_5);
    String weekDay6 = getResources().getString(R.string.calendar_weekbar_day_6);
    weekDayNames = new String[] { weekDay7, weekDay1, weekDay2, weekDay3, weekDay4, weekDay5, weekDay6};
    LayoutInflater.from(context).inflate(R.layout.view_calendar_weekbar, this, true);
  }

  @Override
  public void caz(Calendar calendar, int weekStart,
      boolean isWeekBarChange) {
    if (calendar == null) {
      return;
    }
    // Clearing the old child first keeps a single label selected; before any selection,
    // selectedIndex is 0.
    View selectedView = getChildAt(selectedIndex);
    if (selectedView != null) {
      selectedView.setSelected(false);
    }
    int i = caz(calendar, weekStart);
    View newSelectedView = getChildAt(i);
    if (newSelectedView != null) {
      newSelectedView.setSelected(true);
    }
    selectedIndex = i;
  }

  @Override
  public void caz(int weekStart) {
    for (int i = 0; i < getChildCount(); i++) {
      View child = getChildAt(i);
      if (child instanceof TextView) {
        ((TextView) child).setText(getWeekDayName(i, weekStart));
      }
    }
  }

  private String getWeekDayName(int i, int weekStart) {
    // For weekStart 2, position 0 shows weekDayNames[1] and position 6 wraps to [0]; any value
    // other than 1 or 2 shifts the other way, so position 0 shows [6].
    return weekStart == 1 ? weekDayNames[i]
        : weekStart == 2
            ? weekDayNames[i == 6 ? 0 : i + 1]
            : weekDayNames[i == 0 ? 6 : i - 1];
  }
}
