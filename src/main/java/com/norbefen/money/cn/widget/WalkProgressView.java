/*
 * A View that shows a fraction from 0 to 1 as a 250-degree arc open at the bottom. It draws either
 * a thick round-capped ring (styleMode 1) or a ring of tick marks with optional step labels. The
 * constructor reads the layout attributes before building the paints, because stroke widths and
 * colors depend on styleMode and on the colors read there. onSizeChanged then derives the center,
 * radius and arc bounds that both drawing paths use. setProgress clamps the value and either
 * redraws at once or runs a three-second ValueAnimator that writes progress every frame, and
 * detaching from the window cancels that animator.
 */
package com.norbefen.money.cn.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;

import com.norbefen.money.cn.R;

import app.telemetry.ProgressListener;
import app.telemetry.StringDecryptor;

/**
 * 自定义步数进度视图。
 *
 * 支持两种风格：
 * - styleMode 为 1：圆环弧形进度条
 * - 其他：刻度状弧形进度条
 *
 * 使用属性动画平滑过渡进度变化。
 */
public class WalkProgressView extends View implements ProgressListener {

    /**
     * Fallback colors used when the layout sets none, resolved once when the class loads.
     */
    private static final int DEFAULT_PROGRESS_COLOR =
            Color.parseColor(StringDecryptor.decode(""));
    private static final int DEFAULT_TRACK_COLOR =
            Color.parseColor(StringDecryptor.decode(""));

    private final RectF arcBounds = new RectF();
    /**
     * Fraction of the 250-degree sweep that is filled, from 0 to 1.
     */
    private float progress = 0f;
    /**
     * Inward margin of the arc from the largest centered circle: 8 dp for the ring, 15 dp for
     * ticks.
     */
    private float arcInset = 0f;
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint tickPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint labelPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    private float centerX;
    private float centerY;
    private float radius;
    private int progressColor = DEFAULT_PROGRESS_COLOR;
    private int trackColor = DEFAULT_TRACK_COLOR;
    private int styleMode = 0;
    private int tickCount = 56;
    private int labelInterval = 4;
    private boolean showLabels = false;
    private ValueAnimator progressAnimator;

    public WalkProgressView(Context context) {
        this(context, null);
    }

