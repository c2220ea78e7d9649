// Stands in for MPAndroidChart's LineChart (2.x API; com.github.PhilJay:MPAndroidChart, JitPack only): a view that keeps its
// LineData and draws it on its Canvas (axis labels, lines, points), scrolls by dragging, reports a tapped value, and draws
// the library's no-data text while it has none.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

import java.util.List;

public class LineChart extends View {
    private static final int Y_LABEL_COUNT = 6;

    private final Paint infoPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;

    private final Legend legend = new Legend();
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis(YAxis.AxisDependency.LEFT);
    private final YAxis axisRight = new YAxis(YAxis.AxisDependency.RIGHT);

    private LineData data;
    private OnChartValueSelectedListener selectionListener;
    private Highlight highlight;
    private String description = "Description";
    private String noDataTextDescription;
    private boolean touchEnabled = true;
    private boolean dragEnabled = true;
    private boolean scaleEnabled = true;
    private boolean pinchZoom;
    private boolean drawGridBackground = true;
    private boolean highlightPerDragEnabled = true;
    private float dragDecelerationFrictionCoef = 0.9f;
    private float scaleX = 1f;
    private float scrollX;
    private float touchStartX;
    private float lastTouchX;
    private boolean dragging;

    public LineChart(Context context) {
        this(context, null, 0);
    }

    public LineChart(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LineChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        density = context.getResources().getDisplayMetrics().density;
        infoPaint.setColor(Color.rgb(247, 189, 51));
        infoPaint.setTextAlign(Paint.Align.CENTER);
        infoPaint.setTextSize(12 * density);
    }

    public void setData(LineData data) {
        this.data = data;
        this.highlight = null;
        notifyDataSetChanged();
    }

    public LineData getData() {
        return data;
    }

    /** Takes in a change of the data: the scroll stays within the new range. */
    public void notifyDataSetChanged() {
        scrollX = clampScroll(scrollX);
        invalidate();
    }

    public void setOnChartValueSelectedListener(OnChartValueSelectedListener listener) {
        this.selectionListener = listener;
    }

    public void setDescription(String desc) {
        this.description = desc == null ? "" : desc;
    }

    public void setNoDataTextDescription(String text) {
        this.noDataTextDescription = text;
    }

    public void setTouchEnabled(boolean enabled) {
        this.touchEnabled = enabled;
    }

    public void setDragDecelerationFrictionCoef(float coef) {
        // The coefficient is clamped to 0 through 0.999 as in the library, but nothing here reads
        // it: a drag stops when the finger lifts, with none of the library's slowing fling after
        // it.
        this.dragDecelerationFrictionCoef = Math.max(0f, Math.min(0.999f, coef));
    }

    public void setDragEnabled(boolean enabled) {
        this.dragEnabled = enabled;
    }

    public void setScaleEnabled(boolean enabled) {
        // Stored but never read, as is pinchZoom: this chart has no pinch or double-tap zoom,
        // unlike the library's, so setScaleMinima is the only way to change the zoom.
        this.scaleEnabled = enabled;
    }

    public void setDrawGridBackground(boolean enabled) {
        this.drawGridBackground = enabled;
    }

    public void setHighlightPerDragEnabled(boolean enabled) {
        // Stored but never read: in this stub, dragging only scrolls and never moves the
        // highlight.
        this.highlightPerDragEnabled = enabled;
    }

    public void setPinchZoom(boolean enabled) {
        this.pinchZoom = enabled;
    }

