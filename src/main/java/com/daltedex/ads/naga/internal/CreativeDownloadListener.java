package com.daltedex.ads.naga.internal;

import android.graphics.drawable.GradientDrawable;

import com.daltedex.ads.naga.R;
import com.daltedex.ads.naga.core.view.widget.ProgressButton;

public class CreativeDownloadListener extends DownloadListener2 {

    public final AdViewCallbacks owner;
    public final ProgressButton button;
    public GradientDrawable progressBackground;

    public CreativeDownloadListener(AdViewCallbacks owner, ProgressButton button) {
        this.owner = owner;
        this.button = button;
    }

    @Override
    public void onDownloadActive(long current, long total, String file) {
        button.setProgress(AdUtils.percent(current, total));

        if (progressBackground == null) {
            // Setup the background.
            progressBackground = new GradientDrawable();
            progressBackground.setCornerRadius(AdUtils.dpToPx(6.5f
                    , AdViewCallbacks.contextForActive(owner)));
            progressBackground.setColor(0xFFE0E0E0);
            button.setBackground(progressBackground);
        }
    }

    @Override
    public void onDownloadFailed(long current, long total, String file) {
        button.setText(AdViewCallbacks.adDataOf(owner).info.ctaText);

        button.resetProgress();
    }

    @Override
    public void onDownloadFinished(long length, String file) {
        button.setText(owner.getResources().getString(R.string.__naga__creative_install_app));
        button.resetProgress();
    }

    @Override
    public void onDownloadPaused(long current, long total, String file) {
        button.setVisualProgress(AdUtils.percent(current, total));

        if (progressBackground == null) {
            // Setup the background.
            progressBackground = new GradientDrawable();
            progressBackground.setCornerRadius(AdUtils.dpToPx(6.5f
                    , AdViewCallbacks.contextForPaused(owner)));
            progressBackground.setColor(0xFFE0E0E0);
            button.setBackground(progressBackground);
        }

        button.setText(owner.getResources().getString(R.string.__naga__creative_continue_download));
    }

    @Override
    public void onInstalled(String file, String pkg) {
        owner.adInfo.packageName = pkg;
        button.setText(owner.getResources().getString(R.string.__naga__creative_open_app));
        button.resetProgress();
    }
}
