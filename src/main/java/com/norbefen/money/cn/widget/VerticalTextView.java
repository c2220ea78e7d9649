/*
 * Draws a TextView's text top to bottom in columns that run from right to left, and falls back to
 * normal TextView layout and drawing when vertical mode is off. onMeasure walks the text by code
 * point and breaks it into columns that fit the available height. For each column it stores the
 * widest glyph and the index of its last character. onDraw reads those arrays to place each glyph,
 * so it relies on a measure pass over the same text having run first. Code points in the blocks
 * isCjk accepts stand upright and all others are rotated 90 degrees, which is why the two cases
 * swap width and height.
 */
package com.norbefen.money.cn.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextPaint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class VerticalTextView extends AppCompatTextView {

    /**
     * Per column, the char index where onMeasure found the column's last code point; onDraw moves
     * to the next column once a drawn glyph starts at or past it.
     */
    private int[] lineEnds;
    /**
     * Per column, the largest cross-column extent of any glyph in it: advance width for upright
     * glyphs, font line height for rotated ones.
     */
    private float[] lineWidths;
    /**
     * Number of columns from the last vertical measure; it stays 0 for empty text, and onDraw then
     * draws nothing.
     */
    private int lineCount;

    private boolean verticalMode = true;

    public VerticalTextView(Context context) {
        super(context);
        init();
    }

    public VerticalTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public VerticalTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    /**
     * True for the Unicode blocks drawn upright (CJK ideographs, halfwidth/fullwidth forms,
     * Hangul, hiragana, katakana); anything else, including Latin letters and digits, is rotated
     * when drawn.
     */
    private static boolean isCjk(int codePoint) {
        Character.UnicodeBlock ub = Character.UnicodeBlock.of(codePoint);
        return ub == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS ||
                ub == Character.UnicodeBlock.CJK_COMPATIBILITY_IDEOGRAPHS ||
                ub == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS_EXTENSION_A ||
                ub == Character.UnicodeBlock.HALFWIDTH_AND_FULLWIDTH_FORMS ||
                ub == Character.UnicodeBlock.HANGUL_SYLLABLES ||
                ub == Character.UnicodeBlock.HANGUL_JAMO ||
                ub == Character.UnicodeBlock.HANGUL_COMPATIBILITY_JAMO ||
                ub == Character.UnicodeBlock.HIRAGANA ||
                ub == Character.UnicodeBlock.KATAKANA ||
                ub == Character.UnicodeBlock.KATAKANA_PHONETIC_EXTENSIONS;
    }

    private void init() {
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // super runs first so that with vertical mode off the normal horizontal measurement stands
        // unchanged.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (!verticalMode) return;
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        float vTextWidth = getPaddingLeft() + getPaddingRight();
        float vTextHeight = getPaddingTop() + getPaddingBottom();
        final char[] textArr = getText().toString().toCharArray();
        final Paint paint = getPaint();
        final Paint.FontMetricsInt metrics = paint.getFontMetricsInt();
        // Lowest point a column may reach; an UNSPECIFIED height means no limit, so all text stays
        // in one column.
        int maxHeight = (heightMode == MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE : heightSize) - getPaddingBottom();
        float cHeight = getPaddingTop();
        lineCount = 0;
        // One slot per char plus one is enough because a column break needs i > 0, so there are
        // never more columns than chars.
        lineWidths = new float[textArr.length + 1];
        lineEnds = new int[textArr.length + 1];
        float maxdHeight = cHeight;
        float sz;
        float charHeight;
        int len = 1;
        int index = 0;
        for (int i = 0, N = textArr.length; i < N; i += len) {
            int c = Character.codePointAt(textArr, i);
            len = Character.charCount(c);
            if (!isCjk(c)) {
                // non-CJK glyphs are drawn rotated, so width and height swap
                sz = metrics.descent - metrics.ascent;
                charHeight = paint.measureText(textArr, i, len);
            } else {
                sz = paint.measureText(textArr, i, len);
                charHeight = metrics.descent - metrics.ascent;
            }
            // Example: line height and CJK advance are both 20 px, there is no padding and
            // maxHeight is 100. Five glyphs bring cHeight to 100; the sixth would make 120, so it
            // opens a new column with cHeight 20. Twelve such glyphs give columns of 5, 5 and 2.
            // The i > 0 check keeps the first glyph in the first column even if it alone exceeds
            // the limit.
            if (cHeight + charHeight > maxHeight && i > 0) {
                // column is full, continue in a new one
                maxdHeight = maxdHeight < cHeight ? cHeight : maxdHeight;
                cHeight = getPaddingTop() + charHeight;
                lineEnds[index] = i - len;
                vTextWidth += lineWidths[index++];
            } else {
                cHeight += charHeight;
                maxdHeight = maxdHeight < cHeight ? cHeight : maxdHeight;
            }
            if (lineWidths[index] < sz) {
                lineWidths[index] = sz;
            }
            // The final code point closes the last column, whose width hasn't been added yet, and
            // fixes the height at the tallest column plus bottom padding.
            if (i + len >= N) {
                vTextWidth += lineWidths[index];
                vTextHeight = maxdHeight + getPaddingBottom();
            }
        }
        if (textArr.length > 0) {
            lineCount = index + 1;
            lineEnds[index] = textArr.length - len;
        }
        // Each gap between columns adds that column's width times (multiplier - 1) plus the extra,
        // so with multiplier 1 and extra 0 the example above measures 60 px wide.
        if (lineCount > 1) {
            for (int k = 0; k < (lineCount - 1); k++) {
                vTextWidth += ((lineWidths[k] * (getLineSpacingMultiplier() - 1) + getLineSpacingExtra()));
            }
        }
        // The spec modes override or cap the computed size: EXACTLY takes the parent's size, and
        // AT_MOST keeps the smaller of the two.
        if (heightMode == MeasureSpec.EXACTLY) {
            vTextHeight = heightSize;
        } else if (heightMode == MeasureSpec.AT_MOST) {
            vTextHeight = Math.min(vTextHeight, heightSize);
        }
        if (widthMode == MeasureSpec.EXACTLY) {
            vTextWidth = widthSize;
        } else if (widthMode == MeasureSpec.AT_MOST) {
            vTextWidth = Math.min(vTextWidth, widthSize);
        }
        setMeasuredDimension((int) vTextWidth, (int) vTextHeight);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (!verticalMode) {
            super.onDraw(canvas);
            return;
        }
        if (lineCount == 0) return;
        TextPaint paint = getPaint();
        // Color and drawable state are set by hand because super.onDraw is not called in vertical
        // mode.
        paint.setColor(getCurrentTextColor());
        paint.drawableState = getDrawableState();
        Paint.FontMetricsInt metrics = paint.getFontMetricsInt();
        final char[] text = getText().toString().toCharArray();
        canvas.save();
        // The first column sits against the right padding, and later columns step leftward from
        // it.
        float startX = getWidth() - getPaddingRight() - lineWidths[0];
        float startY = getPaddingTop();
        float x = startX;
        float y = startY;
        for (int i = 0, N = text.length, index = 0; i < N; ) {
            final int codePoint = Character.codePointAt(text, i);
            final int len = Character.charCount(codePoint);
            final boolean cjk = isCjk(codePoint);
            // The per-glyph save and restore undo each rotation, so rotations don't stack from
            // glyph to glyph.
            int save = canvas.save();

            if (!cjk) {
                canvas.rotate(90F, x, y);
            }
            float drawY;
            if (!cjk) {
                // A rotated glyph's baseline is shifted by half the column width left beyond the
                // font's full top-to-bottom height, less the descent. An upright glyph gets y
                // minus the ascent, which puts its top at y.
                drawY = y - (lineWidths[index] - (metrics.bottom - metrics.top)) / 2f - metrics.descent;
            } else {
                drawY = y - metrics.ascent;
            }
            canvas.drawText(text, i, len, x, drawY, paint);
            canvas.restoreToCount(save);

            i += len;
            if (i < N) {
                // i - len is the start of the glyph just drawn. Once it reaches the column's
                // recorded end, x moves left by the next column's width times the spacing
                // multiplier plus the extra, and y returns to the top padding.
                if (i - len + 1 > lineEnds[index] && index + 1 < lineWidths.length) {
                    float k = getLineSpacingMultiplier() * lineWidths[index + 1] + getLineSpacingExtra();
                    x -= k;
                    index++;
                    y = getPaddingTop();
                } else if (!cjk) {
                    // Rotated glyphs advance down by their text width and upright ones by the line
                    // height, matching how onMeasure stacked them.
                    y += paint.measureText(text, i - len, len);
                } else {
                    y += (metrics.descent - metrics.ascent);
                }
            }
        }
        canvas.restore();
    }

    public void setVerticalMode(boolean vertical) {
        verticalMode = vertical;
        // requestLayout re-runs onMeasure, which rebuilds the column arrays in vertical mode or
        // keeps the plain TextView size when vertical mode is off.
        requestLayout();
    }
}
