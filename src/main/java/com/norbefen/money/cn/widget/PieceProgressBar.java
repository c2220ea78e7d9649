/*
 * Draws a horizontal progress track split into equal segments, one for each gap between
 * consecutive entries of levelValues. setCurrent turns a raw value into a 0-to-1 fraction through
 * the replaceable ProgressPolicy and animates drawProgress toward it. Each animation frame stores
 * the value and invalidates; onDraw then paints the background track, a gradient fill whose right
 * edge scales with drawProgress, and thin divider strips at the segment boundaries. Colors, sizes
 * and corner rounding come from styled attributes read once in the constructor. All three drawing
 * passes center the bar vertically at one third of the view's height.
 */
package com.norbefen.money.cn.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import com.norbefen.money.cn.R;

import kotlin.TypeCastException;

import kotlin.jvm.internal.DefaultConstructorMarker;
import app.telemetry.Preconditions2;
import app.telemetry.RandomHelper;
import app.telemetry.StringDecryptor;

public final class PieceProgressBar extends View {

    public static final Companion companion = new Companion(null);

    /**
     * The target of the latest setCurrent call, stored as soon as its animation starts. The next
     * animation starts from here.
     */
    private float lastProgress;
    private int backgroundColor;
    private int foregroundColor;
    private int spaceColor;
    private int textColor;
    private int lightTextColor;
    private float textSize;
    private float lightTextSize;
    private float barHeight;
    private int[] levelValues;
    /**
     * The fraction currently drawn. It is written only by applyProgress, from the animation
     * listener.
     */
    private float drawProgress;
    /**
     * The second gradient color. It defaults to the foreground color, which gives a flat,
     * single-color fill.
     */
    private final int gradientEndColor;

    private final Paint backgroundPaint;
    private final Paint foregroundPaint;
    private final Paint textPaint;
    private final Paint lightTextPaint;
    private final Paint spacePaint;
    private ProgressPolicy policy;
    private ValueAnimator progressAnimator;
    private final boolean roundCorners;

    public final float getMLastProgress() {
        return this.lastProgress;
    }

    public final int getMBackgroundColor() {
        return this.backgroundColor;
    }

    /**
     * These setters only store the field. The paints copy the background, space and text colors
     * and the text sizes once, in the constructor, so changing those values here does not change
     * the drawing. foregroundColor and barHeight are read on every draw.
     */
    public final void setMBackgroundColor(int n) {
        this.backgroundColor = n;
    }

    public final int getMForegroundColor() {
        return this.foregroundColor;
    }

    public final void setMForegroundColor(int n) {
        this.foregroundColor = n;
    }

    public final int getMSpaceColor() {
        return this.spaceColor;
    }

    public final void setMSpaceColor(int n) {
        this.spaceColor = n;
    }

    public final int getMTextColor() {
        return this.textColor;
    }

    public final void setMTextColor(int n) {
        this.textColor = n;
    }

    public final int getMLightTextColor() {
        return this.lightTextColor;
    }

    public final void setMLightTextColor(int n) {
        this.lightTextColor = n;
    }

    public final float getMTextSize() {
        return this.textSize;
    }

    public final void setMTextSize(float f) {
        this.textSize = f;
    }

    public final float getMLightTextSize() {
        return this.lightTextSize;
    }

    public final void setMLightTextSize(float f) {
        this.lightTextSize = f;
    }

    public final float getMBarHeight() {
        return this.barHeight;
    }

    public final void setMBarHeight(float f) {
        this.barHeight = f;
    }

    public final int[] getMLevelValues() {
        return this.levelValues;
    }

    /**
     * Drawing and the policy read the array directly, so a new array applies on the next draw or
     * setCurrent, while lastProgress keeps its old value. Entries are expected in ascending order,
     * with at least two values.
     */
    public final void setMLevelValues(int[] nArray) {
        Preconditions2.checkParameterIsNotNull(nArray, StringDecryptor.decode(""));
        this.levelValues = nArray;
    }

    public final ProgressPolicy getMPolicy() {
        return this.policy;
    }

