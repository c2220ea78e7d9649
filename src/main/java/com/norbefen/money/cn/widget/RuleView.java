/*
 * Draws a horizontal ruler that the user drags or flings under a fixed center indicator to pick a
 * value with one decimal place. updateScale turns the float range, current value and step into
 * integer tenths and into a pixel scroll offset, scrollOffset. That offset is the shared state:
 * onTouchEvent, computeScroll and setCurrentValue move it. updateValueFromOffset and snapToStep
 * turn it back into currentValue and notify the listener. drawTicks places each tick relative to
 * it. The step must be at least 0.1, because a smaller step truncates stepTenths to zero and the
 * code divides by stepTenths.
 */
package com.norbefen.money.cn.widget;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewParent;
import android.widget.Scroller;

import com.norbefen.money.cn.R;

import java.util.Arrays;

import kotlin.jvm.internal.DefaultConstructorMarker;
import app.telemetry.Preconditions2;
import app.telemetry.StringDecryptor;
import kotlin.jvm.internal.StringCompanionObject;
import app.telemetry.StringUtils3;

/**
 * @Description: 游标尺
 */
public final class RuleView extends View {
    private static final boolean DEBUG = false;
    public static final Companion Companion;
    private static final String TAG;
    private boolean unitPrecision;
    private int viewWidth;
    private int viewHeight;

    /**
     * Pixels scrolled from the minimum tick to the indicator, kept within 0..maxOffset by the
     * value updates.
     */
    private float scrollOffset;
    /**
     * Pixel offset of the maximum tick, computed by updateScale as the number of steps times
     * pixelsPerStep.
     */
    private float maxOffset;
    /**
     * Horizontal distance between neighbouring ticks.
     */
    private float pixelsPerStep;
    // Values are kept as integers in tenths so that one decimal place stays exact.
    private int minTenths;
    private int maxTenths;
    private int stepTenths;
    private int currentTenths;
    /**
     * Number of steps between labelled major ticks; a tick is major when its tenths value is a
     * multiple of stepTenths * labelInterval.
     */
    private int labelInterval;

    /**
     * The float fields hold the values as given; the tenths fields above are derived from them by
     * updateScale and are what drawing and scrolling use.
     */
    private float minValue;
    private float maxValue;
    private float currentValue;
    private float step;

    private int backgroundColor;
    private int lineColor;
    private float lineWidth;
    private float minorTickLength;
    private float majorTickLength;
    private float majorLineWidth;

    private int textColor;
    private float textSize;
    private float textPadding;
    private int indicatorColor;
    private float indicatorWidth;
    private float indicatorLength;
    private float baselineY;
    private boolean drawBaseline;
    private Drawable backgroundDrawable;

    private Paint paint;
    private TextPaint textPaint;
    private Scroller scroller;
    private VelocityTracker velocityTracker;
    private final int minFlingVelocity;
    private final int maxFlingVelocity;
    private final int touchSlop;

    /**
     * Becomes true only after a move passes the slop and direction test, so small or mostly
     * vertical moves never scroll the ruler.
     */
    private boolean dragging;
    private int lastX;
    private int lastY;
    private int downX;
    /**
     * X of the indicator, half the measured width; the tick at scrollOffset is drawn here.
     */
    private int centerX;
    /**
     * Width of the view expressed in tenths, used to bound which ticks drawTicks visits.
     */
    private int visibleSpan;

    private OnValueChangedListener listener;

