// Stands in for com.haibin:calendarview (CalendarView's WeekBar; JCenter only, not served by any registry here): the weekday header row.
package com.haibin.calendarview;

import android.content.Context;
import android.widget.LinearLayout;

public class WeekBar extends LinearLayout {
  public WeekBar(Context context) {
    super(context);
  }

  /** onDateSelected: a date was selected. */
  public void caz(Calendar calendar, int weekStart, boolean isClick) {
  }

  /** onWeekStartChange: the first day of the week changed (1 Sunday, 2 Monday, 7 Saturday). */
  public void caz(int weekStart) {
  }

  /** getViewIndexByCalendar: the column of the date's weekday, counted from weekStart. */
  protected int caz(Calendar calendar, int weekStart) {
    java.util.Calendar date = java.util.Calendar.getInstance();
    date.set(calendar.getYear(), calendar.getMonth() - 1, calendar.getDay());
    int week = date.get(java.util.Calendar.DAY_OF_WEEK) - 1;
    if (weekStart == 1) {
      return week;
    }
    if (weekStart == 2) {
      return week == 0 ? 6 : week - 1;
    }
    return week == 6 ? 0 : week + 1;
  }
}
