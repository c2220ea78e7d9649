/*
 * Draws a dashboard-style gauge. It has a background arc with a gap at the bottom, an optional
 * ring of tick marks, a gradient progress arc animated toward the current value, and optional
 * value, unit and title text at the centre. loadAttributes reads XML settings first, then
 * initialize sizes everything from three fifths of the screen width, and onMeasure reports a fixed
 * square built from the same terms. setCurrentValues clamps the value and starts a ValueAnimator
 * whose updates write progressAngle and currentValue. onDraw reads those fields and calls
 * invalidate at its end, so each frame shows the latest animated values.
 */
package com.norbefen.money.cn.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.RectF;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;

import com.norbefen.money.cn.R;

import app.telemetry.StringDecryptor;

public class ColorArcProgressBar extends View {
    private int diameter = 500;//仪表盘直径
    private float startAngle = 135f;//起始角度 单位度
    private float sweepAngle = 270f;//经过角度 单位度
    private float progressAngle = 0f;//当前进度
    /**
     * Default gradient stops; loadAttributes replaces them, and SweepGradient spreads the stops
     * evenly around the full circle.
     */
    private int[] colors = {Color.GREEN, Color.YELLOW, Color.RED, Color.RED};
    private float maxValue = 60f;//最大进度
    private float currentValue = 0f;//当前进度
    /**
     * These initializers call dp2px, which needs getContext; it works because field initializers
     * run after the super constructor has stored the context.
     */
    private float bgArcWidth = dp2px(2f);
    private float progressWidth = dp2px(10f);
    private float textSize = dp2px(60);
    private float hintSize = dp2px(15);
    private float titleSize = dp2px(13);
    private int animDuration = 1000;
    private String title;
    private String unit;
    private float dialLength = dp2px(13f);//大刻度线的长度px
    private float dialInset = dp2px(5f);//大小刻度线的差距px
    private Paint dialPaint;//刻度画笔
    private final int padding = dp2px(8f);

    private boolean needTitle;//是否需要显示标题
    private boolean needValue;//是否需要显示值
    private boolean needUnit;//是否显示单位
    private boolean needDial;//是否需要表盘

    private String textColor = StringDecryptor.decode("");
    private String dialColor = StringDecryptor.decode("");
    private String minorDialColor = StringDecryptor.decode("");
    /**
     * Used as the fallback when the background color attribute is absent.
     */
    private int backgroundColor = Color.parseColor(StringDecryptor.decode(""));


    private Paint valuePaint;//值
    private Paint titlePaint;//标题
    private Paint unitPaint;//单位
    private Paint backgroundPaint;//中间圆弧画笔
    private Paint progressPaint;//圆弧进度条画笔
    private Matrix matrix;//旋转扫描渲染器矩阵
    private RectF arcRect;//圆弧的外接矩形
    private float centerX, centerY;//圆弧的圆心
    private SweepGradient sweepGradient;//扫描渲染器
    /**
     * Degrees of arc per unit of value, sweepAngle / maxValue: 270 / 60 gives 4.5.
     */
    private float unitAngle;//进度条单个值所占的角度
    private PaintFlagsDrawFilter drawFilter;//画布过滤器
    private float lastProgress;//上一次进度
    private ValueAnimator animator;//进度条动画
    private boolean enabled = true;

    /**
     * This constructor skips loadAttributes, so every need* flag stays false and unitAngle stays 0
     * until setMaxValues is called.
     */
    public ColorArcProgressBar(Context context) {
        super(context, null);
        initialize();
    }

