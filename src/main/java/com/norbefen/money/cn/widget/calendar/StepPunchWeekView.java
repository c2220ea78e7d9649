/*
 * Paints each day cell of the step-punch week row: the day number centred in the cell, plus an
 * optional marker under it chosen by the day's first scheme string. cbb recomputes textBaseline
 * from the font metrics of the cbf paint after the superclass runs. Both the number and the marker
 * are placed from that baseline, which stays 0 until cbb has run. Marker sizes are fixed in dp at
 * construction, and the view consumes no touch events.
 */
package com.norbefen.money.cn.widget.calendar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;

import androidx.core.content.ContextCompat;

import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.WeekView;
import com.norbefen.money.cn.R;

import java.util.List;

import app.telemetry.ListUtils;
import app.telemetry.ScreenUtils2;
import app.telemetry.StringDecryptor;

/**
 * Step-punch week-cell renderer.
 */
public final class StepPunchWeekView extends WeekView {

    /**
     * Fill paint used only for the circle marker; its colour is reset on every circle draw.
     */
    private final Paint paint;
    private final int dotRadius;
    /**
     * Half the side of the square the done icon is drawn in, so the icon spans 8dp.
     */
    private final int iconHalfSize;
    /**
     * Distance from the text baseline down to the marker centre, before half the dot radius is
     * added.
     */
    private final int dotOffset;
    private float textBaseline;

    public StepPunchWeekView(Context context) {
        super(context);
        Paint paint = new Paint();
        paint.setColor(Color.parseColor(StringDecryptor.decode("")));
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
        paint.setTextAlign(Paint.Align.CENTER);
        this.paint = paint;
        this.dotRadius = ScreenUtils2.instance.dpToPx(context, (float) 3);
        this.iconHalfSize = ScreenUtils2.instance.dpToPx(context, (float) 4);
        this.dotOffset = ScreenUtils2.instance.dpToPx(context, (float) 8);
    }

    @Override
    public void cbb() {
        super.cbb();
        Paint paint = this.cbf;
        Paint.FontMetrics fontMetrics = paint.getFontMetrics();
        // Example: descent 5, top -20 and bottom 6 give 5 + 26 / 2 = 18, used as the number's y
        // coordinate and the anchor for markers.
        this.textBaseline = fontMetrics.descent + ((fontMetrics.bottom - fontMetrics.top) / 2);
    }

    @Override
    public boolean onTouchEvent(MotionEvent motionEvent) {
        return false;
    }

    @Override
    public void caz(Canvas canvas, Calendar calendar, int x) {
        // This path always draws the non-white variant of the marker.
        drawSchemeMarker(canvas, calendar, x, false);
    }

    @Override
    public boolean caz(Canvas canvas, Calendar calendar, int drawStartPosition, boolean hasScheme) {
        // Reports true without drawing anything.
        return true;
    }

    @Override
    public void caz(Canvas canvas, Calendar calendar, int x, boolean hasScheme, boolean isSelected) {
        if (canvas != null && calendar != null) {
            // The number is centred at x plus half of cbw; hasScheme and isSelected do not change
            // its position or paint.
            int centerX = x + (this.cbw / 2);
            int day = calendar.getDay();
            // Paint precedence: cbp for today, then cbf for other days of the current month, then
            // cbi for days outside it.
            canvas.drawText(String.valueOf(day), (float) centerX, this.textBaseline, calendar.isCurrentDay() ? this.cbp : calendar.isCurrentMonth() ? this.cbf : this.cbi);
        }
    }

    // Draws the marker below the day number according to the first scheme of the day.
    private final void drawSchemeMarker(Canvas canvas, Calendar calendar, int x, boolean forSelection) {
        if (canvas != null && calendar != null) {
            List<Calendar.Scheme> schemes = calendar.getSchemes();
            String scheme = null;
            if (schemes != null) {
                // Only the first scheme counts; a null or empty list leaves scheme null, so
                // nothing is drawn.
                Calendar.Scheme firstScheme = ListUtils.firstOrNull(schemes);
                if (firstScheme != null) {
                    scheme = firstScheme.getScheme();
                }
            }
            if (scheme != null) {
                // The case is chosen by hashCode and confirmed with equals; a hash match whose
                // equals check fails returns with no marker.
                switch (scheme.hashCode()) {
                    case 48636469:
                        // This case returns without drawing, whatever equals returns.
                        scheme.equals(StringDecryptor.decode(""));
                        return;
                    case 3089282:
                        if (scheme.equals(StringDecryptor.decode(""))) {
                            float centerX = ((float) x) + (((float) this.cbw) / 2);
                            // Example: with textBaseline 18, dotOffset 24 and dotRadius 9, the
                            // centre is 18 + 24 + 4.5 = 46.5 px, below the number.
                            float centerY = this.textBaseline + ((float) this.dotOffset) + (((float) this.dotRadius) / 2);
                            Context context = getContext();
                            int iconRes = R.drawable.ic_calendar_step_punch_done;
                            if (forSelection) {
                                iconRes = R.drawable.ic_calendar_step_punch_done_white;
                            }
                            Drawable drawable = ContextCompat.getDrawable(context, iconRes);
                            if (drawable != null) {
                                int halfSize = this.iconHalfSize;
                                // The bounds form a square of side 2 × iconHalfSize centred on the
                                // marker point; if the drawable is missing, the draw is skipped.
                                drawable.setBounds((int) (centerX - ((float) halfSize)), (int) (centerY - ((float) halfSize)), (int) (centerX + ((float) halfSize)), (int) (centerY + ((float) halfSize)));
                                drawable.draw(canvas);
                                return;
                            }
                            return;
                        }
                        return;
                    case 3565638:
                        if (scheme.equals(StringDecryptor.decode(""))) {
                            float centerX = ((float) x) + (((float) this.cbw) / 2);
                            float centerY = this.textBaseline + ((float) this.dotOffset) + (((float) this.dotRadius) / 2);
                            Paint paint = this.paint;
                            // The colour is set on each draw because one paint serves every cell
                            // and both variants.
                            paint.setColor(Color.parseColor(StringDecryptor.decode(forSelection ? "" : "")));
                            canvas.drawCircle(centerX, centerY, (float) this.dotRadius, paint);
                            return;
                        }
                        return;
                    default:
                        return;
                }
            }
        }
    }
}
