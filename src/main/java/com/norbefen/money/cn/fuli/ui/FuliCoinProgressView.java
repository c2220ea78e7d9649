/*
 * Shows a read-only progress bar with a caption for coin progress. The constructor inflates the
 * layout as a vertical column and blocks touches on the SeekBar. setProgress then pushes the bar's
 * max, its position and a caption that names the remaining amount. Child views are looked up
 * through a lazily built map from id to view, so repeated lookups skip findViewById.
 */
package com.norbefen.money.cn.fuli.ui;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.SpannedString;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.norbefen.money.cn.R;

import java.util.HashMap;

import kotlin.jvm.internal.DefaultConstructorMarker;
import app.telemetry.StringDecryptor;

public final class FuliCoinProgressView extends LinearLayout {
    /**
     * Maps view ids to found views; stays null until the first lookup creates it.
     */
    private HashMap _$_findViewCache;

    public View _$_findCachedViewById(int i) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        // A cached null looks the same as a miss, so an id absent from the layout is searched
        // again on every call.
        View view = (View) this._$_findViewCache.get(i);
        if (view == null) {
            view = findViewById(i);
            this._$_findViewCache.put(i, view);
        }
        return view;
    }

    public FuliCoinProgressView(Context context) {
        // Mask 6 sets bits 2 and 4, so the five-argument constructor defaults attrs to null and
        // defStyleAttr to 0.
        this(context, null, 0, 6, null);
    }

    public FuliCoinProgressView(Context context, AttributeSet attrs) {
        // Mask 4 defaults only defStyleAttr to 0; the given attrs pass through.
        this(context, attrs, 0, 4, null);
    }

    public FuliCoinProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflation must come first: before the layout is attached, the seek bar lookup below
        // finds nothing.
        View.inflate(context, R.layout.view_fuli_coin_progress, this);
        // 1 is LinearLayout.VERTICAL.
        setOrientation(1);
        SeekBar seekBar = (SeekBar) _$_findCachedViewById(R.id.fuli_coin_seek_bar);
        if (seekBar != null) {
            seekBar.setOnTouchListener(FuliCoinProgressView::consumeTouch);
        }
    }

    public FuliCoinProgressView(Context context, AttributeSet attributeSet, int i, int i2, DefaultConstructorMarker defaultConstructorMarker) {
        // Each set bit in i2 swaps in a default: bit 2 for attributeSet, bit 4 for i.
        this(context, (i2 & 2) != 0 ? null : attributeSet, (i2 & 4) != 0 ? 0 : i);
    }

    // Consumes every touch so the user cannot move the bar.
    private static boolean consumeTouch(View v, MotionEvent motionEvent) {
        return true;
    }

    /**
     * Only the upper bound is clamped; a progress below zero reaches the bar and caption
     * unchanged.
     */
    public final void setProgress(int progress, int max) {
        // Example: progress 12 with max 10 becomes 10 and then takes the completed branch below.
        if (progress > max) {
            progress = max;
        }
        SeekBar seekBar2 = (SeekBar) _$_findCachedViewById(R.id.fuli_coin_seek_bar);
        if (seekBar2 != null) {
            // Max is set before progress so the new position is judged against the new range and
            // not clipped by an older, smaller max.
            seekBar2.setMax(max);
        }
        SeekBar seekBar3 = (SeekBar) _$_findCachedViewById(R.id.fuli_coin_seek_bar);
        if (seekBar3 != null) {
            seekBar3.setProgress(progress);
        }
        // Once the goal is reached, one fixed caption replaces the remaining-count text.
        if (progress >= max) {
            TextView textView = (TextView) _$_findCachedViewById(R.id.fuli_coin_text);
            if (textView != null) {
                textView.setText(StringDecryptor.decode(""));
                return;
            }
            return;
        }
        // Example: progress 3 with max 10 builds the caption from fixed pieces with 3 and then the
        // remainder 7 inserted.
        TextView textView2 = (TextView) _$_findCachedViewById(R.id.fuli_coin_text);
        if (textView2 != null) {
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
            spannableStringBuilder.append((CharSequence) StringDecryptor.decode(""));
            spannableStringBuilder.append((CharSequence) String.valueOf(progress));
            spannableStringBuilder.append((CharSequence) StringDecryptor.decode(""));
            spannableStringBuilder.append((CharSequence) StringDecryptor.decode(""));
            spannableStringBuilder.append((CharSequence) StringDecryptor.decode(""));
            ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor(StringDecryptor.decode("")));
            // Marks where the remainder starts, so the span covers only the digits of max -
            // progress.
            int length = spannableStringBuilder.length();
            spannableStringBuilder.append((CharSequence) String.valueOf(max - progress));
            // 17 is SPAN_INCLUSIVE_EXCLUSIVE; the color runs over the remainder digits and stops
            // before the trailing text appended next.
            spannableStringBuilder.setSpan(foregroundColorSpan, length, spannableStringBuilder.length(), 17);
            spannableStringBuilder.append((CharSequence) StringDecryptor.decode(""));
            // SpannedString hands the TextView an immutable copy of the builder's text and spans.
            textView2.setText(new SpannedString(spannableStringBuilder));
        }
    }
}
