/*
 * A call-to-action button for express native ads, whose fill level and label follow the download
 * and install lifecycle reported through the callbacks it overrides from ProgressButton. Each
 * callback sets the progress first and then the matching label.
 */
package com.daltedex.ads.naga.core.view.express;

import android.content.Context;
import android.util.AttributeSet;

import com.daltedex.ads.naga.R;
import com.daltedex.ads.naga.internal.AdUtils;
import com.daltedex.ads.naga.core.view.widget.ProgressButton;

import app.telemetry.StringDecryptor;

public class NativeExpressCtaT0 extends ProgressButton {
    public NativeExpressCtaT0(Context context) {
        super(context);
    }

    public NativeExpressCtaT0(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NativeExpressCtaT0(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void onStart() {
        // Starting resets the bar to empty before any byte counts arrive.
        setProgress(0);
        setText(StringDecryptor.decrypt("VUA=")); //$NON-NLS-1$
    }

    @Override
    public void onProgress(long cur, long tot) {
        // AdUtils.percent turns the current and total counts into the progress value.
        setProgress(AdUtils.percent(cur, tot));
        setText(getContext().getResources().getString(R.string.__naga__creative_continue_download));
    }

    @Override
    public void onSuccess(long cur, long tot) {
        setProgress(100);
        // completeText is a field inherited from ProgressButton.
        setText(completeText);
    }

    @Override
    public void onInstall() {
        // Install and open states keep the bar full.
        setProgress(100);
        setText(getContext().getResources().getString(R.string.__naga__creative_install_app));
    }

    @Override
    public void onOpen() {
        setProgress(100);
        setText(getContext().getResources().getString(R.string.__naga__creative_open_app));
    }

    @Override
    public void onProgressAnimated(long cur, long tot) {
        int progress = AdUtils.percent(cur, tot);
        // The same computed value drives both the animated bar and the label text.
        setProgressWitnAnim(progress);
        setText(progress + StringDecryptor.decrypt("QA==")); //$NON-NLS-1$
    }
}
