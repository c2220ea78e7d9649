// Stands in for com.haibin:calendarview (CalendarView's Calendar; JCenter only, not served by any registry here): a date with its schemes.
package com.haibin.calendarview;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public final class Calendar implements Serializable {
  private int year;
  private int month;
  private int day;
  private boolean currentMonth;
  private boolean currentDay;
  private String lunar = "";
  private List<Scheme> schemes;

  public int getYear() { return year; }
  public void setYear(int year) { this.year = year; }
  public int getMonth() { return month; }
  public void setMonth(int month) { this.month = month; }
  public int getDay() { return day; }
  public void setDay(int day) { this.day = day; }
  public boolean isCurrentMonth() { return currentMonth; }
  public void setCurrentMonth(boolean currentMonth) { this.currentMonth = currentMonth; }
  public boolean isCurrentDay() { return currentDay; }
  public void setCurrentDay(boolean currentDay) { this.currentDay = currentDay; }
  public String getLunar() { return lunar; }
  public void setLunar(String lunar) { this.lunar = lunar; }
  public List<Scheme> getSchemes() { return schemes; }
  public void setSchemes(List<Scheme> schemes) { this.schemes = schemes; }

  public void addScheme(Scheme scheme) {
    if (schemes == null) {
      schemes = new ArrayList<>();
    }
    schemes.add(scheme);
  }

  /**
   * Only the schemes list counts here; the library's Calendar also counts a non-empty single
   * scheme string, which this stub does not have.
   */
  public boolean hasScheme() {
    return schemes != null && !schemes.isEmpty();
  }

  public boolean isSameMonth(Calendar calendar) {
    return year == calendar.year && month == calendar.month;
  }

  @Override public boolean equals(Object o) {
    if (!(o instanceof Calendar)) return false;
    Calendar c = (Calendar) o;
    return c.year == year && c.month == month && c.day == day;
  }

  @Override public int hashCode() {
    return toString().hashCode();
  }

  @Override public String toString() {
    return year + "" + (month < 10 ? "0" + month : month) + (day < 10 ? "0" + day : day);
  }

  public static final class Scheme implements Serializable {
    private String scheme;
    private Object obj;

    public String getScheme() { return scheme; }
    public void setScheme(String scheme) { this.scheme = scheme; }
    public Object getObj() { return obj; }
    public void setObj(Object obj) { this.obj = obj; }
  }
}