    public Legend getLegend() {
        return legend;
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    /** Lowest zoom: scaleX 2 shows half of the x range at a time. */
    public void setScaleMinima(float scaleX, float scaleY) {
        // scaleY is ignored, and only the x range is zoomed.
        this.scaleX = Math.max(1f, scaleX);
        scrollX = clampScroll(scrollX);
        invalidate();
    }

    /** Scrolls so that the given x index is the left edge of the view, as far as the range allows. */
    public void moveViewToX(float xIndex) {
        scrollX = clampScroll(xIndex);
        invalidate();
    }

    /** The highlighted value, or null. */
    public Highlight getHighlight() {
        return highlight;
    }

    /** The leftmost x index in view. */
    public float getLowestVisibleX() {
        return scrollX;
    }

    private int xCount() {
        if (data == null) return 0;
        int count = data.getXValCount();
        for (ILineDataSet set : data.getDataSets()) {
            for (int i = 0; i < set.getEntryCount(); i++) {
                count = Math.max(count, set.getEntryForIndex(i).getXIndex() + 1);
            }
        }
        return count;
    }

    private float visibleRange() {
        return Math.max(1f, (xCount() - 1) / scaleX);
    }

    private float clampScroll(float x) {
        float max = Math.max(0f, (xCount() - 1) - visibleRange());
        return Math.max(0f, Math.min(max, x));
    }

    private float dp(float v) {
        return v * density;
    }

    // The area the lines are drawn in: left, top, right, bottom.
    private float[] content() {
        float left = dp(8), top = dp(8), right = getWidth() - dp(8), bottom = getHeight() - dp(8);
        if (axisLeft.isEnabled() && axisLeft.isDrawLabelsEnabled()) {
            paint.setTextSize(dp(axisLeft.getTextSize()));
            left += paint.measureText("0000.0") + dp(axisLeft.getXOffset());
        }
        if (axisRight.isEnabled() && axisRight.isDrawLabelsEnabled()) {
            paint.setTextSize(dp(axisRight.getTextSize()));
            right -= paint.measureText("0000.0") + dp(axisRight.getXOffset());
        }
        if (xAxis.isEnabled() && xAxis.isDrawLabelsEnabled()) {
            paint.setTextSize(dp(xAxis.getTextSize()));
            float h = paint.getFontSpacing() + dp(4);
            if (xAxis.getPosition() == XAxis.XAxisPosition.TOP || xAxis.getPosition() == XAxis.XAxisPosition.BOTH_SIDED) top += h;
            if (xAxis.getPosition() == XAxis.XAxisPosition.BOTTOM || xAxis.getPosition() == XAxis.XAxisPosition.BOTH_SIDED) bottom -= h;
        }
        if (legend.isEnabled()) {
            paint.setTextSize(dp(legend.getTextSize()));
            bottom -= paint.getFontSpacing() + dp(4);
        }
        return new float[]{left, top, right, Math.max(top + 1, bottom)};
    }

    // Min and max of the entries that hang on one axis; null when none does.
    private float[] dataRange(YAxis.AxisDependency dependency) {
        float min = Float.MAX_VALUE, max = -Float.MAX_VALUE;
        for (ILineDataSet set : data.getDataSets()) {
            if (set.getAxisDependency() != dependency) continue;
            for (int i = 0; i < set.getEntryCount(); i++) {
                float v = set.getEntryForIndex(i).getVal();
                min = Math.min(min, v);
                max = Math.max(max, v);
            }
        }
        return min > max ? null : new float[]{min, max};
    }

    // An axis that no data set hangs on takes the other axis's data range, as the library's does.
    private float[] axisRange(YAxis axis) {
        float[] r = dataRange(axis.getAxisDependency());
        if (r == null) {
            r = dataRange(axis == axisLeft ? YAxis.AxisDependency.RIGHT : YAxis.AxisDependency.LEFT);
        }
        return r == null ? axis.range(0f, 1f) : axis.range(r[0], r[1]);
    }

    private float pixelX(float xIndex, float[] c) {
        return c[0] + (xIndex - scrollX) * (c[2] - c[0]) / visibleRange();
    }

    private float pixelY(float value, float[] range, float[] c) {
        return c[3] - (value - range[0]) / (range[1] - range[0]) * (c[3] - c[1]);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (data == null || data.getEntryCount() <= 0) {
            canvas.drawText("No chart data available.", getWidth() / 2f, getHeight() / 2f, infoPaint);
            if (noDataTextDescription != null && !noDataTextDescription.isEmpty()) {
                canvas.drawText(noDataTextDescription, getWidth() / 2f, getHeight() / 2f + infoPaint.getFontSpacing(), infoPaint);
            }
            return;
        }
        float[] c = content();
        if (drawGridBackground) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(Color.rgb(240, 240, 240));
            canvas.drawRect(c[0], c[1], c[2], c[3], paint);
        }
        drawYAxis(canvas, axisLeft, c, true);
        drawYAxis(canvas, axisRight, c, false);
        drawXAxis(canvas, c);

        canvas.save();
        canvas.clipRect(c[0] - dp(6), c[1] - dp(6), c[2] + dp(6), c[3] + dp(6));
        List<ILineDataSet> sets = data.getDataSets();
        for (int s = 0; s < sets.size(); s++) {
            drawDataSet(canvas, sets.get(s), c);
        }
        // The highlight is marked by a vertical line only; the library's line data sets also draw
        // a horizontal one by default.
        if (highlight != null && highlight.getDataSetIndex() < sets.size()) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(dp(1));
            paint.setColor(sets.get(highlight.getDataSetIndex()).getHighLightColor());
            float x = pixelX(highlight.getXIndex(), c);
            canvas.drawLine(x, c[1], x, c[3], paint);
        }
        canvas.restore();

