/*
 * Draws a circular countdown: a filled disc, a ring arc that grows clockwise from the top, and the
 * remaining count in the centre. startCountDown builds a linear ValueAnimator whose updates turn
 * 0–100 into sweepAngle degrees and invalidate the view. onDraw then derives both the arc length
 * and the displayed number from that single sweepAngle field. Duration and label come from
 * countdownMills when it is positive, otherwise from countdownTime in seconds. onLayout has to run
 * before onDraw, because it builds the arcRect that drawing uses.
 */
package com.norbefen.money.cn.lottery.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.norbefen.money.cn.R;

/**
 * 自定义圆形倒计时
 */

public class CircleCountDownView extends View {

    /**
     * Stroke width in pixels; half of it insets arcRect so the stroke stays within the view
     * bounds.
     */
    private float ringWidth;
    private int ringColor;
    private int backgroundColor;
    private int textColor;
    private int textSize;
    /**
     * Seconds; drives duration and label only while countdownMills is not positive.
     */
    private int countdownTime;
    /**
     * Milliseconds; the default of -1, or any value of 0 or less, selects the seconds mode based
     * on countdownTime.
     */
    private int countdownMills;


    private Paint paint;//画笔

    private ValueAnimator countDownAnimator;

    private int measuredWidth;
    private int measuredHeight;
    private RectF arcRect;

    private boolean useGradient;
    private int gradientStartColor;
    private int gradientEndColor;
    private Paint gradientPaint;
    /**
     * Current arc length in degrees, 0 to 360. The animator or setCurrentProgress writes it, and
     * onDraw reads it for both the arc and the remaining count.
     */
    private float sweepAngle;
    private CountDownListener countDownListener;

    public CircleCountDownView(Context context) {
        this(context, null);

    }


