/*
 * Draws a circular progress ring. A stroked arc starts at the top and grows with a progress value
 * from 0 to 100. The rest of the circle is drawn in a background color, and the number can be
 * shown centred inside with a short suffix beside it. initialize reads the styled attributes and
 * builds the paints once, setProgress stores the value and its text, and onDraw reads both each
 * time it redraws. setColor and setColorResource replace the progress paint's shader with a
 * two-color sweep gradient.
 */
package com.norbefen.money.cn.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.widget.ProgressBar;

import androidx.core.content.ContextCompat;

import com.norbefen.money.cn.R;

import app.telemetry.ScreenUtils;
import app.telemetry.StringDecryptor;

/**
 * setProgress stores the value in this class's own progress field and does not call super, so
 * onDraw reads only that field.
 */
public class CircleProcessBar extends ProgressBar {

    /**
     * 当前进度
     */
    private int progress;
    /**
     * 进度条画笔
     */
    private Paint progressPaint;
    /**
     * 背景画笔
     */
    private Paint backgroundPaint;
    /**
     * 描绘达到中文字的画笔
     */
    private Paint textPaint;

    /**
     * Paint for the suffix drawn to the right of the number, kept apart from textPaint so it can
     * have its own text size.
     */
    private Paint hintPaint;
    /**
     * 中间显示的文字
     */
    private String text;

    /**
     * 是否显示中间的进度
     */
    private boolean showText = true;

    /**
     * Reused by every onDraw call, so drawing allocates no RectF; it is reset from the current
     * size each time.
     */
    private RectF arcBounds = new RectF();
    /**
     * 文字绘制范围
     */
    private Rect textBounds = new Rect();
    /**
     * 进度条宽度
     */
    private int strokeWidth;

    public CircleProcessBar(Context context) {
        super(context);
        initialize(context, null, 0);
    }

    public CircleProcessBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize(context, attrs, 0);
    }

    public CircleProcessBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initialize(context, attrs, defStyleAttr);
    }

    public void setShowText(boolean showText) {
        this.showText = showText;
        invalidate();
    }

    /**
     * The gradient centre comes from the current size, so call this after layout; before layout
     * both sizes are 0 and the centre sits at the top-left corner.
     */
    public void setColor(int roundColor,int progressColor){
        SweepGradient gradient = new SweepGradient(getWidth() / 2f, getHeight() / 2f,
                new int[]{roundColor, progressColor}, null);
        progressPaint.setShader(gradient);
        invalidate();
    }

    /**
     * Same as setColor, but takes color resource ids and resolves them through ContextCompat
     * against this view's context.
     */
    public void setColorResource(int start, int end) {
        SweepGradient sweepGradient = new SweepGradient(getWidth() / 2f, getHeight() / 2f,
                new int[]{ContextCompat.getColor(getContext(),start), ContextCompat.getColor(getContext(), end)}, null);
        progressPaint.setShader(sweepGradient);
        invalidate();
    }

    private void initialize(Context context, AttributeSet attrs, int defStyleAttr) {
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable
                .CircleProcessBar, defStyleAttr, 0);

        // Attribute indexes refer to R.styleable.CircleProcessBar; the fallback sizes are given in
        // dp and converted to pixels.
        int textSize = typedArray.getDimensionPixelSize(4,
                ScreenUtils.dpToPx(context, 10));
        int hintSize = typedArray.getDimensionPixelSize(4,
                ScreenUtils.dpToPx(context, 8));
        // A default of -1 is the color int 0xFFFFFFFF, opaque white.
        int circleProcessColor = typedArray.getColor(1,
                -1);
        int circleRoundColor = typedArray.getColor(0,
                Color.parseColor(StringDecryptor.decode("RlQABFUICAEH")));
        showText = typedArray.getBoolean(3, true);
        typedArray.recycle();

        // One stroke width is shared by both paints so the progress arc and the background arc
        // overlap exactly.
        strokeWidth = ScreenUtils.dpToPx(context, 3);

        // Both gradient stops are the same color, so the shader paints a solid color, and its
        // centre (0,0 here, before layout) has no visible effect.
        SweepGradient sweepGradient = new SweepGradient(getWidth() / 2f, getHeight() / 2f,
                new int[]{circleProcessColor, circleProcessColor}, null);

        progressPaint = new Paint();
        progressPaint.setAntiAlias(true);
        progressPaint.setShader(sweepGradient);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(strokeWidth);

        backgroundPaint = new Paint();
        backgroundPaint.setAntiAlias(true);
        backgroundPaint.setColor(circleRoundColor);
        backgroundPaint.setStyle(Paint.Style.STROKE);
        backgroundPaint.setStrokeWidth(strokeWidth);

        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setTextAlign(Paint.Align.LEFT);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextSize(textSize);

        hintPaint = new Paint();
        hintPaint.setColor(Color.WHITE);
        hintPaint.setAntiAlias(true);
        hintPaint.setTextSize(hintSize);


    }


    /**
     * Values above 100 stay in the field until onDraw clamps them; invalidate schedules the redraw
     * that shows the new number.
     */
    @Override
    public synchronized void setProgress(int progress) {
        this.progress = progress;
        text = String.valueOf(progress);
        invalidate();
    }

    /**
     * Measures into the shared textBounds, so the result is the tight ink width, and the rect is
     * overwritten by the next measure.
     */
    private int getTextWidth(Paint pain, String text) {
        pain.getTextBounds(text, 0, text.length(), textBounds);
        return textBounds.width();
    }

    /*获得文字的高度*/
    private int getTextHeight(Paint paint, String text) {
        paint.getTextBounds(text, 0, text.length(), textBounds);
        return textBounds.height();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Insetting by the whole stroke width on every side keeps the stroke, which is centred on
        // the path, inside the view.
        arcBounds.set(strokeWidth, strokeWidth, getWidth() - strokeWidth, getHeight() - strokeWidth);
        // The clamp writes back to the field, so later reads also see at most 100.
        if (progress > 100) {
            progress = 100;
        }
        // Integer multiply, then float divide: progress 25 gives 9000 / 100f = 90 degrees.
        float progressAngle = progress * 360 / 100f;
        // Canvas angles run clockwise from 3 o'clock, so 270 is 12 o'clock; with 90 degrees done,
        // the background arc then starts at 360 and sweeps the remaining 270.
        canvas.drawArc(arcBounds, 270, progressAngle, false, progressPaint);
        canvas.drawArc(arcBounds, 270 + progressAngle, 360 - progressAngle, false, backgroundPaint);
        // text stays null until setProgress has been called once.
        if (showText && text != null) {
            float textWidth = getTextWidth(textPaint, text);
            float textHeight = getTextHeight(textPaint, text);

            float hitWidth= getTextWidth(hintPaint,StringDecryptor.decode("QA=="));
            float hitMargin=ScreenUtils.dpToPx(getContext(),2);

            // The number, a gap of hitMargin and the suffix are centred as one group: width 200,
            // textWidth 30, hitWidth 10 and margin 4 put the number at x 78 (ending at 108) and
            // the suffix at x 112; both baselines sit half the number's height below the centre.
            canvas.drawText(text, getWidth() / 2f - textWidth / 2f-hitWidth/2f-hitMargin/2, getHeight() / 2f + textHeight / 2f, textPaint);
            canvas.drawText(StringDecryptor.decode("QA=="), getWidth() / 2f + textWidth / 2f-hitWidth/2f+hitMargin/2, getHeight() / 2f + textHeight / 2f, hintPaint);
        }
    }
}