    public final void setMPolicy(ProgressPolicy progressPolicy) {
        Preconditions2.checkParameterIsNotNull(progressPolicy, StringDecryptor.decode(""));
        this.policy = progressPolicy;
    }

    public PieceProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0, 4, null);
    }

    public PieceProgressBar(Context context) {
        this(context, null, 0, 6, null);
    }

    public PieceProgressBar (Context context, AttributeSet attributeSet, int n2) {
        super(context, attributeSet, n2);
        this.backgroundPaint = new Paint();
        this.backgroundPaint.setAntiAlias(true);
        this.backgroundPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        this.foregroundPaint = new Paint();
        this.foregroundPaint.setAntiAlias(true);
        this.foregroundPaint.setStyle(Paint.Style.FILL);
        // Flag 1 is Paint.ANTI_ALIAS_FLAG.
        this.textPaint = new Paint(1);
        this.textPaint.setTextAlign(Paint.Align.CENTER);
        this.lightTextPaint = new Paint(1);
        this.lightTextPaint.setTextAlign(Paint.Align.CENTER);
        this.spacePaint = new Paint(1);
        // The default levels give five segments of ten units each.
        this.levelValues = new int[]{0, 10, 20, 30, 40, 50};
        this.progressAnimator = new ValueAnimator();
        // Each level reached adds one segment's share, and the remainder is interpolated inside
        // the next segment. With levels 0 to 50 the share is 0.2. A value of 25 reaches 10 and 20,
        // giving 0.4 with base 20 and index 2, then adds (25-20)/(30-20)*0.2 for a total of 0.5. A
        // value of 5 gives 0.1, and any value of 50 or more returns 1.
        this.policy = new ProgressPolicy() {
            @Override
            public float calculateProgress(int value) {
                int n = PieceProgressBar.this.getMLevelValues().length - 1;
                float f = 1.0f / (float)n;
                float f3 = 0.0f;
                int n2 = 0;
                int levelIndex = 0;
                int n3 = PieceProgressBar.this.getMLevelValues().length;
                for (int i = 1; i < n3; ++i) {
                    // There is no break: the scan continues so that every level not above value is
                    // counted. This relies on ascending order.
                    if (value < PieceProgressBar.this.getMLevelValues()[i]) continue;
                    f3 += f;
                    n2 = PieceProgressBar.this.getMLevelValues()[i];
                    levelIndex = i;
                }
                // At or past the last level there is no next segment to interpolate into.
                if (levelIndex >= PieceProgressBar.this.getMLevelValues().length - 1) return 1.0f;
                float f5 = (float)(value - n2);
                float f6 = PieceProgressBar.this.getMLevelValues()[levelIndex + 1] - PieceProgressBar.this.getMLevelValues()[levelIndex];
                return f3 + f5 / f6 * f;
            }
        };
        // Attributes are read by index into the styleable array. The -1 default for the space
        // color is opaque white.
        TypedArray typedArray = context.obtainStyledAttributes(attributeSet, R.styleable.PieceProgressBar, n2, 0);
        this.backgroundColor = typedArray.getColor(0, Color.parseColor(StringDecryptor.decode("")));
        this.foregroundColor = typedArray.getColor(3, Color.parseColor(StringDecryptor.decode("")));
        this.gradientEndColor = typedArray.getColor(4, this.foregroundColor);
        this.spaceColor = typedArray.getColor(7, -1);
        this.textColor = typedArray.getColor(8, Color.parseColor(StringDecryptor.decode("")));
        this.lightTextColor = typedArray.getColor(5, Color.parseColor(StringDecryptor.decode("")));
        this.textSize = typedArray.getDimension(9, this.spToPx(12.0f));
        this.lightTextSize = typedArray.getDimension(9, this.spToPx(12.0f));
        this.barHeight = typedArray.getDimension(2, this.dpToPx(5.0f));
        this.roundCorners = typedArray.getBoolean(6, false);
        typedArray.recycle();
        this.backgroundPaint.setColor(this.backgroundColor);
        this.foregroundPaint.setColor(this.foregroundColor);
        this.textPaint.setColor(this.textColor);
        this.textPaint.setTextSize(this.textSize);
        this.lightTextPaint.setColor(this.lightTextColor);
        this.lightTextPaint.setTextSize(this.lightTextSize);
        this.spacePaint.setColor(this.spaceColor);
    }

    public PieceProgressBar (Context context, AttributeSet attributeSet, int n2, int n3, DefaultConstructorMarker defaultConstructorMarker) {
        this(context, (n3 & 2) != 0 ? (AttributeSet)null : attributeSet, (n3 & 4) != 0 ? 0 : n2);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The order matters: the fill covers the track, and the dividers are drawn over both.
        if (canvas != null) {
            this.drawBackground(canvas);
            this.drawForeground(canvas);
            this.drawLevelDividers(canvas);
        }
    }

    private final void drawBackground(Canvas canvas) {
        RectF rectF = new RectF();
        rectF.left = this.getPaddingLeft();
        // For example, a height of 60 and a bar height of 6 give a top of 17 and a bottom of 23.
        rectF.top = (float)this.getHeight() / 3.0f - this.barHeight / 2.0f;
        rectF.right = this.getWidth() - this.getPaddingRight();
        rectF.bottom = (float)this.getHeight() / 3.0f + this.barHeight / 2.0f;
        if (this.roundCorners) {
            // A corner radius of half the bar height gives fully rounded ends.
            canvas.drawRoundRect(rectF, this.barHeight / 2.0f, this.barHeight / 2.0f, this.backgroundPaint);
        } else {
            canvas.drawRect(rectF, this.backgroundPaint);
        }
    }

    private final void drawForeground(Canvas canvas) {
        RectF rectF = new RectF();
        rectF.left = this.getPaddingLeft();
        rectF.top = (float)this.getHeight() / 3.0f - this.barHeight / 2.0f;
        // For example, a width of 300, right padding of 10 and progress of 0.5 give a right edge
        // of 140.
        rectF.right = (float)this.getWidth() * this.drawProgress - this.getPaddingRight();
        rectF.bottom = (float)this.getHeight() / 3.0f + this.barHeight / 2.0f;
        // The gradient runs from x = 0 to the fill's right edge, so it stretches as progress
        // grows. A new shader is built on each draw.
        LinearGradient linearGradient = new LinearGradient(0.0f, 0.0f, rectF.right, rectF.top, this.foregroundColor, this.gradientEndColor, Shader.TileMode.MIRROR);
        this.foregroundPaint.setShader(linearGradient);
        if (this.roundCorners) {
            canvas.drawRoundRect(rectF, this.barHeight / 2.0f, this.barHeight / 2.0f, this.foregroundPaint);
        } else {
            canvas.drawRect(rectF, this.foregroundPaint);
        }
    }

    private final void drawLevelDividers(Canvas canvas) {
        // Each divider is a strip 3 dp wide in the space color.
        float f = this.dpToPx(3.0f);
        float f2 = (float)this.getWidth() - (float)this.getPaddingLeft() - (float)this.getPaddingRight();
        int n = this.levelValues.length - 1;
        // One segment's width. A width of 300, padding of 10 on each side and six levels give
        // (300-20)/5 = 56.
        float f3 = f2 / (float)n;
        RectF rectF = new RectF();
        rectF.left = this.getPaddingLeft();
        rectF.top = (float)this.getHeight() / 3.0f - this.barHeight / 2.0f;
        rectF.right = rectF.left + f;
        rectF.bottom = (float)this.getHeight() / 3.0f + this.barHeight / 2.0f;
        float f4 = rectF.centerX();
        int n2 = 1;
        int n3 = this.levelValues.length;
        // The rect moves right before each draw, so no strip is drawn at the left padding edge.
        // One strip lands at each later boundary, for levels-1 strips in all: 66, 122, 178, 234
        // and 290 in the example above.
        while (n2 < n3) {
            rectF.left += f3;
            rectF.right = rectF.left + f;
            canvas.drawRect(rectF, this.spacePaint);
            ++n2;
        }
    }

    public final void setCurrent(int n) {
        // Negative values are ignored and leave the bar unchanged.
        if (0 > n) {
            return;
        }
        // Cancelling first means the new run starts from lastProgress and does not compete with
        // the previous run.
        this.progressAnimator.cancel();
        this.progressAnimator.setDuration(1000L);
        this.progressAnimator.setFloatValues(lastProgress, this.policy.calculateProgress(n));
        this.progressAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener(){

            @Override
            public final void onAnimationUpdate(ValueAnimator valueAnimator) {
                PieceProgressBar pieceProgressBar = PieceProgressBar.this;
                Preconditions2.checkExpressionValueIsNotNull(valueAnimator, StringDecryptor.decode(""));
                Object object = valueAnimator.getAnimatedValue();
                if (object == null) {
                    throw new TypeCastException(StringDecryptor.decode(""));
                }
                // Stores this frame's value. invalidate then schedules onDraw to paint it.
                PieceProgressBar.applyProgress(pieceProgressBar, ((Float)object).floatValue());
                invalidate();
            }
        });
        this.progressAnimator.start();
        // Recorded when the run starts, so even an interrupted run passes its full target to the
        // next call as the starting point.
        this.lastProgress = this.policy.calculateProgress(n);
    }

    @Override
    protected void onMeasure(int n, int n2) {
        this.setMeasuredDimension(this.measureSize(n, true), this.measureSize(n2, false));
    }

    /**
     * EXACTLY takes the spec size, and UNSPECIFIED takes the suggested minimum plus padding.
     * AT_MOST combines that same minimum-plus-padding with the spec size, using different helpers
     * for width and height.
     */
    private final int measureSize(int n, boolean isWidth) {
        int noPaddingSize = View.MeasureSpec.getMode(n);
        int aSize = View.MeasureSpec.getSize(n);
        int padding = isWidth ? this.getPaddingLeft() + this.getPaddingRight() : this.getPaddingTop() + this.getPaddingBottom();
        int finalSize = 0;
        switch (noPaddingSize) {
            case View.MeasureSpec.AT_MOST: {
                int noPaddingSize2 = (isWidth ? this.getSuggestedMinimumWidth() : this.getSuggestedMinimumHeight()) + padding;
                finalSize = isWidth ? RandomHelper.coerceAtMost(noPaddingSize2, aSize) : RandomHelper.coerceAtLeast(noPaddingSize2, aSize);
                break;
            }
            case View.MeasureSpec.EXACTLY: {
                finalSize = aSize;
                break;
            }
            case View.MeasureSpec.UNSPECIFIED: {
                finalSize = (isWidth ? this.getSuggestedMinimumWidth() : this.getSuggestedMinimumHeight()) + padding;
                break;
            }
        }
        return finalSize;
    }

    private final float dpToPx(float f) {
        Resources resources = this.getResources();
        Preconditions2.checkExpressionValueIsNotNull(resources, StringDecryptor.decode(""));
        // The 0.5 stays in the float result: at density 2, 5 dp gives 10.5.
        return f * resources.getDisplayMetrics().density + 0.5f;
    }

    private final float spToPx(float f) {
        Resources resources = this.getResources();
        Preconditions2.checkExpressionValueIsNotNull(resources, StringDecryptor.decode(""));
        // Uses the scaled density, so text sizes follow the user's font scale.
        return f * resources.getDisplayMetrics().scaledDensity;
    }

    /**
     * Only stores the value. The caller must invalidate to redraw.
     */
    public static final void applyProgress(PieceProgressBar pieceProgressBar, float f) {
        pieceProgressBar.drawProgress = f;
    }

    /**
     * Maps a raw value to the fraction of the width that is drawn as filled.
     */
    public interface ProgressPolicy {
        float calculateProgress(int value);
    }

    /**
     * Type of the static companion instance. It has no members of its own.
     */
    public static final class Companion {
        private Companion() {}

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}
