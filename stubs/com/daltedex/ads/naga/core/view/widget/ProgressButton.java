// Stand-in for the naga ad SDK's call-to-action button (com.daltedex.ads.naga.core.view.widget.ProgressButton, served by
// no registry): the project's ProgressBar2 with the download states its templates (NativeExpressCtaT0) override; here
// each state sets the bar only, and completeText is the text a finished download shows.
package com.daltedex.ads.naga.core.view.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.daltedex.ads.naga.internal.AdUtils;
import com.daltedex.ads.naga.internal.ProgressBar2;

public class ProgressButton extends ProgressBar2 {
    public String completeText;

    public ProgressButton(Context context) {
        super(context);
    }

    public ProgressButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ProgressButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void onStart() {
        setProgress(0);
    }

    public void onProgress(long cur, long tot) {
        setProgress(AdUtils.percent(cur, tot));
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
