// Stands in for com.haibin:calendarview (CalendarView's WeekView; JCenter only, not served by any registry here): a week row whose subclass draws each day.
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public abstract class WeekView extends View {
  protected Paint cbf = new Paint(Paint.ANTI_ALIAS_FLAG);
  protected Paint cbi = new Paint(Paint.ANTI_ALIAS_FLAG);
  protected Paint cbp = new Paint(Paint.ANTI_ALIAS_FLAG);
  protected int cbw;
  protected List<Calendar> items = new ArrayList<>();
  protected Calendar selected;

  public WeekView(Context context) {
    super(context);
  }

  /** onPreviewHook: called before drawing, once the item size is known. */
  public void cbb() {
  }

  /** onDrawScheme */
  public abstract void caz(Canvas canvas, Calendar calendar, int x);

  /** onDrawSelected */
  public abstract boolean caz(Canvas canvas, Calendar calendar, int x, boolean hasScheme);

  /** onDrawText */
  public abstract void caz(Canvas canvas, Calendar calendar, int x, boolean hasScheme, boolean isSelected);

  @Override protected void onDraw(Canvas canvas) {
    cbw = getWidth() / 7;
    cbb();
    for (int i = 0; i < items.size(); i++) {
      Calendar calendar = items.get(i);
      int x = i * cbw;
      boolean isSelected = calendar.equals(selected);
      boolean hasScheme = calendar.hasScheme();
      if (isSelected) {
        caz(canvas, calendar, x, hasScheme);
      }
      if (hasScheme) {
        caz(canvas, calendar, x);
      }
      caz(canvas, calendar, x, hasScheme, isSelected);
    }
  }
}
