/*
 * Shows an ad template inside an AdWebView sized from the ad's viewability dimensions. setData
 * rejects data without a template URL, and renderTemplate records a start time, adds the web view
 * and loads that URL. handleRenderResult then chooses between success and the fallback. On success
 * it lazily builds an AdDownloadListener whose reporter sends download events back into the same
 * web view, and detaching from the window calls its resumeDownload.
 */
package com.daltedex.ads.naga.internal;

import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.daltedex.ads.naga.ExpressColorConfig;

import app.telemetry.StringDecryptor;

public class ExpressAdView extends BaseAdView {
    public interface RenderCallback {
        void onRender(boolean render);
    }

    public AdDownloadListener timer;
    public AdWebView videoView;
    public ExpressColorConfig colorConfig;

    public ExpressAdView(Context context) {
        super(context);
    }

    @Override
    public int getTemplateHeight() {
        return getTemplateAbsoluteHeight();
    }

    @Override
    public int getTemplateWidth() {
        return getTemplateAbsoluteWidth();
    }

    @Override
    public int getTemplateAbsoluteHeight() {
        // A negative width or height makes both size getters return MATCH_PARENT; for example 320
        // by -1 gives MATCH_PARENT for both, while 320 by 50 gives 320 and 50.
        return adData.viewability.width < 0 || adData.viewability.height < 0 ? ViewGroup.LayoutParams.MATCH_PARENT : adData.viewability.height;
    }

    @Override
    public int getTemplateAbsoluteWidth() {
        return adData.viewability.width < 0 || adData.viewability.height < 0 ? ViewGroup.LayoutParams.MATCH_PARENT : adData.viewability.width;
    }

    @Override
    public void setColorConfig(ExpressColorConfig colorConfig) {
        this.colorConfig = colorConfig;
        // The config is sent through whatever videoView holds at this moment, and renderTemplate
        // is where that view is created.
        if (colorConfig != null) {
            WebViewBridge bridge = new WebViewBridge(videoView);
            bridge.dispatch(this.colorConfig.toJsonString(), StringDecryptor.decode(""));
        }
    }

    @Override
    public void setData(AdResponse data) throws AdException {
        super.setData(data);
        if (TextUtils.isEmpty(this.adData.videoMeta.url)) {
            throw new AdException(AdError2.TEMPLATE_MISSING);
        }
    }

    public void renderTemplate(final RenderCallback callback) {
        // Stores the render start time, in milliseconds since boot, in the ad item under one key.
        adItem.put(StringDecryptor.decode(""), String.valueOf(SystemClock.elapsedRealtime()));
        AdWebView.WebViewCallback adCallback = new AdWebView.WebViewCallback() {

        };
        // If the web view cannot be built the callback gets false and nothing is added; otherwise
        // this method never calls the callback, and the outcome goes through handleRenderResult.
        try {
            videoView = new AdWebView(context, adCallback);
        } catch (Exception e) {
            e.printStackTrace();
            if (callback != null) {
                callback.onRender(false);
            }
            return;
        }
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(getTemplateAbsoluteWidth(), getTemplateAbsoluteHeight());
        lp.gravity = Gravity.CENTER;
        addView(videoView, lp);

        videoView.loadContent(adData.videoMeta.url);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (timer != null) {
            timer.resumeDownload();
        }
    }

    public static void handleRenderResult(ExpressAdView view, boolean result, String url) {
        // Success needs a true result, a video type from 1 to 3 inclusive, and a non-empty end
        // card; for example a true result with type 4 still goes to the fallback.
        if (result && view.adData.videoMeta.type >= 1 && view.adData.videoMeta.type <= 3 && !TextUtils.isEmpty(view.adData.videoMeta.endCard)) {
            view.onRenderSuccess(url);

            // Made once per view and reused, so later results share the same listener and
            // reporter.
            if (view.timer == null) {
                ReportHelper reportHelper = new ReportHelper(new WebViewBridge(view.videoView));
                VideoEventReporter reporter = new VideoEventReporter(reportHelper);
                view.timer = new AdDownloadListener(view.context, reporter, view.adItem);
            }

            view.timer.handleClick();
        } else {
            view.onRenderFailed(view.adData.videoMeta.fallback, null);
        }
    }
}
