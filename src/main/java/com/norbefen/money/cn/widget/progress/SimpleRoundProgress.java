/*
 * Draws a circular progress indicator: a full circle in circleColor, then an arc in progressColor
 * whose sweep is progress as a share of max. The constructor reads the colours, widths, max, style
 * and start angle once from the SimpleRoundProgress styleable. setProgress stores a clamped value
 * and schedules a redraw, and onDraw turns that value into an angle. Style 0 draws an outline ring
 * with an open arc; style 1 draws a filled disc with a pie-shaped wedge.
 */
package com.norbefen.money.cn.widget.progress;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.norbefen.money.cn.R;

import app.telemetry.StringDecryptor;

public class SimpleRoundProgress extends View {

    private Paint paint = new Paint();
    private int circleColor;
    private int progressColor ;
    private float circleWidth ;
    private float progressWidth ;
    private int style;
    private int max;
    private int progress ;
    private int startAngle ;

    public SimpleRoundProgress(Context context) {
        this(context, null);
    }

    public SimpleRoundProgress(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SimpleRoundProgress(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Attributes are read by index into the styleable. progressWidth falls back to
        // circleWidth, and the default startAngle of 90 points straight down on a Canvas.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.SimpleRoundProgress);
        circleColor = ta.getColor(3, Color.RED);
        circleWidth = ta.getDimension(4, 5);
        progressColor = ta.getColor(1, Color.GREEN);
        progressWidth = ta.getDimension(2, circleWidth);
        max = ta.getInteger(0, 100);
        style = ta.getInt(6, 0);
        startAngle = ta.getInt(5, 90);
        ta.recycle();
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        int centHight = getWidth() / 2;//获取圆心的x坐标

        float centre = getWidth() / 2;

        // Subtracting half the stroke keeps the stroke inside the view: a width of 200 and
        // circleWidth of 10 give centre 100 and radius 95.
        int radius = (int) (centre - circleWidth / 2);//半径


        //绘制空心圆 或 实心圆
        paint.setStrokeWidth(circleWidth);//设置笔触宽度
        paint.setColor(circleColor);//设置颜色
        paint.setAntiAlias(true);//设置抗锯齿
        // Any style other than 0 or 1 keeps the paint's earlier style and draws no arc.
        switch (style) {
            case 0:
                paint.setStyle(Paint.Style.STROKE);//画空心圆
                break;
            case 1:
                paint.setStyle(Paint.Style.FILL_AND_STROKE);//画实心圆
                break;
        }

        canvas.drawCircle(centre, centre, radius, paint);//画出圆圈

        //绘制圆弧
        paint.setStrokeWidth(progressWidth);//设置圆弧宽度
        paint.setColor(progressColor);//设置圆弧颜色
        RectF oval = new RectF(centHight - radius, centHight - radius, centHight
                + radius, centHight + radius); //圆弧扫过的区域

        // This is integer arithmetic, so progress 25 with max 100 gives 25*360/100 = 90 degrees.
        int sweepAngle = progress * 360 / max;
        switch (style) {
            case 0:
                canvas.drawArc(oval, startAngle, sweepAngle, false, paint); //根据进度画圆弧
                break;
            case 1:
                canvas.drawArc(oval, startAngle, sweepAngle, true, paint); //根据进度画圆弧
                break;
        }
    }



    /**
     * Changing max neither clamps the stored progress nor requests a redraw. The new value takes
     * effect at the next onDraw.
     */
    public synchronized void setMax(int max) {

        if (max < 0) {

            throw new IllegalArgumentException(StringDecryptor.decode(""));

        }
        this.max = max;

    }


    public synchronized int getProgress() {
        return progress;
    }



    public synchronized void setProgress(int progress) {
        if (progress < 0) {
            throw new IllegalArgumentException(StringDecryptor.decode(""));
        }

        // Values above max are clamped, so the arc never sweeps more than a full circle.
        if (progress > max) {
            progress = max;
        }

        this.progress = progress;
        postInvalidate();  //可以直接在线程中直接刷新

    }
}