        paint.setStyle(Paint.Style.FILL);
        if (!description.isEmpty()) {
            paint.setTextSize(dp(9));
            paint.setColor(Color.BLACK);
            paint.setTextAlign(Paint.Align.RIGHT);
            canvas.drawText(description, getWidth() - dp(10), getHeight() - dp(10), paint);
        }
        if (legend.isEnabled()) {
            drawLegend(canvas);
        }
    }

    private void drawYAxis(Canvas canvas, YAxis axis, float[] c, boolean left) {
        if (!axis.isEnabled()) return;
        float[] range = axisRange(axis);
        paint.setStrokeWidth(dp(1));
        if (axis.isDrawAxisLineEnabled() && Color.alpha(axis.getAxisLineColor()) != 0) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(axis.getAxisLineColor());
            float x = left ? c[0] : c[2];
            canvas.drawLine(x, c[1], x, c[3], paint);
        }
        paint.setTextSize(dp(axis.getTextSize()));
        paint.setTextAlign(left ? Paint.Align.RIGHT : Paint.Align.LEFT);
        // The six labels split the axis range into equal parts, unlike the library, which rounds
        // its steps to even intervals and formats them through its value formatter.
        for (int i = 0; i < Y_LABEL_COUNT; i++) {
            float value = range[0] + (range[1] - range[0]) * i / (Y_LABEL_COUNT - 1);
            float y = pixelY(value, range, c);
            if (axis.isDrawGridLinesEnabled()) {
                paint.setStyle(Paint.Style.STROKE);
                paint.setColor(axis.getGridColor());
                canvas.drawLine(c[0], y, c[2], y, paint);
            }
            if (axis.isDrawLabelsEnabled()) {
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(axis.getTextColor());
                String label = value == Math.rint(value) ? String.valueOf((int) value) : String.format("%.1f", value);
                float x = left ? c[0] - dp(axis.getXOffset()) : c[2] + dp(axis.getXOffset());
                canvas.drawText(label, x, y + paint.getTextSize() / 3f, paint);
            }
        }
    }

    private void drawXAxis(Canvas canvas, float[] c) {
        if (!xAxis.isEnabled()) return;
        XAxis.XAxisPosition position = xAxis.getPosition();
        boolean top = position == XAxis.XAxisPosition.TOP || position == XAxis.XAxisPosition.TOP_INSIDE;
        paint.setStrokeWidth(dp(1));
        if (xAxis.isDrawAxisLineEnabled()) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(xAxis.getAxisLineColor());
            float y = top ? c[1] : c[3];
            canvas.drawLine(c[0], y, c[2], y, paint);
        }
        List<String> labels = data.getXVals();
        // Here getSpaceBetweenLabels counts the labels to skip: a value of 2 gives a step of 3, so
        // labels 0, 3, 6 are drawn. In the library, that value is a space measured in characters,
        // from which the library works out the skip itself.
        int step = xAxis.getSpaceBetweenLabels() + 1;
        paint.setTextSize(dp(xAxis.getTextSize()));
        paint.setTextAlign(Paint.Align.CENTER);
        for (int i = 0; i < xCount(); i++) {
            float x = pixelX(i, c);
            if (x < c[0] - dp(1) || x > c[2] + dp(1)) continue;
            if (xAxis.isDrawGridLinesEnabled()) {
                paint.setStyle(Paint.Style.STROKE);
                paint.setColor(xAxis.getGridColor());
                canvas.drawLine(x, c[1], x, c[3], paint);
            }
            if (xAxis.isDrawLabelsEnabled() && i % step == 0 && i < labels.size()) {
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(xAxis.getTextColor());
                float y = top ? c[1] - dp(4) : c[3] + paint.getFontSpacing();
                canvas.drawText(labels.get(i), x, y, paint);
            }
        }
    }

    private void drawDataSet(Canvas canvas, ILineDataSet set, float[] c) {
        float[] range = axisRange(set.getAxisDependency() == YAxis.AxisDependency.LEFT ? axisLeft : axisRight);
        Path path = new Path();
        for (int i = 0; i < set.getEntryCount(); i++) {
            Entry e = set.getEntryForIndex(i);
            float x = pixelX(e.getXIndex(), c), y = pixelY(e.getVal(), range, c);
            if (i == 0) path.moveTo(x, y); else path.lineTo(x, y);
        }
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(dp(set.getLineWidth()));
        paint.setColor(set.getColor());
        canvas.drawPath(path, paint);

        paint.setTextSize(dp(data.getValueTextSize()));
        paint.setTextAlign(Paint.Align.CENTER);
        float radius = dp(set.getCircleRadius());
        // Circles and value texts are drawn for every entry, whatever the set's own switches for
        // them, and values print through String.valueOf rather than the library's value formatter.
        for (int i = 0; i < set.getEntryCount(); i++) {
            Entry e = set.getEntryForIndex(i);
            float x = pixelX(e.getXIndex(), c), y = pixelY(e.getVal(), range, c);
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(set.getCircleColor());
            canvas.drawCircle(x, y, radius, paint);
            if (set.isDrawCircleHoleEnabled()) {
                paint.setColor(Color.WHITE);
                canvas.drawCircle(x, y, radius / 2f, paint);
            }
            paint.setColor(data.getValueTextColor());
            canvas.drawText(String.valueOf(e.getVal()), x, y - radius - dp(3), paint);
        }
    }

    private void drawLegend(Canvas canvas) {
        paint.setTextSize(dp(legend.getTextSize()));
        paint.setTextAlign(Paint.Align.LEFT);
        paint.setStyle(Paint.Style.FILL);
        // The entries go in one row from the bottom left and never wrap, whatever position the
        // legend is given.
        float x = dp(8) + dp(legend.getXOffset());
        float y = getHeight() - dp(6);
        float box = paint.getTextSize();
        for (ILineDataSet set : data.getDataSets()) {
            paint.setColor(set.getColor());
            canvas.drawRect(x, y - box, x + box, y, paint);
            x += box + dp(4);
            String label = set.getLabel() == null ? "" : set.getLabel();
            paint.setColor(legend.getTextColor());
            canvas.drawText(label, x, y, paint);
            x += paint.measureText(label) + dp(12);
        }
    }

    // The value nearest to a tap, with its data set's index; null when the chart holds none.
    private Object[] nearestValue(float touchX, float touchY) {
        if (data == null) return null;
        float[] c = content();
        Object[] best = null;
        float bestDistance = Float.MAX_VALUE;
        List<ILineDataSet> sets = data.getDataSets();
        for (int s = 0; s < sets.size(); s++) {
            ILineDataSet set = sets.get(s);
            float[] range = axisRange(set.getAxisDependency() == YAxis.AxisDependency.LEFT ? axisLeft : axisRight);
            for (int i = 0; i < set.getEntryCount(); i++) {
                Entry e = set.getEntryForIndex(i);
                // The nearest entry is chosen by straight pixel distance over all sets, where the
                // library first takes the x index under the tap and then the set nearest in y.
                float dx = pixelX(e.getXIndex(), c) - touchX, dy = pixelY(e.getVal(), range, c) - touchY;
                float distance = dx * dx + dy * dy;
                if (distance < bestDistance) {
                    bestDistance = distance;
                    best = new Object[]{e, s};
                }
            }
        }
        return best;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!touchEnabled || data == null) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                touchStartX = lastTouchX = event.getX();
                dragging = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (Math.abs(event.getX() - touchStartX) > dp(8)) dragging = true;
                if (dragging && dragEnabled) {
                    float[] c = content();
                    scrollX = clampScroll(scrollX - (event.getX() - lastTouchX) * visibleRange() / (c[2] - c[0]));
                    invalidate();
                }
                lastTouchX = event.getX();
                return true;
            case MotionEvent.ACTION_UP:
                if (!dragging) {
                    Object[] hit = nearestValue(event.getX(), event.getY());
                    if (hit == null) {
                        highlight = null;
                        if (selectionListener != null) selectionListener.onNothingSelected();
                    } else {
                        Entry e = (Entry) hit[0];
                        // A tap on the value that is already highlighted highlights it again,
                        // whereas the library clears the highlight in that case.
                        highlight = new Highlight(e.getXIndex(), (Integer) hit[1]);
                        if (selectionListener != null) selectionListener.onValueSelected(e, highlight.getDataSetIndex(), highlight);
                    }
                    invalidate();
                    performClick();
                }
                return true;
            default:
                return true;
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }
}
