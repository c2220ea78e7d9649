// Stands in for com.haibin:calendarview (CalendarView; JCenter only, not served by any registry here): keeps the selected date and the
// schemes, moves by month and tells its listeners; it draws nothing itself.
package com.haibin.calendarview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import java.util.HashMap;
import java.util.Map;

/**
 * Keeps the selection and schemes in plain fields, with no date range and no views to refresh, so
 * setSchemeDate and clearSchemeDate change only the selected Calendar's schemes.
 */
public class CalendarView extends FrameLayout {
  private final Map<String, Calendar> schemeDates = new HashMap<>();
  private Calendar selectedCalendar;
  private OnCalendarSelectListener selectListener;
  private OnMonthChangeListener monthChangeListener;

  public CalendarView(Context context) {
    this(context, null);
  }

  public CalendarView(Context context, AttributeSet attrs) {
    super(context, attrs);
    selectedCalendar = today();
  }

  public interface OnCalendarSelectListener {
    /**
     * This stub never calls onCalendarOutOfRange because it keeps no date range; the library calls
     * it when a date outside its set range is chosen.
     */
    void onCalendarOutOfRange(Calendar calendar);

    void onCalendarSelect(Calendar calendar, boolean isClick);
  }

  public interface OnMonthChangeListener {
    void onMonthChange(int year, int month);
  }

  public void setOnCalendarSelectListener(OnCalendarSelectListener listener) {
    selectListener = listener;
    if (listener != null) {
      listener.onCalendarSelect(selectedCalendar, false);
    }
  }

  public void setOnMonthChangeListener(OnMonthChangeListener listener) {
    monthChangeListener = listener;
  }

  public Calendar getSelectedCalendar() {
    return selectedCalendar;
  }

  public void setSchemeDate(Map<String, Calendar> map) {
    if (map == null) {
      return;
    }
    schemeDates.putAll(map);
    applySchemes(selectedCalendar);
  }

  public void clearSchemeDate() {
    schemeDates.clear();
    selectedCalendar.setSchemes(null);
  }

  /** scrollToPre */
  public void cbc() {
    scrollToPre();
  }

  /** scrollToNext */
  public void cba() {
    scrollToNext();
  }

  /** scrollToCurrent */
  public void cay() {
    scrollToCurrent();
  }

  public void scrollToPre() {
    moveMonth(-1);
  }

  public void scrollToNext() {
    moveMonth(1);
  }

  public void scrollToCurrent() {
    select(today());
  }

  // Another month selects its first day, the present month today.
  private void moveMonth(int by) {
    java.util.Calendar date = java.util.Calendar.getInstance();
    date.set(selectedCalendar.getYear(), selectedCalendar.getMonth() - 1, 1);
    date.add(java.util.Calendar.MONTH, by);
    Calendar today = today();
    if (date.get(java.util.Calendar.YEAR) == today.getYear() && date.get(java.util.Calendar.MONTH) + 1 == today.getMonth()) {
      select(today);
    } else {
      select(of(date.get(java.util.Calendar.YEAR), date.get(java.util.Calendar.MONTH) + 1, 1, false));
    }
  }

  private void select(Calendar calendar) {
    boolean monthChanged = !calendar.isSameMonth(selectedCalendar);
    applySchemes(calendar);
    selectedCalendar = calendar;
    if (monthChanged && monthChangeListener != null) {
      monthChangeListener.onMonthChange(calendar.getYear(), calendar.getMonth());
    }
    if (selectListener != null) {
      selectListener.onCalendarSelect(calendar, false);
    }
  }

  private void applySchemes(Calendar calendar) {
    Calendar withScheme = schemeDates.get(calendar.toString());
    calendar.setSchemes(withScheme == null ? null : withScheme.getSchemes());
  }

  private static Calendar today() {
    java.util.Calendar now = java.util.Calendar.getInstance();
    return of(now.get(java.util.Calendar.YEAR), now.get(java.util.Calendar.MONTH) + 1, now.get(java.util.Calendar.DAY_OF_MONTH), true);
  }

  private static Calendar of(int year, int month, int day, boolean isToday) {
    Calendar calendar = new Calendar();
    calendar.setYear(year);
    calendar.setMonth(month);
    calendar.setDay(day);
    calendar.setCurrentDay(isToday);
    java.util.Calendar now = java.util.Calendar.getInstance();
    calendar.setCurrentMonth(year == now.get(java.util.Calendar.YEAR) && month == now.get(java.util.Calendar.MONTH) + 1);
    return calendar;
  }
}
