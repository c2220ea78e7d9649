/*
 * Ad view for express video. setData requires the slot to have a network URL and throws
 * INVALID_CONFIG otherwise. It then records a timestamp on the ad context and builds an
 * ExpressVideoView from the template, centred at the template's absolute size. Any failure in that
 * step becomes LOAD_FAILED.
 */
package com.daltedex.ads.naga.internal;

import android.content.Context;
import android.os.SystemClock;
import android.view.Gravity;
import android.widget.FrameLayout;

import com.daltedex.ads.naga.ExpressColorConfig;

import app.telemetry.StringDecryptor;

public class ExpressVideoAdView extends BaseAdView {

    public ExpressVideoView videoView;

    public ExpressVideoAdView(Context context) {
        super(context);
    }

    public final void initVideoView() {
        int videoType = adData.extras.getInt(StringDecryptor.decode(""));
        videoView = new ExpressVideoView(context);
        videoView.type = videoType;
        videoView.startTime = requestTime;
        videoView.adContext = adContext;
        // The video's data comes from adContext, while the template comes from the adData field
        // that super.setData filled in.
        videoView.adData = adContext.adData;
        videoView.init(adData.info.template);

        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(getTemplateAbsoluteWidth(), getTemplateAbsoluteHeight());
        lp.gravity = Gravity.CENTER;
        addView(videoView, lp);
    }

    @Override
    public void setColorConfig(ExpressColorConfig config) {
        // Until initVideoView has run, videoView is null, so a color config set before then is
        // dropped.
        if (videoView != null && config != null) {
            videoView.setColorConfig(config);
        }
    }

    @Override
    public void setData(AdData3 data) throws AdException {
        super.setData(data);
        AdSlot2 slot = adData.info.slot;
        if (slot == null || !WebUtils.isNetworkUrl(slot.url)) {
            throw new AdException(AdError2.INVALID_CONFIG);
        }
        String key = StringDecryptor.decode("");
        // Every exception from tracking or view setup is rethrown as LOAD_FAILED, and the original
        // cause is not attached.
        try {
            adContext.track(key, String.valueOf(SystemClock.elapsedRealtime()));
            initVideoView();
        } catch (Exception err) {
            throw new AdException(AdError2.LOAD_FAILED);
        }
    }
}
