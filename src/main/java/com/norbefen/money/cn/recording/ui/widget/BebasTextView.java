/*
 * Plain AppCompatTextView whose constructor sets a typeface from TypefaceCache; it does no size
 * fitting.
 */
package com.norbefen.money.cn.recording.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import app.telemetry.Preconditions2;
import app.telemetry.StringDecryptor;
import app.telemetry.TypefaceCache;

public class BebasTextView extends AppCompatTextView {
    /**
     * Every shorter constructor ends here, passing attrs null and defStyleAttr 0 as needed, so the
     * typeface is always set.
     */
    public BebasTextView(Context context, AttributeSet attrs, int defStyleAttr) {

        super(context, attrs, defStyleAttr);
        Preconditions2.checkNotNullParameter(context, StringDecryptor.decode(""));

        this.setTypeface(TypefaceCache.loadTypeface(context, StringDecryptor.decode("")));

    }

    public BebasTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BebasTextView(Context context) {
        this(context, null);
    }
}
