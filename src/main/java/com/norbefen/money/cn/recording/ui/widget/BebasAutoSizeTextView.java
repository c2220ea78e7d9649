/*
 * AutoFitTextView that also sets a typeface loaded through TypefaceCache; the parent's size
 * fitting applies unchanged.
 */
package com.norbefen.money.cn.recording.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

import kotlin.jvm.internal.DefaultConstructorMarker;
import app.telemetry.Preconditions2;
import app.telemetry.StringDecryptor;
import app.telemetry.TypefaceCache;

public final class BebasAutoSizeTextView extends AutoFitTextView {
    // Applies the default values for the arguments flagged in mask
    public BebasAutoSizeTextView(Context context, AttributeSet attrs, int defStyleAttr, int mask, DefaultConstructorMarker marker) {
        this(context, (mask & 2) != 0 ? (AttributeSet) null : attrs, (mask & 4) != 0 ? 0 : defStyleAttr);
    }


    public BebasAutoSizeTextView(Context context, AttributeSet attrs, int defStyleAttr) {

        super(context, attrs, defStyleAttr);
        Preconditions2.checkNotNullParameter(context, StringDecryptor.decode(""));

        // This runs after the parent constructor has read the original text size. The parent
        // copies the current paint before measuring, so fitting uses this typeface.
        this.setTypeface(TypefaceCache.loadTypeface(context, StringDecryptor.decode("")));

    }

    public BebasAutoSizeTextView(Context context) {
        // Mask 6 defaults both attrs and defStyleAttr, as in the parent.
        this(context, null, 0, 6, null);
    }

    public BebasAutoSizeTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0, 4, null);
    }
}
