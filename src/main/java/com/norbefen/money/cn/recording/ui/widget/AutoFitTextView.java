/*
 * Shrinks the font so that the whole string, measured as one run, fits the view's width minus its
 * padding. On each text change and each width change it measures with a private Paint copied from
 * its own. If the text fits at the size taken at construction it keeps that size; otherwise it
 * binary-searches pixel sizes between minTextSize and that size.
 */
package com.norbefen.money.cn.recording.ui.widget;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.Log;

import androidx.appcompat.widget.AppCompatTextView;

import kotlin.jvm.internal.DefaultConstructorMarker;
import app.telemetry.Preconditions2;
import app.telemetry.StringDecryptor;

public class AutoFitTextView extends AppCompatTextView {
    private static final String TAG = StringDecryptor.decode("");
    public static final Companion Companion = new Companion((DefaultConstructorMarker) null);
    /**
     * Text size in pixels, read once in the constructor after the parent has applied attributes.
     * It is the upper limit and the size restored when the text fits again.
     */
    private final float originalTextSize;
    /**
     * Lower limit in pixels, 10 by default; setMinTextSize takes effect on the next resize, not at
     * once.
     */
    private float minTextSize;
    private final Paint paint;

    public final void setMinTextSize(float textSize) {
        this.minTextSize = textSize;
    }

    private final void resizeText(String text, int width) {
        // Nothing happens while width is 0, as before layout, or for empty text.
        if (width > 0 && text != null && text.length() != 0) {
            int availableWidth = width - this.getPaddingLeft() - this.getPaddingRight();
            Log.d(TAG, StringDecryptor.decode("") + availableWidth);
            // The view's paint is copied each time, so a typeface set after construction, as a
            // subclass does, is used when measuring.
            this.paint.set(this.getPaint());
            this.paint.setTextSize(this.originalTextSize);
            if (this.paint.measureText(text) <= (float) availableWidth) {
                this.setTextSize(0, this.originalTextSize);
            } else {
                float lowerBound = this.minTextSize;
                float upperBound = this.originalTextSize;
                Log.d(TAG, StringDecryptor.decode("") + upperBound + StringDecryptor.decode("") + lowerBound);

                // Binary search for the largest size that still fits
                float midSize;
                // A measure at or above the available width lowers the upper bound, so lowerBound
                // always holds a size that fit or minTextSize. Example: limits 10 and 40 leave a
                // 30px gap, which takes 6 halvings to drop under 0.5px; if no tried size fits, the
                // result stays 10.
                while (upperBound - lowerBound > 0.5F) {
                    midSize = (upperBound + lowerBound) / (float) 2;
                    this.paint.setTextSize(midSize);
                    if (this.paint.measureText(text) >= (float) availableWidth) {
                        upperBound = midSize;
                    } else {
                        lowerBound = midSize;
                    }
                }

                Log.d(TAG, StringDecryptor.decode("") + lowerBound);
                // Unit 0 is pixels, the unit both limits are held in.
                this.setTextSize(0, lowerBound);
            }
        }

    }

    @Override
    public void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        Preconditions2.checkNotNullParameter(text, StringDecryptor.decode(""));
        this.resizeText(text.toString(), this.getWidth());
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // Only width changes resize the text; a change in height alone does nothing.
        if (w != oldw) this.resizeText(this.getText().toString(), w);
    }

    // Applies the default values for the arguments flagged in mask
    public AutoFitTextView(Context context, AttributeSet attrs, int defStyleAttr, int mask, DefaultConstructorMarker marker) {
        // Mask 6 (bits 2 and 4) drops both attrs and defStyleAttr; mask 4 drops only defStyleAttr.
        this(context, (mask & 2) != 0 ? (AttributeSet) null : attrs, (mask & 4) != 0 ? 0 : defStyleAttr);
    }


    public AutoFitTextView(Context context, AttributeSet attrs, int defStyleAttr) {

        super(context, attrs, defStyleAttr);
        Preconditions2.checkNotNullParameter(context, StringDecryptor.decode(""));

        this.originalTextSize = this.getTextSize();
        this.minTextSize = 10.0F;
        this.paint = new Paint();
    }

    public AutoFitTextView(Context context) {
        this(context, null, 0, 6, null);
    }

    public AutoFitTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0, 4, null);
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
