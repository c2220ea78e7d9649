/*
 * Shows a number and colors it by BMI class. setText first stores the text through the parent and
 * then tries to parse it as a float. When that works, colorForBmi turns the value into a class
 * with SMBMI's classifier and asks HeartResultHelper for that class's color in the view's context.
 * Text that does not parse is still shown but keeps whatever color the view already had.
 */
package com.norbefen.money.cn.recording.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.norbefen.money.cn.recording.model.bean.SMBMI;

import app.telemetry.HeartResultHelper;
import app.telemetry.Preconditions2;
import app.telemetry.StringDecryptor;
import app.telemetry.StringUtils3;

public final class BmiTextView extends BebasTextView {
    public BmiTextView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        Preconditions2.checkParameterIsNotNull(context, StringDecryptor.decode("BgoPQABATA=="));
    }

    public BmiTextView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
        Preconditions2.checkParameterIsNotNull(context, StringDecryptor.decode("BgoPQABATA=="));
    }

    public BmiTextView(Context context) {
        this(context, null);
        Preconditions2.checkParameterIsNotNull(context, StringDecryptor.decode("BgoPQABATA=="));
    }

    @Override
    // android.widget.TextView
    public void setText(CharSequence charSequence, TextView.BufferType bufferType) {
        super.setText(charSequence, bufferType);
        Float parseFloatOrNull = StringUtils3.parseFloatOrNull(String.valueOf(charSequence));
        if (parseFloatOrNull != null) {
            setTextColor(colorForBmi(parseFloatOrNull.floatValue()));
        }
    }

    /**
     * Public, so a caller can get the color for a value without changing the text. The result is a
     * color int resolved against this view's own context, so it can differ between themes.
     */
    public final int colorForBmi(float f) {
        HeartResultHelper heartResultHelper = HeartResultHelper.INSTANCE;
        Context context = getContext();
        Preconditions2.checkNotNull(context, StringDecryptor.decode("BgoPQABATA=="));
        return heartResultHelper.bmiColor(context, SMBMI.Companion.classifyBmi(f));
    }
}
