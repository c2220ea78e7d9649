/*
 * Text view that rewraps its text by inserting hard line breaks, so that no line is wider than the
 * content area. It rewraps on size changes and on setAutoText, but only while auto split is on and
 * the view has a nonzero size. splitTextToWidth then measures the current text with the view's
 * paint, and its result replaces the text. Calls to plain setText are not rewrapped.
 */
package com.norbefen.money.cn.widget;

import android.content.Context;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import java.util.Collection;
import java.util.List;
import java.util.ListIterator;

import kotlin.TypeCastException;
import kotlin.text.Regex;

import app.telemetry.ListUtils;
import app.telemetry.Preconditions2;
import app.telemetry.StringDecryptor;
import app.telemetry.StringUtils3;

public final class AutoSplitTextView extends AppCompatTextView {

    /**
     * Every constructor sets this to true. When it is false, neither a resize nor setAutoText
     * rewraps.
     */
    private boolean autoSplitEnabled;

    public final void setAutoSplitEnabled(boolean enabled) {
        this.autoSplitEnabled = enabled;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Before the first layout the size is 0, so text set earlier gets wrapped here once the
        // view has its size.
        if (getWidth() > 0 && getHeight() > 0 && this.autoSplitEnabled) {
            String result = this.splitTextToWidth(this);
            // An empty result leaves the text as it was set.
            if (!TextUtils.isEmpty((CharSequence)result)) {
                super.setText((CharSequence)result);
            }
        }
    }

    public final void setAutoText(CharSequence text) {
        // The raw text is set first because splitTextToWidth reads the text back from the view.
        super.setText(text);
        if (getWidth() > 0 && getHeight() > 0 && this.autoSplitEnabled) {
            String result = this.splitTextToWidth(this);
            if (!TextUtils.isEmpty((CharSequence)result)) {
                super.setText((CharSequence)result);
            }
        }
    }

    private final String splitTextToWidth(AppCompatTextView textView) {
        String text = textView.getText().toString();
        TextPaint textPaint = textView.getPaint();
        // The available width excludes horizontal padding; for example, a width of 300 with 16
        // padding on each side gives 268.
        float maxWidth = (float)textView.getWidth() - (float)textView.getPaddingLeft() - (float)textView.getPaddingRight();
        // Carriage returns are removed so that CRLF text splits on LF alone.
        CharSequence withoutReturns = (CharSequence)(new Regex("\r")).replace((CharSequence)text, "");
        List<String> lines = (new Regex("\n")).split(withoutReturns, 0);
        List keptLines;
        // Drops the empty lines at the end of the text.
        dropTrailingEmpty: {
            // Scans backwards for the last non-empty line and keeps the lines up to it. For
            // example, a, b, "", "" keeps a and b. If every line is empty, nothing is kept.
            if (!lines.isEmpty()) {
                ListIterator<String> iterator = lines.listIterator(lines.size());
                while (iterator.hasPrevious()) {
                    if (((CharSequence)iterator.previous()).length() != 0) {
                        keptLines = ListUtils.take((Iterable)lines, iterator.nextIndex() + 1);
                        break dropTrailingEmpty;
                    }
                }
            }
            keptLines = ListUtils.emptyList();
        }

        Object[] lineArray = ((Collection)keptLines).toArray(new String[0]);
        if (lineArray == null) {
            throw new TypeCastException(StringDecryptor.decode(""));
        } else {
            String[] textParts = (String[])lineArray;
            StringBuilder sb = new StringBuilder();
            int partCount = textParts.length;

            for(int partIndex = 0; partIndex < partCount; ++partIndex) {
                String textPart = textParts[partIndex];
                // A line that fits is copied whole. Otherwise its characters are added one at a
                // time, with a newline inserted before the first character that would overflow.
                if (textPaint.measureText(textPart) <= maxWidth) {
                    sb.append(textPart);
                } else {
                    int i = 0;
                    float currentSplitTextWidth = 0.0F;

                    while(i != textPart.length()) {
                        char charAt = textPart.charAt(i);
                        currentSplitTextWidth += textPaint.measureText(String.valueOf(charAt));
                        if (currentSplitTextWidth <= maxWidth) {
                            sb.append(charAt);
                        } else {
                            sb.append("\n");
                            // Stepping back one index measures the overflowing character again at
                            // the start of the new line, with the width reset. For example, with
                            // maxWidth 25 and characters 10 wide, "abcd" becomes "ab\ncd".
                            --i;
                            currentSplitTextWidth = 0.0F;
                        }

                        ++i;
                    }
                }

                // Every kept line gets a newline after it, which restores the breaks removed by
                // the split.
                sb.append("\n");
            }

            // The final newline is removed unless the original text itself ended with a newline.
            // In that case one newline is kept, though the extra trailing blank lines were already
            // dropped.
            if (sb.length() > 0 && !StringUtils3.endsWith((CharSequence)text, "\n", false, 2, (Object)null)) {
                sb.deleteCharAt(sb.length() - 1);
            }

            String result = sb.toString();
            Preconditions2.checkNotNullExpressionValue(result, StringDecryptor.decode(""));
            return result;
        }
    }

    public AutoSplitTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Preconditions2.checkNotNullParameter(context, StringDecryptor.decode(""));
        Preconditions2.checkNotNullParameter(attrs, StringDecryptor.decode(""));
        this.autoSplitEnabled = true;
    }

    public AutoSplitTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        Preconditions2.checkNotNullParameter(context, StringDecryptor.decode(""));
        Preconditions2.checkNotNullParameter(attrs, StringDecryptor.decode(""));
        this.autoSplitEnabled = true;
    }

    public AutoSplitTextView(Context context) {
        super(context);
        Preconditions2.checkNotNullParameter(context, StringDecryptor.decode(""));
        this.autoSplitEnabled = true;
    }
}