    public ColorArcProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        loadAttributes(context, attrs);
        initialize();
    }

    public ColorArcProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        loadAttributes(context, attrs);
        initialize();
    }

    private void loadAttributes(Context context, AttributeSet attrs) {
        TypedArray mTypedArray = context.obtainStyledAttributes(attrs, R.styleable.ColorArcProgressBar);
        int start = mTypedArray.getColor(3, Color.GREEN);
        int center = mTypedArray.getColor(4, start);
        int end = mTypedArray.getColor(5, start);
        // The last color is repeated as a fourth stop; center and end default to start, so setting
        // only the start color gives a solid arc.
        colors = new int[]{start, center, end, end};
        backgroundColor = mTypedArray.getColor(0, backgroundColor);
        // sweepAngle is read before setMaxValues below, so unitAngle is based on the attribute
        // value.
        sweepAngle = mTypedArray.getInteger(14, 270);
        bgArcWidth = mTypedArray.getDimension(1, dp2px(2f));
        progressWidth = mTypedArray.getDimension(6, dp2px(10f));
        needTitle = mTypedArray.getBoolean(9, false);
        needValue = mTypedArray.getBoolean(7, false);
        needUnit = mTypedArray.getBoolean(10, false);
        needDial = mTypedArray.getBoolean(8, false);

        unit = mTypedArray.getString(13);
        title = mTypedArray.getString(12);
        currentValue = mTypedArray.getFloat(2, 0);
        maxValue = mTypedArray.getFloat(11, 60);
        // Max must be set before the current value, because setCurrentValues clamps against
        // maxValue and multiplies by unitAngle; it animates from angle 0.
        setMaxValues(maxValue);
        setCurrentValues(currentValue);

        mTypedArray.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The measure specs are ignored and a square is always reported: at density 2 on a 1080 px
        // screen this is 52 + 20 + 648 + 32 = 752 px.
        setMeasuredDimension((int) (dialLength * 2 + progressWidth + diameter + padding * 2), (int) (dialLength * 2 + progressWidth + diameter + padding * 2));
    }

    private void initialize() {
        //取3/5屏幕宽度为直径
        diameter = getScreenWidth() * 3 / 5;

        arcRect = new RectF();
        // The inset of dialLength + progressWidth / 2 + padding leaves room for the tick ring and
        // half the progress stroke; with the numbers above it is 52, so the rect spans 52 to 700
        // inside 752.
        arcRect.top = (dialLength + progressWidth / 2 + padding);
        arcRect.left = (dialLength + progressWidth / 2 + padding);
        arcRect.right = diameter + (dialLength + progressWidth / 2 + padding);
        arcRect.bottom = diameter + (dialLength + progressWidth / 2 + padding);

        // Half the measured size, which is also the centre of arcRect (376 in the example).
        centerX = (dialLength * 2 + progressWidth + diameter + padding * 2) / 2;
        centerY = (dialLength * 2 + progressWidth + diameter + padding * 2) / 2;
        dialPaint = new Paint();
        dialPaint.setColor(Color.parseColor(dialColor));


        backgroundPaint = new Paint();
        backgroundPaint.setAntiAlias(true);
        backgroundPaint.setStyle(Paint.Style.STROKE);
        backgroundPaint.setStrokeWidth(bgArcWidth);
        backgroundPaint.setColor(backgroundColor);
        backgroundPaint.setStrokeCap(Paint.Cap.ROUND);

        progressPaint = new Paint();
        progressPaint.setAntiAlias(true);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        progressPaint.setStrokeWidth(progressWidth);
        progressPaint.setColor(Color.GREEN);

        valuePaint = new Paint();
        valuePaint.setTextSize(textSize);
        valuePaint.setColor(Color.BLACK);
        valuePaint.setTextAlign(Paint.Align.CENTER);//中心点的x坐标是表盘中心的x坐标

        unitPaint = new Paint();
        unitPaint.setTextSize(hintSize);
        unitPaint.setColor(Color.parseColor(textColor));
        unitPaint.setTextAlign(Paint.Align.CENTER);

        titlePaint = new Paint();
        titlePaint.setTextSize(titleSize);
        titlePaint.setColor(Color.parseColor(textColor));
        titlePaint.setTextAlign(Paint.Align.CENTER);

        // Adds anti-aliasing and bitmap filtering to everything drawn on the canvas, whatever each
        // paint's own flags are.
        drawFilter = new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        sweepGradient = new SweepGradient(centerX, centerY, colors, null);
        matrix = new Matrix();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.setDrawFilter(drawFilter);

        if (needDial) {
            //绘制刻度线
            for (int i = 0; i < 40; i++) {
                // Ticks 16 to 24 are skipped while still rotating, which leaves a 72-degree gap
                // centred at the bottom; it lines up with the arc's gap from 45 to 135 degrees.
                if (i > 15 && i < 25) {
                    canvas.rotate(9, centerX, centerY);
                    continue;
                }
                // Every fifth position gets a long major tick; 20 falls inside the gap, so 0, 5,
                // 10, 15, 25, 30 and 35 are drawn.
                if (i % 5 == 0) {
                    dialPaint.setStrokeWidth(dp2px(2f));
                    dialPaint.setColor(Color.parseColor(dialColor));
                    // A major tick runs outward by dialLength from just outside the progress
                    // stroke plus padding, drawn at 12 o'clock on the rotated canvas.
                    canvas.drawLine(centerX, centerY - diameter / 2 - progressWidth / 2 - padding, centerX,
                            centerY - diameter / 2 - progressWidth / 2 - padding - dialLength, dialPaint);
                } else {
                    dialPaint.setStrokeWidth(dp2px(1.4f));
                    dialPaint.setColor(Color.parseColor(minorDialColor));
                    // A minor tick is dialInset long and shifted by (dialLength - dialInset) / 2,
                    // so it is centred within the span of a major tick.
                    canvas.drawLine(centerX, centerY - diameter / 2 - progressWidth / 2 - padding - (dialLength - dialInset) / 2, centerX,
                            centerY - diameter / 2 - progressWidth / 2 - padding - (dialLength - dialInset) / 2 - dialInset, dialPaint);
                }

                // Forty steps of 9 degrees make 360, so the canvas ends in its starting
                // orientation for the arcs and text drawn after it.
                canvas.rotate(9, centerX, centerY);
            }
        }

        //绘制圆弧背景
        canvas.drawArc(arcRect, startAngle, sweepAngle, false, backgroundPaint);

        //旋转渐变
        matrix.setRotate(130, centerX, centerY);
        // The gradient's first color starts at 3 o'clock; rotating it 130 degrees moves it near
        // the arc's 135-degree start. setRotate replaces the matrix, so the rotation does not
        // build up across frames.
        sweepGradient.setLocalMatrix(matrix);
        progressPaint.setShader(sweepGradient);

        //绘制圆弧进度
        canvas.drawArc(arcRect, startAngle, progressAngle, false, progressPaint);

        //绘制中间值
        if (needValue) {
            // currentValue is rewritten by the animator, so the number counts toward its target
            // while the arc grows.
            canvas.drawText(String.format(StringDecryptor.decode(""), currentValue), centerX,
                    centerY + textSize / 3f,
                    valuePaint);
        }

        //绘制单位
        if (needUnit) {
            canvas.drawText(unit, centerX,
                    centerY + textSize * 2f / 3f,
                    unitPaint);
        }

        //绘制标题
        if (needTitle) {
            // The title sits above the centre and the unit below it, both offset by two thirds of
            // the value text size.
            canvas.drawText(title, centerX, centerY - textSize * 2f / 3, titlePaint);
        }

        // Asks for another frame after every draw; the animator's listener does not invalidate, so
        // this is what brings its updates to the screen.
        invalidate();//重绘界面
    }


    //设置最大值
    public void setMaxValues(float maxValues) {
        this.maxValue = maxValues;
        // maxValues must be non-zero, since it is the divisor of the angle per unit.
        this.unitAngle = sweepAngle / maxValues;
    }

    //设置当前值
    public void setCurrentValues(float currentValues) {
        // Values are clamped to the range 0 to maxValue before animating.
        if (currentValues > maxValue) {
            currentValues = maxValue;
        }
        if (currentValues < 0) {
            currentValues = 0;
        }
        this.currentValue = currentValues;

        // progressAngle may be partway through an earlier animation; the new one starts from
        // there, so the arc does not jump.
        this.lastProgress = progressAngle;  //上一次的动画执行完之后的进度记录下来，并作为下一次动画执行的起始位置

        // With unitAngle 4.5, going from 20 to 40 animates from 90 to 180 degrees over
        // animDuration milliseconds.
        this.animateProgress(lastProgress, currentValues * unitAngle, animDuration);//执行动画，时间为1000毫秒
    }

    //设置背景圆弧宽度
    public void setBgArcWidth(int bgArcWidths) {
        this.bgArcWidth = bgArcWidths;
    }

    //设置进度条宽度
    public void setProgressWidth(int progressWidths) {
        this.progressWidth = progressWidths;
    }

    //设置文字大小
    public void setTextSize(int textSize) {
        this.textSize = textSize;
    }

    //设置单位文字大小
    public void setHintSize(int hintSize) {
        this.hintSize = hintSize;
    }

    //设置单位
    public void setUnit(String unit) {
        this.unit = unit;
        invalidate();
    }

    //设置表盘的大小
    public void setDiameter(int diameters) {
        // The argument is in dp and is converted with dp2px.
        this.diameter = dp2px(diameters);
    }

    private void setTitle(String title) {
        this.title = title;
    }

    private void setIsNeedTitle(boolean isNeedTitle) {
        this.needTitle = isNeedTitle;
    }

    private void setIsNeedUnit(boolean isNeedUnit) {
        this.needUnit = isNeedUnit;
    }


    private void setIsNeedDial(boolean isNeedDial) {
        this.needDial = isNeedDial;
    }

    //进度条动画
    private void animateProgress(float fromAngle, float toAngle, int duration) {
        animator = ValueAnimator.ofFloat(fromAngle, toAngle);//动画
        animator.setDuration(duration);
        animator.setTarget(progressAngle);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Runs on every animation frame and writes the shared fields that onDraw reads.
                progressAngle = (float) animation.getAnimatedValue();
                // The value is derived back from the angle: 135 degrees / 4.5 = 30.
                currentValue = progressAngle / unitAngle;
            }
        });
        animator.start();
    }

    //dp转像素 px
    private int dp2px(float dp) {
        final float scale = getContext().getResources().getDisplayMetrics().density;
        // Rounds half away from zero: density 2.75 and 3 dp give 8.25 + 0.5 = 8.75, cast to 8.
        return (int) (scale * dp + (dp >= 0 ? 0.5f : -0.5f));
    }

    private int getScreenWidth() {
        // The system service is cast to WindowManager, and the default display's width in pixels
        // is read from it.
        WindowManager windowManager = (WindowManager) getContext().getSystemService(StringDecryptor.decode(""));
        DisplayMetrics displayMetrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(displayMetrics);
        return displayMetrics.widthPixels;
    }
}
