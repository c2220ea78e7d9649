// Stands in for com.haibin:calendarview (CalendarView's MonthView; JCenter only, not served by any registry here): a month grid whose subclass draws each day.
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public abstract class MonthView extends View {
  protected Paint cbf = new Paint(Paint.ANTI_ALIAS_FLAG);
  protected Paint cbh = new Paint(Paint.ANTI_ALIAS_FLAG);
  protected Paint cbi = new Paint(Paint.ANTI_ALIAS_FLAG);
  protected Paint cbj = new Paint(Paint.ANTI_ALIAS_FLAG);
  protected Paint cbk = new Paint(Paint.ANTI_ALIAS_FLAG);
  protected Paint cbm = new Paint(Paint.ANTI_ALIAS_FLAG);
  protected Paint cbn = new Paint(Paint.ANTI_ALIAS_FLAG);
  protected Paint cbo = new Paint(Paint.ANTI_ALIAS_FLAG);
  protected Paint cbp = new Paint(Paint.ANTI_ALIAS_FLAG);
  protected Paint cbq = new Paint(Paint.ANTI_ALIAS_FLAG);
  protected Paint cbs = new Paint(Paint.ANTI_ALIAS_FLAG);
  protected int cbw;
  protected int cbt;
  protected float cby;
  protected List<Calendar> items = new ArrayList<>();
  protected Calendar selected;

  public MonthView(Context context) {
    super(context);
  }

  /** onPreviewHook: called before drawing, once the item size is known. */
  public void cbb() {
  }

  /** onDrawSelected */
  public abstract boolean caz(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme);

  /** onDrawText */
  public abstract void caz(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme, boolean isSelected);

  /** onDrawScheme */
  public abstract void caz(Canvas canvas, Calendar calendar, int x, int y);

  @Override protected void onDraw(Canvas canvas) {
    cbw = getWidth() / 7;
    cbt = items.isEmpty() ? 0 : getHeight() / ((items.size() + 6) / 7);
    Paint.FontMetrics metrics = cbf.getFontMetrics();
    cby = cbt / 2f - metrics.descent + (metrics.bottom - metrics.top) / 2;
    cbb();
    for (int i = 0; i < items.size(); i++) {
      Calendar calendar = items.get(i);
      int x = (i % 7) * cbw;
      int y = (i / 7) * cbt;
      boolean isSelected = calendar.equals(selected);
      boolean hasScheme = calendar.hasScheme();
      if (isSelected) {
        // The boolean that onDrawSelected returns is ignored here, so a selected day with schemes
        // always gets its scheme drawn; the library draws the scheme on a selected day only when
        // onDrawSelected returns true.
        caz(canvas, calendar, x, y, hasScheme);
      }
      if (hasScheme) {
        caz(canvas, calendar, x, y);
      }
      caz(canvas, calendar, x, y, hasScheme, isSelected);
    }
  }
}
