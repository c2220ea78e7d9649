/*
 * Draws the floating marker for a chart bar. It draws a dashed vertical guide from the bar top to
 * the baseline, then a gradient-filled rounded bubble above it sized to fit two texts, then a
 * triangular tail pointing down. The bubble holds the bar's LabelValue label in small text and its
 * value in large text. After drawing it logs an analytics event with the label and the names given
 * to setLabels. Paints, rectangles and the path are created once and overwritten by every draw,
 * and all sizes are given in dp and converted through the context's display density.
 */
package app.telemetry;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.util.DisplayMetrics;

import com.norbefen.money.cn.recording.ui.widget.linechart.TrendBarChart;

/**
 * Renders the floating marker bubble that appears above the active bar.
 */
public final class TrendMarkerRenderer implements TrendBarChart.BubbleDrawer {
    private final Context context;
    private Paint linePaint;
    private Paint bubblePaint;
    private Paint textPaint;
    private final RectF bubbleRect;
    /**
     * The gradient ends are fixed at construction and used for both the bubble shader and the
     * guide line color.
     */
    private int gradientStart;
    private int gradientEnd;
    /**
     * Lower bound on bubble width (60 dp), so short texts still get a bubble at least this wide.
     */
    private int minBubbleWidth;
    private final Rect titleBounds;
    private final Rect subtitleBounds;
    private final Path pointerPath;
    /**
     * Both names go unchanged into every analytics call; they stay null until setLabels is called.
     */
    private String screenName;
    private String eventName;


    /**
     * Creates a marker styled around the provided gradient colors.
     */
    public TrendMarkerRenderer(Context context, int startColor, int endColor) {
        this.context = context;
        linePaint = new Paint();
        bubblePaint = new Paint();
        textPaint = new Paint();
        bubbleRect = new RectF();
        titleBounds = new Rect();
        subtitleBounds = new Rect();
        pointerPath = new Path();

        gradientStart = startColor;
        gradientEnd = endColor;
        minBubbleWidth = dpToPx(60);

        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setAntiAlias(true);
        // The guide line is colored from the two gradient colors blended with factor 0.5.
        linePaint.setColor(ColorUtils.instance.blendColor(gradientStart, gradientEnd, 0.5f));
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(dpToPx(1));
    }

    /**
     * Updates the labels passed to the tracker when the marker is rendered.
     */
    public final void setLabels(String screenName, String eventName) {
        this.screenName = screenName;
        this.eventName = eventName;
    }