    @Override
    public boolean onTouchEvent( MotionEvent event) {
        Preconditions2.checkParameterIsNotNull(event, StringDecryptor.decode(""));
        final int action = event.getAction();
        final int x = (int) event.getX();
        final int y = (int) event.getY();
        logDebug(StringDecryptor.decode(""), action);
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        if (velocityTracker == null) {
            Preconditions2.throwNpe();
        }
        velocityTracker.addMovement(event);
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                if (scroller == null) {
                    Preconditions2.throwNpe();
                }
                // A touch stops any running fling or value animation so the finger takes over from
                // the current offset.
                scroller.forceFinished(true);
                downX = x;
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                int dx = x - lastX;
                if (!dragging) {
                    final int dy = y - lastY;
                    // Hands the gesture back when it is more vertical than horizontal or has not
                    // moved touchSlop pixels from the down point; the early return still updates
                    // lastX and lastY.
                    if (Math.abs(dx) < Math.abs(dy) || Math.abs(x - downX) < touchSlop) {
                        lastX = x;
                        lastY = y;
                        return true;
                    }
                    dragging = true;
                    // Once dragging starts, every ancestor up the parent chain is told not to
                    // intercept, so a scrolling container does not steal the horizontal drag.
                    disallowParentIntercept(getParent());
                }
                // Moving the finger right (dx greater than 0) lowers the offset and so lowers the
                // value; for example an offset of 300 and dx of 20 gives 280.
                scrollOffset = (float) (scrollOffset + (-dx));
                updateValueFromOffset();
                break;
            case MotionEvent.ACTION_CANCEL:
                allowParentIntercept(getParent());
                break;
            case MotionEvent.ACTION_UP:
                allowParentIntercept(getParent());
                if (velocityTracker == null) {
                    Preconditions2.throwNpe();
                }
                // Velocity is computed in pixels per second and capped at maxFlingVelocity.
                velocityTracker.computeCurrentVelocity(1000, maxFlingVelocity);
                if (velocityTracker == null) {
                    Preconditions2.throwNpe();
                }
                int xVelocity = (int) velocityTracker.getXVelocity();
                if (Math.abs(xVelocity) >= minFlingVelocity) {
                    if (scroller == null) {
                        Preconditions2.throwNpe();
                    }
                    // The velocity is negated for the same reason as the drag sign, and the fling
                    // is bounded to 0..maxOffset; computeScroll then follows it frame by frame.
                    scroller.fling((int) scrollOffset, 0, -xVelocity, 0, 0, (int) maxOffset, 0, 0);
                    invalidate();
                } else {
                    // A slow release settles on the nearest step at once, with no animation.
                    snapToStep();
                }
                break;
        }
        lastX = x;
        lastY = y;
        return true;
    }

    /**
     * Clamps the offset into range, then truncates it to whole steps. For example, with offset
     * 125, pixelsPerStep 10, minTenths 0 and stepTenths 1, this gives 12 steps, 12 tenths and a
     * value of 1.2. The offset itself is not rounded, so the ruler follows the finger smoothly
     * while the value jumps in steps.
     */
    private final void updateValueFromOffset() {
        scrollOffset = Math.min(Math.max(scrollOffset, 0.0F), maxOffset);
        int steps = (int) (scrollOffset / pixelsPerStep);
        int tenthValue = minTenths + steps * stepTenths;
        currentTenths = tenthValue;
        currentValue = tenthValue / 10.0F;
        logDebug(StringDecryptor.decode(""), scrollOffset, tenthValue, currentValue);
        if (listener != null) {
            if (listener == null) {
                Preconditions2.throwNpe();
            }
            listener.onValueChanged(currentValue);
        }
        invalidate();
    }

    /**
     * Rounds rather than truncates and moves the offset onto that step. For example, an offset of
     * 126 with pixelsPerStep 10 rounds to 13 steps, giving value 1.3 and offset 130. The tenths
     * value is clamped to minTenths..maxTenths before the offset is rebuilt.
     */
    private final void snapToStep() {
        int stepsApprox = Math.round(scrollOffset / pixelsPerStep);
        int tenthsApprox = minTenths + stepsApprox * stepTenths;
        tenthsApprox = Math.min(Math.max(tenthsApprox, minTenths), maxTenths);
        currentTenths = tenthsApprox;
        scrollOffset = (tenthsApprox - minTenths) / stepTenths * pixelsPerStep;
        currentValue = tenthsApprox / 10.0F;
        logDebug(StringDecryptor.decode(""), scrollOffset, tenthsApprox, currentValue);
        if (listener != null) {
            if (listener == null) {
                Preconditions2.throwNpe();
            }
            listener.onValueChanged(currentValue);
        }
        invalidate();
    }

    @Override
    public void computeScroll() {
        if (scroller == null) {
            Preconditions2.throwNpe();
        }
        if (scroller.computeScrollOffset()) {
            if (scroller == null) {
                Preconditions2.throwNpe();
            }
            if (scroller.getCurrX() != scroller.getFinalX()) {
                if (scroller == null) {
                    Preconditions2.throwNpe();
                }
                scrollOffset = (float) scroller.getCurrX();
                updateValueFromOffset();
            } else {
                // On the frame where the scroller reaches its final X, the offset is snapped so
                // the animation always ends exactly on a step.
                snapToStep();
            }
        }
    }

    @Override
    protected void onDraw( Canvas canvas) {
        // The background drawable, when set, takes priority over the background color; ticks are
        // drawn before the indicator so the indicator sits on top.
        Preconditions2.checkParameterIsNotNull(canvas, StringDecryptor.decode(""));
        if (backgroundDrawable != null) {
            setBackground(backgroundDrawable);
        } else {
            canvas.drawColor(backgroundColor);
        }

        drawTicks(canvas);
        drawIndicator(canvas);
    }

    /**
     * Only ticks near the visible area are visited. For example, with scrollOffset 500, centerX
     * 540, pixelsPerStep 10, minTenths 0, stepTenths 1 and visibleSpan 108: the left edge offset
     * is -40, the start is -4 - 2 = -6, clamped to 0, and the end is 0 + 2 + 108 + 2 = 112. The
     * first tick is drawn at 540 - (500 - 0) = 40, and each later tick is pixelsPerStep further
     * right.
     */
    private final void drawTicks(Canvas canvas) {
        float startX;
        int index;
        int drawStartTenths;
        int drawEndTenths;
        float labelStartX;
        int majorStepTenths;
        int tickValueTenths;
        boolean isLabel;
        float currentX;
        if (paint == null) {
            Preconditions2.throwNpe();
        }
        paint.setColor(lineColor);
        if (paint == null) {
            Preconditions2.throwNpe();
        }
        paint.setStrokeWidth(lineWidth);
        float y = baselineY;
        if (drawBaseline) {
            startX = y + lineWidth * 0.5F;
            float endX = viewWidth;
            if (paint == null) {
                Preconditions2.throwNpe();
            }
            canvas.drawLine(0.0F, startX, endX, y, paint);
        }

        // Draw only the ticks around the visible area, with two extra steps on each side
        index = (int) scrollOffset - centerX;
        // The left-edge pixel offset is divided by the truncated pixelsPerStep to get a step
        // count, and then turned into tenths.
        drawStartTenths = minTenths + index / (int) pixelsPerStep * stepTenths;
        drawStartTenths -= stepTenths * 2;
        drawStartTenths = Math.max(drawStartTenths, minTenths);

        drawEndTenths = drawStartTenths + (stepTenths * 2) + visibleSpan + (stepTenths * 2);
        drawEndTenths = Math.min(drawEndTenths, maxTenths);

        // X of the first visited tick is the indicator position minus how far that tick's offset
        // lies behind scrollOffset.
        labelStartX = centerX - (scrollOffset - (drawStartTenths - minTenths) / stepTenths * pixelsPerStep);
        majorStepTenths = stepTenths * labelInterval;

        logDebug(StringDecryptor.decode(""), drawStartTenths, drawEndTenths, majorStepTenths);

        for (tickValueTenths = drawStartTenths; tickValueTenths <= drawEndTenths; tickValueTenths += stepTenths, labelStartX += pixelsPerStep) {
            logDebug(StringDecryptor.decode(""), tickValueTenths);
            // With the default stepTenths 1 and labelInterval 10, ticks at 0, 10, 20 tenths get
            // the long, thicker line and a label.
            isLabel = (tickValueTenths % majorStepTenths) == 0;
            if (isLabel) {
                if (paint == null) {
                    Preconditions2.throwNpe();
                }
                paint.setStrokeWidth(majorLineWidth);
                float height = baselineY + majorTickLength;
                if (paint == null) {
                    Preconditions2.throwNpe();
                }
                canvas.drawLine(labelStartX, baselineY, labelStartX, height, paint);
                float value = tickValueTenths / 10.0F;
                String label = Float.toString(value);
                // With unitPrecision off, the label is divided by labelInterval; a tick at 20
                // tenths with interval 10 reads 0.2 instead of 2.0.
                if (!unitPrecision) {
                    label = Float.toString(value / labelInterval);
                }
                Preconditions2.checkExpressionValueIsNotNull(label, StringDecryptor.decode(""));
                logDebug(StringDecryptor.decode(""), label);
                // When the label text ends with the given suffix, its last two characters are cut
                // off.
                if (StringUtils3.endsWith(label, StringDecryptor.decode(""), false, 2, null)) {
                    label = label.substring(0, label.length() - 2);
                    Preconditions2.checkExpressionValueIsNotNull(label, StringDecryptor.decode(""));
                }
                if (textPaint == null) {
                    Preconditions2.throwNpe();
                }
                // The label is centered on its tick by shifting left by half its measured width.
                currentX = labelStartX - (textPaint.measureText(label) * 0.5F);
                // The text's baseline Y is the major tick length plus padding plus text size,
                // measured from the top of the view.
                float textY = majorTickLength + textPadding + textSize;
                if (textPaint == null) {
                    Preconditions2.throwNpe();
                }
                canvas.drawText(label, currentX, textY, textPaint);
            } else {
                if (paint == null) {
                    Preconditions2.throwNpe();
                }
                paint.setStrokeWidth(lineWidth);
                float height = baselineY + minorTickLength;
                if (paint == null) {
                    Preconditions2.throwNpe();
                }
                canvas.drawLine(labelStartX, baselineY, labelStartX, height, paint);
            }
        }

    }

    /**
     * Draws the center marker with round caps and then puts the cap back to BUTT, because the same
     * paint is reused for the square-ended ticks.
     */
    private final void drawIndicator(Canvas canvas) {
        if (paint == null) {
            Preconditions2.throwNpe();
        }
        paint.setColor(indicatorColor);
        if (paint == null) {
            Preconditions2.throwNpe();
        }
        paint.setStrokeWidth(indicatorWidth);
        if (paint == null) {
            Preconditions2.throwNpe();
        }
        paint.setStrokeCap(Paint.Cap.ROUND);
        canvas.drawLine((float) centerX, baselineY, (float) centerX, baselineY + indicatorLength, paint);
        if (paint == null) {
            Preconditions2.throwNpe();
        }
        paint.setStrokeCap(Paint.Cap.BUTT);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        viewWidth = measureDimension(true, widthMeasureSpec);
        viewHeight = measureDimension(false, heightMeasureSpec);
        centerX = viewWidth >> 1;
        if (visibleSpan == 0) {
            visibleSpan = (int) (viewWidth / pixelsPerStep * stepTenths);
        }
        setMeasuredDimension(viewWidth, viewHeight);
    }

    /**
     * Values are truncated to tenths, so 2.5 becomes 25. scrollOffset and maxOffset are whole step
     * counts times pixelsPerStep; with defaults 0..100, current 50, step 0.1 and pixelsPerStep 10,
     * the offset is 5000 and maxOffset is 10000. visibleSpan is refreshed only once a width is
     * known.
     */
    private final void updateScale() {
        minTenths = (int) (minValue * 10);
        maxTenths = (int) (maxValue * 10);
        currentTenths = (int) (currentValue * 10);
        stepTenths = (int) (step * 10);
        float stepsFromMin = (currentTenths - minTenths) / stepTenths;
        scrollOffset = stepsFromMin * pixelsPerStep;
        maxOffset = (maxTenths - minTenths) / stepTenths * pixelsPerStep;
        if (viewWidth != 0) {
            visibleSpan = (int) (viewWidth / pixelsPerStep * stepTenths);
        }
    }

    /**
     * Returns the spec size, except that a height under AT_MOST is capped at 80dp so a
     * wrap_content ruler stays compact; width always takes the full spec size.
     */
    private final int measureDimension(boolean isWidth, int measureSpec) {
        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);
        int result = specSize;
        if (specMode == MeasureSpec.AT_MOST && !isWidth) {
            result = Math.min(specSize, dpToPx(80.0F));
        }
        logDebug(StringDecryptor.decode(""), isWidth, specMode, specSize, result);
        return result;
    }

    public final float getMinValue() {
        return minValue;
    }

    public final float getMaxValue() {
        return maxValue;
    }

    private final void initAttributes( Context context,  AttributeSet attrs) {
        // Each attribute falls back to a default. The major tick length and line width default to
        // twice the minor ones, so getDimension on the minor values must run first. recycle
        // returns the TypedArray once all reads are done.
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.RuleView);
        backgroundColor = array.getColor(15,
                Color.parseColor(StringDecryptor.decode("")));
        lineColor = array.getColor(16, Color.LTGRAY);
        lineWidth = array.getDimension(13, dpToPx(1.0F));
        minorTickLength = array.getDimension(12, dpToPx(16.0F));
        majorTickLength = array.getDimension(7, minorTickLength * 2.0F);
        majorLineWidth = array.getDimension(8, lineWidth * 2.0F);
        textColor = array.getColor(19, Color.BLACK);
        textSize = array.getDimension(20, spToPx(14.0F));
        indicatorColor = array.getColor(17,
                Color.parseColor(StringDecryptor.decode("")));
        indicatorWidth = array.getDimension(18, dpToPx(3.0F));
        indicatorLength = array.getDimension(5, dpToPx(35.0F));
        minValue = array.getFloat(10, 0.0F);
        maxValue = array.getFloat(9, 100.0F);
        currentValue = array.getFloat(0, 50.0F);
        step = array.getFloat(4, 0.1F);
        labelInterval = array.getInt(11, 10);
        pixelsPerStep = array.getDimension(1, dpToPx(10.0F));
        textPadding = array.getDimension(2, dpToPx(8.0F));
        baselineY = array.getDimension(3, dpToPx(0.0F));
        drawBaseline = array.getBoolean(6, true);
        backgroundDrawable = array.getDrawable(14);
        array.recycle();
    }

    private final void initPaints( Context context) {
        // Creates the tick and text paints and the Scroller. Every touch and scroll method
        // dereferences scroller, so it relies on the constructor having run this.
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        if (paint == null) {
            Preconditions2.throwNpe();
        }
        paint.setStrokeWidth(lineWidth);
        textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        if (textPaint == null) {
            Preconditions2.throwNpe();
        }
        textPaint.setTextSize(textSize);
        if (textPaint == null) {
            Preconditions2.throwNpe();
        }
        textPaint.setColor(textColor);
        scroller = new Scroller(context);
    }

    /**
     * TypedValue unit 1 is dip; the result is truncated to an int, so 1dp at density 1.5 gives 1
     * pixel.
     */
    private final int dpToPx(float dp) {
        Resources resources = getResources();
        Preconditions2.checkExpressionValueIsNotNull(resources, StringDecryptor.decode(""));
        DisplayMetrics metrics = resources.getDisplayMetrics();
        return (int) TypedValue.applyDimension(1, dp, metrics);
    }

    /**
     * TypedValue unit 2 is sp, which also follows the user's font scale; the result is truncated
     * like dpToPx.
     */
    private final int spToPx(float sp) {
        Resources resources = getResources();
        Preconditions2.checkExpressionValueIsNotNull(resources, StringDecryptor.decode(""));
        DisplayMetrics metrics = resources.getDisplayMetrics();
        return (int) TypedValue.applyDimension(2, sp, metrics);
    }

    /**
     * DEBUG is a false constant, so nothing is ever formatted or logged. When enabled, the tag
     * argument is appended to a prefix and used as the format pattern for args.
     */
    private final void logDebug( String tag,  Object... args) {
        if (DEBUG) {
            String logTag = StringDecryptor.decode("");
            StringCompanionObject formatter = StringCompanionObject.INSTANCE;
            StringBuilder builder = new StringBuilder();
            builder.append(StringDecryptor.decode(""));
            builder.append(tag);
            String content = builder.toString();
            String message = String.format(content, Arrays.copyOf(args, args.length));
            Preconditions2.checkExpressionValueIsNotNull(message, StringDecryptor.decode(""));
            Log.d(logTag, message);
        }
    }

    /**
     * Rejects values outside minValue..maxValue with an IllegalArgumentException. Otherwise it
     * animates from the current offset to the new one. currentValue is set at once, but the
     * running animation rewrites it through computeScroll and finally snapToStep.
     */
    public final void setCurrentValue(float value) throws Throwable {
        if (value < minValue || value > maxValue) {
            StringCompanionObject formatter = StringCompanionObject.INSTANCE;
            Object[] args = new Object[]{value, minValue, maxValue};
            String message = String.format(StringDecryptor.decode(""), Arrays.copyOf(args, args.length));
            String msg = StringDecryptor.decode("");
            Preconditions2.checkExpressionValueIsNotNull(message, msg);
            throw (Throwable) (new IllegalArgumentException(message));
        } else {
            if (scroller == null) {
                Preconditions2.throwNpe();
            }
            if (!scroller.isFinished()) {
                if (scroller == null) {
                    Preconditions2.throwNpe();
                }
                scroller.forceFinished(true);
            }

            currentValue = value;
            currentTenths = (int) (value * 10);
            int offsetDiff = (int) ((currentTenths - minTenths) / stepTenths * pixelsPerStep - scrollOffset);
            // The duration scales so that crossing the whole range takes 2000 ms; for example, a
            // move of 2500 pixels with maxOffset 10000 gives 500 ms.
            int duration = offsetDiff * 2000 / (int) maxOffset;

            if (scroller == null) {
                Preconditions2.throwNpe();
            }
            scroller.startScroll((int) scrollOffset, 0, offsetDiff, duration);
            // postInvalidate also works from a non-UI thread, and the redraw starts the
            // computeScroll loop.
            postInvalidate();
        }
    }

    public final float getCurrentValue() {
        return currentValue;
    }

    /**
     * Bad input is logged and corrected rather than thrown. Min and max are swapped if reversed,
     * and the original current is then clamped to the corrected bounds. For example, (10, 0, 15)
     * becomes min 0, max 10, current 10. The listener is notified even if the value did not
     * change.
     */
    public final void setValue( float min,
                               float max,
                               float current,
                                float stepValue,
                                int intervalLabel) {
        float currentVal = current;
        if (min > max || current < min || current > max) {
            StringCompanionObject formatter = StringCompanionObject.INSTANCE;
            Object[] args = new Object[]{min, max, current};
            String message = String.format(StringDecryptor.decode(""), Arrays.copyOf(args, args.length));
            String msg = StringDecryptor.decode("");
            Preconditions2.checkExpressionValueIsNotNull(message, msg);
            Log.w(RuleView.TAG, message);
            if (min > max) {
                float temp = max;
                max = min;
                min = temp;
            }
            if (current < min) {
                currentVal = min;
            }
            if (current > max) {
                currentVal = max;
            }
        }

        if (scroller == null) {
            Preconditions2.throwNpe();
        }
        // A running fling is stopped so it cannot write an offset from the old scale after
        // updateScale recomputes it.
        if (!scroller.isFinished()) {
            if (scroller == null) {
                Preconditions2.throwNpe();
            }
            scroller.forceFinished(true);
        }

        minValue = min;
        maxValue = max;
        currentValue = currentVal;
        step = stepValue;
        labelInterval = intervalLabel;

        updateScale();
        if (listener != null) {
            if (listener == null) {
                Preconditions2.throwNpe();
            }
            listener.onValueChanged(currentValue);
        }
        postInvalidate();
    }

    public final void setUnitPrecision(boolean keepSingleDecimal) {
        unitPrecision = keepSingleDecimal;
    }

    public final void setOnValueChangedListener( OnValueChangedListener listener) {
        Preconditions2.checkParameterIsNotNull(listener, StringDecryptor.decode(""));
        this.listener = listener;
    }

    /**
     * Walks up the parent chain recursively until it reaches a null parent, setting the flag on
     * each ancestor.
     */
    private final void disallowParentIntercept( ViewParent parent) {
        if (parent != null) {
            parent.requestDisallowInterceptTouchEvent(true);
            disallowParentIntercept(parent.getParent());
        }
    }

    /**
     * Undoes disallowParentIntercept on the same chain when the finger lifts or the gesture is
     * cancelled.
     */
    private final void allowParentIntercept( ViewParent parent) {
        if (parent != null) {
            parent.requestDisallowInterceptTouchEvent(false);
            allowParentIntercept(parent.getParent());
        }
    }

    public RuleView( Context context) {
        // Mask 6 sets both bits, so attrs becomes null and defStyleAttr becomes 0.
        this(context, null, 0, 6, null);
    }

    public RuleView( Context context,  AttributeSet attrs) {
        // Mask 4 keeps the given attrs and only defaults defStyleAttr to 0.
        this(context, attrs, 0, 4, null);
    }

    // Default-argument constructor: bit 2 drops attrs, bit 4 drops defStyleAttr.
    public RuleView( Context context,  AttributeSet attrs, int defStyleAttr, int mask, DefaultConstructorMarker marker) {
        this(context, (mask & 2) != 0 ? (AttributeSet) null : attrs, (mask & 4) != 0 ? 0 : defStyleAttr);
    }

    /**
     * The order matters: attributes are read first because updateScale needs the range and
     * pixelsPerStep, and initPaints needs the line width, text size and color. viewWidth is still
     * 0 here, so visibleSpan is left for onMeasure.
     */
    public RuleView( Context context,  AttributeSet attrs, int defStyleAttr) {

        super(context, attrs, defStyleAttr);
        unitPrecision = true;
        Preconditions2.checkParameterIsNotNull(context, StringDecryptor.decode(""));
        initAttributes(context, attrs);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        Preconditions2.checkExpressionValueIsNotNull(configuration, StringDecryptor.decode(""));
        touchSlop = configuration.getScaledTouchSlop();
        minFlingVelocity = configuration.getScaledMinimumFlingVelocity();
        maxFlingVelocity = configuration.getScaledMaximumFlingVelocity();
        updateScale();
        initPaints(context);
    }

    static {
        // TAG is the class's simple name and is used for the warning logged by setValue.
        Companion = new RuleView.Companion(null);
        String SimpleName = RuleView.class.getSimpleName();
        TAG = SimpleName;
    }

    /**
     * Receives the current value after each drag step, each snap, each animation frame and each
     * setValue call.
     */
    public interface OnValueChangedListener {
        void onValueChanged(float value);
    }


    /**
     * Holds no state and has no members beyond its constructors.
     */
    public static final class Companion {
        private Companion() {

        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }


}
