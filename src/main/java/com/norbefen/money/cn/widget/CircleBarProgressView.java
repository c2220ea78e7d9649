/*
 * Draws a ring progress indicator: a full background circle, dashed by default, with a solid arc
 * on top for progress divided by max, starting at the top. setProgress clamps the value, reports
 * max, progress and the rate to an optional listener, and redraws. Colours, stroke width and dash
 * style are set with setters and are read on the next draw.
 */
package com.norbefen.money.cn.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.PathEffect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import app.telemetry.Preconditions2;
import app.telemetry.StringDecryptor;

public final class CircleBarProgressView extends View {

    private final Paint paint;
    private final RectF arcBounds;
    private int max;
    private int progress;
    private int backgroundColor;
    private int primaryColor;
    private float circleWidth;
    private boolean dashed;
    private CircleBarProgressView.ProgressChangeListener listener;

    public final int getMax() {
        return this.max;
    }

    public final void setMax(int max) {
        // A negative max falls back to 100. The stored progress is not clamped again, so it can
        // exceed a smaller new max until setProgress runs.
        if (max < 0) {
            max = 100;
        }

        this.max = max;
    }

    public final int getProgress() {
        return this.progress;
    }

    public final void setProgress(int value) {
        int progress = value;
        // Values above max are cut to max; values below 0 pass through unchanged.
        if (value > this.max) {
            progress = this.max;
        }

        this.progress = progress;
        if (this.listener != null) {
            CircleBarProgressView.ProgressChangeListener listener = this.listener;
            if (listener != null) {
                // The listener receives the clamped value; for example, max 100 with value 150
                // reports 100 and a rate of 1.0.
                listener.onProgressChanged(this.max, this.progress, this.getRateOfProgress());
            }
        }

        // Redraws with the new progress whether or not a listener is set.
        this.invalidate();
    }

    private final float getRateOfProgress() {
        // Float division, so progress 30 of max 100 gives 0.3.
        return (float)this.progress / (float)this.max;
    }

    public final void setDash(boolean dash) {
        this.dashed = dash;
    }

    public final void setOnProgressChangeListener(CircleBarProgressView.ProgressChangeListener l) {
        Preconditions2.checkNotNullParameter(l, StringDecryptor.decode(""));
        this.listener = l;
    }

    @Override
    public void setBackgroundColor(int color) {
        // Replaces View's background setter: only the ring colour is stored, and nothing is
        // redrawn until the next invalidate.
        this.backgroundColor = color;
    }

    public final void setPrimaryColor(int color) {
        this.primaryColor = color;
    }

    public final void setCircleWidth(float width) {
        this.circleWidth = width;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Preconditions2.checkNotNullParameter(canvas, StringDecryptor.decode(""));
        super.onDraw(canvas);
        int centerX = this.getWidth() / 2;
        int centerY = this.getHeight() / 2;
        // The radius comes from the shorter half-side, so the ring fits inside a view that is not
        // square.
        int minCenter = centerX < centerY ? centerX : centerY;
        // Insetting by half the stroke keeps the centred stroke inside the view. For example, a
        // 200 by 120 view with width 9 gives centre (100, 60) and radius 55.5.
        float halfWidth = this.circleWidth / (float)2;
        this.paint.setColor(this.backgroundColor);
        this.paint.setDither(true);
        this.paint.setFlags(1);
        this.paint.setAntiAlias(true);
        // Dashed mode draws the background as a 2 px line with 4 on and 4 off dashes; otherwise
        // the background is as thick as the progress arc.
        if (this.dashed) {
            this.paint.setStrokeWidth(2.0F);
            this.paint.setPathEffect((PathEffect)(new DashPathEffect(new float[]{4.0F, 4.0F}, 0.0F)));
        } else {
            this.paint.setStrokeWidth(this.circleWidth);
        }

        this.paint.setStyle(Paint.Style.STROKE);
        canvas.drawCircle((float)centerX, (float)centerY, (float)minCenter - halfWidth, this.paint);
        this.paint.setStrokeWidth(this.circleWidth);
        this.paint.setColor(this.primaryColor);
        // The dash effect is cleared so that the progress arc is always solid.
        this.paint.setPathEffect((PathEffect)null);
        this.arcBounds.top = (float)centerY - (float)minCenter + halfWidth;
        this.arcBounds.bottom = (float)centerY + (float)minCenter - halfWidth;
        this.arcBounds.left = (float)centerX - (float)minCenter + halfWidth;
        this.arcBounds.right = (float)centerX + (float)minCenter - halfWidth;
        // Starts at -90 degrees, which is the top, and sweeps a negative angle, so the arc grows
        // counter-clockwise; a rate of 0.3 gives -108 degrees.
        canvas.drawArc(this.arcBounds, -90.0F, -this.getRateOfProgress() * (float)360, false, this.paint);
        canvas.save();
    }

    public CircleBarProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        Preconditions2.checkNotNullParameter(context, StringDecryptor.decode(""));
        Preconditions2.checkNotNullParameter(attrs, StringDecryptor.decode(""));
        this.max = 100;
        // State before any setter runs: progress 30 of 100, stroke width 9, dashed background.
        this.progress = 30;
        this.paint = new Paint();
        this.arcBounds = new RectF();
        this.backgroundColor = Color.parseColor(StringDecryptor.decode(""));
        this.primaryColor = Color.parseColor(StringDecryptor.decode(""));
        this.circleWidth = 9.0F;
        this.dashed = true;
    }

    public CircleBarProgressView(Context context) {
        super(context);
        Preconditions2.checkNotNullParameter(context, StringDecryptor.decode(""));
        this.max = 100;
        this.progress = 30;
        this.paint = new Paint();
        this.arcBounds = new RectF();
        this.backgroundColor = Color.parseColor(StringDecryptor.decode(""));
        this.primaryColor = Color.parseColor(StringDecryptor.decode(""));
        this.circleWidth = 9.0F;
        this.dashed = true;
    }

    public interface ProgressChangeListener {

        /**
         * Called from setProgress with the clamped progress and the rate, progress divided by max.
         */
        void onProgressChanged(int max, int progress, float rate);
    }
}