    public CircleCountDownView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleCountDownView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Attributes are read by index into the CountDownView styleable, and each default applies
        // when an attribute is absent, e.g. ring width 3dp and text size 20sp converted through
        // dp2px and sp2px.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.CountDownView);
        ringColor = ta.getColor(6, context.getResources().getColor(R.color.colorAccent));
        ringWidth = ta.getDimensionPixelSize(7, dp2px(context, 3));
        textSize = ta.getDimensionPixelSize(5, sp2px(context, 20));
        textColor = ta.getColor(4, context.getResources().getColor(R.color.colorAccent));
        countdownTime = ta.getInteger(2, 60);
        countdownMills = ta.getInteger(1, -1);
        backgroundColor = ta.getColor(0, context.getResources().getColor(R.color.white));
        useGradient = ta.getBoolean(9, false);
        gradientStartColor = ta.getColor(8, context.getResources().getColor(R.color.colorAccent));
        gradientEndColor = ta.getColor(3, context.getResources().getColor(R.color.colorAccent));
        ta.recycle();

        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        gradientPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        paint.setAntiAlias(true);
        // Makes sure the framework calls onDraw for this view.
        setWillNotDraw(false);

    }


    /**
     * 设置倒计时时间
     *
     * @param countdownTime 单位s
     */
    public void setCountdownTime(int countdownTime) {
        this.countdownTime = countdownTime;
    }

    public void setCountdownMills(int countdownMills) {
        this.countdownMills = countdownMills;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        measuredWidth = getMeasuredWidth();
        measuredHeight = getMeasuredHeight();
        // The stroke is centred on the path, so insetting by half the ring width keeps all of it
        // inside the measured size; e.g. 100px wide with a 6px ring gives 3 to 97.
        arcRect = new RectF(0 + ringWidth / 2, 0 + ringWidth / 2, measuredWidth - ringWidth / 2, measuredHeight - ringWidth / 2);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        paint.setColor(backgroundColor);
        paint.setStyle(Paint.Style.FILL);

        canvas.drawOval(arcRect, paint);

        paint.setColor(ringColor);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(ringWidth);

        if (useGradient) {
            gradientPaint.setAntiAlias(true);
            gradientPaint.setStyle(Paint.Style.STROKE);
            gradientPaint.setStrokeWidth(ringWidth);
            gradientPaint.setStrokeCap(Paint.Cap.ROUND);

            SweepGradient sweepGradient = new SweepGradient(arcRect.centerX(), arcRect.centerY(), new int[]{gradientStartColor, gradientEndColor, gradientEndColor
                    , gradientStartColor
            }, new float[]{0.15f, 0.25f, 0.75f, 1f});
            gradientPaint.setShader(sweepGradient);
            // Start angle -90 puts the arc's origin at twelve o'clock, and a positive sweep runs
            // clockwise. The gradient's own zero angle is at three o'clock, so its stops 0.15 to 1
            // are laid out from there.
            canvas.drawArc(arcRect, -90, sweepAngle, false, gradientPaint);
        } else {
            canvas.drawArc(arcRect, -90, sweepAngle, false, paint);
        }

        Paint textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setTextAlign(Paint.Align.CENTER);
        // Remaining seconds: countdownTime 60 at sweepAngle 180 gives 60 - (int)(0.5 * 60) = 30.
        String countDownTime = countdownTime - (int) (sweepAngle / 360 * countdownTime) + "";

        if (countdownMills > 0) {
            // Millisecond mode still shows whole seconds: countdownMills 10000 at sweepAngle 90
            // gives (10000 - 2500) / 1000 = 7 by integer division.
            countDownTime = (countdownMills - (int) (sweepAngle / 360 * countdownMills)) / 1000 + "";
        }

        textPaint.setTextSize(textSize);
        textPaint.setColor(textColor);
        Paint.FontMetricsInt fontMetricsInt = textPaint.getFontMetricsInt();
        // Centres the text vertically, since the font top is negative and the bottom positive: a
        // rect from 0 to 100 with top -40 and bottom 10 gives (100 - 10 + 40) / 2 = 65.
        int baseLine = (int) ((arcRect.bottom + arcRect.top - fontMetricsInt.bottom - fontMetricsInt.top) / 2f);

        canvas.drawText(countDownTime, arcRect.centerX(), baseLine, textPaint);
    }

    /**
     * 创建倒计时动画
     */
    private ValueAnimator createAnimator(long time) {
        // Animates a percentage from 0 to 100 linearly over time milliseconds and plays it once;
        // the update listener scales it to degrees.
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(0, 100);
        valueAnimator.setDuration(time);
        valueAnimator.setInterpolator(new LinearInterpolator());
        valueAnimator.setRepeatCount(0);
        return valueAnimator;
    }

    /**
     * 设置当前进度
     */
    public void setCurrentProgress(int progress) {
        // The value is taken directly as degrees of arc, not percent. Nothing is invalidated here,
        // so it shows on the next draw.
        this.sweepAngle = progress;
    }

    /**
     * 开始倒计时
     */
    public void startCountDown() {
        // Clicks stay disabled for the run and are restored in onAnimationEnd.
        setClickable(false);

        if (countdownMills <= 0) {
            // Seconds mode: a countdownTime of 60 becomes a 60000 ms animation.
            countDownAnimator = createAnimator(countdownTime * 1000);
        } else {
            countDownAnimator = createAnimator(countdownMills);
        }
        countDownAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = Float.valueOf(String.valueOf(animation.getAnimatedValue()));
                // Maps percent to degrees and truncates to a whole degree, so 50 becomes 180.
                sweepAngle = (int) ((value / 100) * 360);
                invalidate();

            }
        });

        countDownAnimator.start();

        // Runs after the last frame: notifies countDownListener if one is set, then re-enables
        // clicks.
        countDownAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                if (countDownListener != null) {
                    countDownListener.onCountDownFinished();
                }
                setClickable(true);
            }
        });
    }


    /**
     * 倒计时回调接口
     */
    public interface CountDownListener {
        /**
         * 倒计时结束回调
         */
        void onCountDownFinished();
    }

    public void setAddCountDownListener(CountDownListener countDownListener) {
        this.countDownListener = countDownListener;
    }


    public static int sp2px(Context ctx, float spVal) {
        final float scale = ctx.getResources().getDisplayMetrics().scaledDensity;
        // Adding 0.5 before truncating rounds to the nearest pixel: 15sp at scaledDensity 1.3 is
        // 19.5, which becomes 20.
        return (int) (spVal * scale + 0.5f);
    }


    public static int dp2px(Context ctx, float dpVal) {
        final float scale = ctx.getResources().getDisplayMetrics().density;
        // Same rounding as sp2px but uses density, which ignores the font scale setting; 3dp at
        // density 1.5 is 4.5, rounded to 5.
        return (int) (dpVal * scale + 0.5f);
    }
}