    @Override
    public void drawBubble(TrendBarChart.BarItem bar, Canvas canvas, float centerX, float top, float baseline) {
        Object labelValue = bar != null ? bar.getLabelValue() : null;
        // Nothing is drawn unless the bar carries a LabelValue with both label and value set.
        if (canvas == null || !(labelValue instanceof LabelValue)) {
            return;
        }

        LabelValue pair = (LabelValue) labelValue;
        if (pair.getLabel() == null || pair.getValue() == null) {
            return;
        }

        // Dash and gap are 10 px each, not dp; the phase of 1 shifts the pattern by one pixel.
        DashPathEffect dashPathEffect = new DashPathEffect(new float[]{10, 10}, 1);
        linePaint.setPathEffect(dashPathEffect);

        // The same path is reused for the guide and then the tail, so each use starts with reset.
        pointerPath.reset();
        pointerPath.moveTo(centerX, top);
        pointerPath.lineTo(centerX, baseline);
        canvas.drawPath(pointerPath, linePaint);

        // Each text is measured in the style it is later drawn with, since its bounds depend on
        // size and typeface.
        applySmallTextStyle();
        String label = pair.getLabel();
        textPaint.getTextBounds(label, 0, label != null ? label.length() : 0, titleBounds);

        applyLargeTextStyle();
        String value = pair.getValue();
        textPaint.getTextBounds(value, 0, value != null ? value.length() : 0, subtitleBounds);

        int verticalPadding = dpToPx(18);
        // Example at density 2: label height 16 and value height 36 give 16 + 36 + 36 = 88 px;
        // widths 50 and 120 give max(120 + 40, 120) = 160 px.
        int bubbleHeight = titleBounds.height() + subtitleBounds.height() + verticalPadding;
        int rawWidth = Math.max(titleBounds.width(), subtitleBounds.width());
        int bubbleWidth = Math.max(rawWidth + dpToPx(20), minBubbleWidth);

        // tailMargin is both the gap between the bubble's bottom and the bar top and the tail's
        // height, so the tail tip lands exactly on top.
        int tailMargin = dpToPx(8);
        int tailSize = dpToPx(15);

        // half widths use integer division
        bubbleRect.set(centerX - bubbleWidth / 2,
                top - bubbleHeight - tailMargin,
                centerX + bubbleWidth / 2,
                top - tailMargin);

        float radius = dpToPx(2);
        // The shader spans the bubble's left to right edge and is rebuilt each draw because the
        // bubble moves with centerX.
        bubblePaint.setShader(new LinearGradient(bubbleRect.left, 0f, bubbleRect.right, 0f, gradientStart, gradientEnd, Shader.TileMode.CLAMP));
        canvas.drawRoundRect(bubbleRect, radius, radius, bubblePaint);

        pointerPath.reset();
        // tailSize / 2 is integer division, so an odd pixel width loses one pixel across the
        // tail's base.
        pointerPath.moveTo(centerX - tailSize / 2, bubbleRect.bottom);
        pointerPath.lineTo(centerX + tailSize / 2, bubbleRect.bottom);
        pointerPath.lineTo(centerX, bubbleRect.bottom + tailMargin);
        pointerPath.close();
        // Drawn with the bubble paint, so the tail takes the same gradient as the bubble.
        canvas.drawPath(pointerPath, bubblePaint);

        applySmallTextStyle();
        // The label baseline sits 5 dp below the bubble top plus the label height; the value sits
        // a further 5 dp plus its height, leaving about 8 dp of the 18 dp padding below it.
        float textY = bubbleRect.top + dpToPx(5) + titleBounds.height();
        String title = pair.getLabel();
        canvas.drawText(title != null ? title : "", 0, title != null ? title.length() : 0, centerX, textY, textPaint);

        applyLargeTextStyle();
        String detail = pair.getValue();
        canvas.drawText(detail != null ? detail : "", 0, detail != null ? detail.length() : 0, centerX, textY + dpToPx(5) + subtitleBounds.height(), textPaint);

        // Runs on every draw, so a marker redrawn repeatedly logs once per redraw.
        AnalyticsTracker6.instance.logEventWithParams(pair.getLabel(), screenName, eventName);
    }

    /**
     * Label style: 8 dp text in the default typeface.
     */
    private void applySmallTextStyle() {
        textPaint.setColor(Color.parseColor(StringDecryptor.decode("")));
        textPaint.setTextSize(dpToPx(8));
        textPaint.setTypeface(Typeface.DEFAULT);
    }

    private void applyLargeTextStyle() {
        textPaint.setColor(Color.parseColor(StringDecryptor.decode("")));
        textPaint.setTextSize(dpToPx(18));
        // Without a context the value text keeps whatever typeface was set last.
        if (context != null) {
            textPaint.setTypeface(TypefaceCache.loadTypeface(context, StringDecryptor.decode("")));
        }
    }

    /**
     * Rounds to the nearest pixel: 18 dp at density 2.75 gives 49.5 + 0.5, cast to 50. A missing
     * context, resources or metrics leaves density at 0, so every size becomes 0.
     */
    private int dpToPx(int dp) {
        float density = 0f;
        if (context != null) {
            Resources resources = context.getResources();
            if (resources != null) {
                DisplayMetrics displayMetrics = resources.getDisplayMetrics();
                if (displayMetrics != null) {
                    density = displayMetrics.density;
                }
            }
        }
        return (int) (dp * density + 0.5f);
    }
}