    public WalkProgressView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WalkProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(context, attrs);
        initPaints();
    }

    @Override
    public void setProgress(float value, boolean animate) {
        // Out-of-range values are clamped, so 1.4 becomes 1 and -0.2 becomes 0. The animation
        // starts from the current progress, which may be partway through an earlier animation.
        float clamped = value;
        if (clamped > 1f) {
            clamped = 1f;
        }
        if (clamped < 0f) {
            clamped = 0f;
        }
        if (animate) {
            animateProgress(progress, clamped);
        } else {
            progress = clamped;
            invalidate();
        }
    }

    /**
     * Clamps like setProgress but neither invalidates nor animates, as used while reading
     * attributes during construction.
     */
    private void setProgressInternal(final float value) {
        float clamped = value > 1f ? 1f : value;
        progress = clamped < 0f ? 0f : clamped;
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        // The indices follow the styleable array order: 0 tick count, 1 starting progress, 2 track
        // color, 3 progress color, 4 style, 5 label interval, 6 label visibility.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.WalkProgressView);
        float startProgress = ta.getFloat(1, 0.0f);
        progressColor = ta.getColor(3,
                DEFAULT_PROGRESS_COLOR);
        trackColor = ta.getColor(2,
                DEFAULT_TRACK_COLOR);
        styleMode = ta.getInt(4, 0);
        if (styleMode == 1) {
            arcInset = dpToPx(8f);
        } else {
            arcInset = dpToPx(15f);
        }
        tickCount = ta.getInt(0, 56);
        labelInterval = ta.getInt(5, 4);
        showLabels = ta.getBoolean(6, false);
        setProgressInternal(startProgress);
        // recycle returns the TypedArray to the framework, so it must not be read after this call.
        ta.recycle();
    }

    private void initPaints() {
        trackPaint.setStyle(Paint.Style.STROKE);
        // Ring strokes are 8 dp with round caps, and tick strokes are thin lines. tickPaint uses
        // the progress color because it draws the position indicator.
        if (styleMode == 1) {
            trackPaint.setStrokeWidth(dpToPx(8f));
            trackPaint.setStrokeCap(Paint.Cap.ROUND);
        } else {
            trackPaint.setStrokeWidth(dpToPx(1.8f));
        }
        trackPaint.setColor(trackColor);
        progressPaint.setStyle(Paint.Style.STROKE);
        if (styleMode == 1) {
            progressPaint.setStrokeWidth(dpToPx(8f));
            progressPaint.setStrokeCap(Paint.Cap.ROUND);
        } else {
            progressPaint.setStrokeWidth(dpToPx(1.8f));
        }
        progressPaint.setColor(progressColor);
        labelPaint.setTextSize(spToPx(9f));
        tickPaint.setStyle(Paint.Style.STROKE);
        tickPaint.setStrokeWidth(dpToPx(1.8f));
        tickPaint.setColor(progressColor);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        centerX = w / 2f;
        centerY = h / 2f;
        // The radius is half the smaller side so the circle fits. For example, 300 x 200 px gives
        // center (150, 100), radius 100 and bounds 50,0,250,200, which an 8 dp inset at density 2
        // shrinks to 66,16,234,184.
        radius = Math.min(centerX, centerY);
        arcBounds.top = centerY - radius;
        arcBounds.bottom = centerY + radius;
        arcBounds.left = centerX - radius;
        arcBounds.right = centerX + radius;
        arcBounds.inset(arcInset, arcInset);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        cancelAnimation();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (styleMode == 1) {
            drawRing(canvas);
        } else {
            drawTicks(canvas);
        }
    }

    private void drawRing(Canvas canvas) {
        // Angles here run clockwise from 3 o'clock. Starting at -215 (that is, 145) and sweeping
        // 250 ends at 35, leaving a 110-degree gap centered at the bottom; progress 0.4 fills 100
        // degrees.
        canvas.drawArc(arcBounds, -215f, 250f, false, trackPaint);
        canvas.drawArc(arcBounds, -215f, progress * 250f, false, progressPaint);
    }

    private void drawTicks(Canvas canvas) {
        // 250° sweep in radians, split into tickCount steps, starting at 215°
        float tick = (float) (4.3633229635382556 / tickCount);
        // Ticks start at radius r0 and point outward, minor ones to r0 + 9 dp and major ones to r0
        // + 15 dp; labels sit 12 dp inside r0.
        float r0 = radius - arcInset;
        float labelRadius = r0 - dpToPx(12f);
        float rect = r0 + dpToPx(9f);
        float rect2 = r0 + dpToPx(9f);
        float rect3 = r0 + dpToPx(15f);
        // With the defaults this is 56 / 4 = 14, so major ticks and labels fall at 0, 14, 28, 42
        // and 56. labelInterval must lie between 1 and tickCount so this integer is at least 1 for
        // the modulo below.
        int interval = tickCount / labelInterval;
        for (int i = 0; i <= tickCount; i++) {
            // The sine is subtracted because screen y grows downward, and lowering the angle from
            // tick to tick walks clockwise on screen.
            float startX = centerX + r0 * (float) Math.cos(i * -tick + 3.7524579F);
            float startY = centerY - r0 * (float) Math.sin(i * -tick + 3.7524579F);
            float endX;
            float endY;
            if (i % interval == 0) {
                endX = centerX + rect3 * (float) Math.cos(i * -tick + 3.7524579F);
                endY = centerY - rect3 * (float) Math.sin(i * -tick + 3.7524579F);
            } else {
                endX = centerX + rect * (float) Math.cos(i * -tick + 3.7524579F);
                endY = centerY - rect * (float) Math.sin(i * -tick + 3.7524579F);
            }
            canvas.drawLine(startX, startY, endX, endY, trackPaint);
        }
        // The product is truncated, so with 56 ticks a progress of 0.5 colors ticks 0 to 28. Tick
        // 0 is colored even at zero progress.
        int tickNum = (int) (progress * tickCount);
        for (int i = 0; i <= tickNum; i++) {
            float startX = centerX + r0 * (float) Math.cos(i * -tick + 3.7524579F);
            float startY = centerY - r0 * (float) Math.sin(i * -tick + 3.7524579F);
            float endX;
            float endY;
            if (i % interval == 0) {
                endX = centerX + rect3 * (float) Math.cos(i * -tick + 3.7524579F);
                endY = centerY - rect3 * (float) Math.sin(i * -tick + 3.7524579F);
            } else {
                endX = centerX + rect2 * (float) Math.cos(i * -tick + 3.7524579F);
                endY = centerY - rect2 * (float) Math.sin(i * -tick + 3.7524579F);
            }
            canvas.drawLine(startX, startY, endX, endY, progressPaint);
        }
        if (showLabels) {
            for (int i = 0; i <= tickCount; i++) {
                float labelX = centerX + labelRadius * (float) Math.cos(i * -tick + 3.7524579F);
                float labelY = centerY - labelRadius * (float) Math.sin(i * -tick + 3.7524579F);
                if (i % interval == 0) {
                    // The label value is the major-tick ordinal times 1000, giving 0, 1000, 2000,
                    // 3000 and 4000 with the defaults.
                    String label = String.valueOf(i / interval * 1000);
                    Rect textBounds = new Rect();
                    labelPaint.getTextBounds(label, 0, label.length(), textBounds);
                    if (i <= tickNum) {
                        labelPaint.setColor(progressColor);
                    } else {
                        labelPaint.setColor(trackColor);
                    }
                    // Offsetting by half the text bounds centers the label on its point.
                    canvas.drawText(label, labelX - textBounds.width() / 2f,
                            labelY + textBounds.height() / 2f, labelPaint);
                }
            }
        }
        // The indicator is drawn last, on top of the colored tick at tickNum.
        float lastTickAngle = tickNum * -tick + 3.7524579F;
        float indicatorStartX = centerX + r0 * (float) Math.cos(lastTickAngle);
        float indicatorStartY = centerY - r0 * (float) Math.sin(lastTickAngle);
        float indicatorEndX = centerX + rect2 * (float) Math.cos(lastTickAngle);
        float indicatorEndY = centerY - rect2 * (float) Math.sin(lastTickAngle);
        canvas.drawLine(indicatorStartX, indicatorStartY, indicatorEndX, indicatorEndY, tickPaint);
    }

    private void animateProgress(float from, final float to) {
        // Cancelling fires the old animator's end listener, which sets progress to that animator's
        // target before the new one starts. Because from was already read, the new animation
        // starts where the old one was.
        if (progressAnimator != null) {
            progressAnimator.cancel();
        }
        progressAnimator = ValueAnimator.ofFloat(from, to);
        progressAnimator.setDuration(3000L);
        progressAnimator.setTarget(progress);
        progressAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                progress = (Float) animation.getAnimatedValue();
                invalidate();
            }
        });
        progressAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Pins the final value to the exact target. This also runs when the animation is
                // cancelled, including on detach, and no redraw follows.
                progress = to;
            }
        });
        progressAnimator.start();
    }

    private void cancelAnimation() {
        if (progressAnimator != null) {
            progressAnimator.cancel();
            progressAnimator = null;
        }
    }

    private int dpToPx(float dp) {
        // Adding 0.5 rounds to the nearest pixel, so 1.8 dp at density 2.75 is 4.95, which becomes
        // 5.
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }

    private int spToPx(float sp) {
        // Uses scaledDensity so label text follows the user's font-size setting.
        return (int) (sp * getResources().getDisplayMetrics().scaledDensity + 0.5f);
    }
}
