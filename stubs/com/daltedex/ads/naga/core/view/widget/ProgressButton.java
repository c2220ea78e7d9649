// Stand-in for the naga ad SDK's call-to-action button (com.daltedex.ads.naga.core.view.widget.ProgressButton, served by
// no registry): the project's ProgressBar2 with the download states its templates (NativeExpressCtaT0) override; here
// each state sets the bar only (a download under way shows the progress text color), its text, corners and outline
// are the text view's and bar's, and completeText is the text a finished download shows.
package com.daltedex.ads.naga.core.view.widget;

import android.content.Context;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;

import com.daltedex.ads.naga.internal.AdUtils;
import com.daltedex.ads.naga.internal.ProgressBar2;

public class ProgressButton extends ProgressBar2 {
    public String completeText;
    /** The bar's outline, behind its progress image. */
    public final GradientDrawable borderDrawable = new GradientDrawable();
    /** The text's color while a download is under way. */
    public int progressTextColor;
    public boolean hasProgressTextColor;

    public ProgressButton(Context context) {
        super(context);
    }

    public ProgressButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ProgressButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /** A solid progress color, on the level the bar shows. */
    public void setProgressColor(int color) {
        ClipDrawable clip = new ClipDrawable(new ColorDrawable(color), Gravity.START, ClipDrawable.HORIZONTAL);
        clip.setLevel(progressImage.clipDrawable.getLevel());
        progressImage.setImageDrawable(clip);
        progressImage.clipDrawable = clip;
    }

    public void setProgressTextColor(int color) {
        progressTextColor = color;
        hasProgressTextColor = true;
    }

    public void setCornerRadius(float radius) {
        borderDrawable.setCornerRadius(radius);
        progressImage.setBackground(borderDrawable);
    }

    public void setAllCaps(boolean allCaps) {
        textView.setAllCaps(allCaps);
    }

    public void setTextSize(float size) {
        textView.setTextSize(size);
    }

    public void setGravity(int gravity) {
        textView.setGravity(gravity);
    }

    public void setLines(int lines) {
        textView.setLines(lines);
    }

    public void setEllipsize(TextUtils.TruncateAt where) {
        textView.setEllipsize(where);
    }

    /** Back to no progress. */
    public void resetProgress() {
        setProgress(0);
    }

    /** Shows a progress on the bar only (a paused download's). */
    public void setVisualProgress(int progress) {
        setProgress(progress);
    }

    public void onStart() {
        setProgress(0);
    }

    public void onProgress(long cur, long tot) {
        setProgress(AdUtils.percent(cur, tot));
        if (hasProgressTextColor) {
            textView.setTextColor(progressTextColor);
        }
    }

    public void onSuccess(long cur, long tot) {
        setProgress(100);
    }

    public void onInstall() {
        setProgress(100);
    }

    public void onOpen() {
        setProgress(100);
    }

    public void onProgressAnimated(long cur, long tot) {
        setProgressWitnAnim(AdUtils.percent(cur, tot));
    }
}
