/*
 * Handles a tap on an ordinary ad. performClick first offers the click to an ExpressCallback if
 * one is set, and stops there when it is. Otherwise it resolves a Context, packs the tap into an
 * AdMetrics record with buildClickInfo, notifies the ClickListener, passes the ad to
 * ClickSender.handleClick and then reports the outcome through EventReporter. The setters must be
 * called before performClick, because it only reads whatever fields are set at that moment.
 */
package com.bytedance.sdk.openadsdk.core.clicks;

import android.content.Context;
import android.view.View;

import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.bytedance.sdk.openadsdk.cache2.EventReporter;
import com.bytedance.sdk.openadsdk.core.AdSdkManager;
import com.bytedance.sdk.openadsdk.core.AppContext;
import com.bytedance.sdk.openadsdk.core.ClickSender;
import com.bytedance.sdk.openadsdk.core.d.AdMetrics;
import com.bytedance.sdk.openadsdk.core.d.AdRequest;
import com.bytedance.sdk.openadsdk.core.d.MetricsLite;
import com.bytedance.sdk.openadsdk.core.nativeexpress.ExpressCallback;
import com.bytedance.sdk.openadsdk.core.video.nativevideo.VideoController;
import com.bytedance.sdk.openadsdk.downloadnew.core.DownloadController;
import com.bytedance.sdk.openadsdk.utils.AdUtils;
import com.bytedance.sdk.openadsdk.utils.ViewUtils;

import java.lang.ref.WeakReference;
import java.util.Map;

import app.telemetry.StringDecryptor;

/**
 * 普通广告的点击逻辑
 */
public class ClickHandler extends BaseClickHandler {
    /**
     * May start null. performClick then replaces it with the application context and keeps that
     * for later clicks.
     */
    protected Context context;
    protected final AdRequest adModel;
    protected final String clickLabel;
    protected final int slotType;
    protected TTNativeAd nativeAd;
    protected TTNativeExpressAd expressAd;
    protected VideoController videoController;
    protected DownloadController downloadController;
    protected ExpressCallback expressCallback;
    protected ClickListener clickListener;
    protected AdMetrics clickInfo;

    protected boolean manualMode = false;
    /**
     * Held weakly so the handler does not keep views alive. get() can return null once a view is
     * collected, and buildClickInfo then receives null.
     */
    protected WeakReference<View> touchStartView;
    protected WeakReference<View> touchEndView;
    //额外的数据需要上报出来
    protected Map<String, Object> extraParams;

    public ClickHandler(Context context, AdRequest adModel, String clickLabel, int slotType) {
        this.context = context;
        this.adModel = adModel;
        this.clickLabel = clickLabel;
        this.slotType = slotType;
    }

    public void setDownloadController(DownloadController downloadController) {
        this.downloadController = downloadController;
    }

    public void setExpressCallback(ExpressCallback expressCallback) {
        this.expressCallback = expressCallback;
    }

    public void setNativeAd(TTNativeAd nativeAd) {
        this.nativeAd = nativeAd;
    }

    public void setExpressAd(TTNativeExpressAd expressAd) {
        this.expressAd = expressAd;
    }

    public void setManualMode(boolean manualMode) {
        this.manualMode = manualMode;
    }

    public void setVideoController(VideoController videoController) {
        this.videoController = videoController;
    }

    public void setClickListener(ClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public void setTouchStartView(View view) {
        this.touchStartView = new WeakReference<>(view);
    }

    public void setTouchEndView(View view) {
        this.touchEndView = new WeakReference<>(view);
    }

    public void setExtraParams(Map<String, Object> extraParams) {
        this.extraParams = extraParams;
    }

    /**
     * Runs in a fixed order: express short-circuit, context, click record, listener, click
     * handling, report. The report uses the clickInfo built here, so the record must be built
     * first.
     */
    @Override
    public void performClick(View v, int clickType, int otherClickType, int adMarkData, int advertiserMutilIndex) {
        // With an ExpressCallback set, the click is only forwarded with type 1. Nothing below runs
        // and nothing is reported here.
        if (sendExpressClick(1)) {
            return;
        }

        if (context == null) {
            context = AppContext.getContext();
        }
        // Neither the caller nor AppContext supplied a context, so the click is dropped without
        // notifying anyone.
        if (context == null) {
            return;
        }

        clickInfo = buildClickInfo(clickType, otherClickType, adMarkData, advertiserMutilIndex, startTime, endTime, touchStartView == null ? null : touchStartView.get(), touchEndView == null ? null : touchEndView.get());

        // The listener always gets scene -1 from this class, and it is called before ClickSender
        // acts on the click.
        if (clickListener != null) {
            clickListener.onClick(v, -1);
        }

        boolean isActiveClick = adModel.isActive();
        // Active ads keep the caller's label; all others use a tag derived from the slot type.
        String clickTag = isActiveClick ? clickLabel : AdUtils.getTagForSlotType(slotType);
        boolean isPerformClick = ClickSender.handleClick(context, adModel, slotType, nativeAd, expressAd, clickTag, downloadController, isActiveClick);

        // The report is skipped only in one case: the click was not handled and the interaction
        // info's open type is 2. For example, an unhandled click with open type 1 is still
        // reported with the result false.
        if (isPerformClick || (adModel == null || adModel.getInteractionInfo() == null || adModel.getInteractionInfo().getOpenType() != 2)) {
            EventReporter.sendPlayableEvent(context, StringDecryptor.decode(""), adModel, clickInfo, clickLabel, isPerformClick, extraParams);
        }
    }

    /**
     * Maps the click arguments and the base class counters into builder fields in a fixed order.
     * upView supplies the first position and size, and adView the second. The total count is 1
     * when the SDK feature flag is on, otherwise 2.
     */
    protected AdMetrics buildClickInfo(int clickType, int otherClickType, int adMarkData, int advertiserMutilIndex, long clickStartTime, long clickEndTime, View upView, View adView) {
        return new AdMetrics.Builder()
                .setMaxRetry(clickType)
                .setPriority(otherClickType)
                .setWeight(adMarkData)
                .setTimeout(advertiserMutilIndex)
                .setStartTime(clickStartTime)
                .setEndTime(clickEndTime)
                .setSizeRange(ViewUtils.getPosition(upView))
                .setIntervalRange(ViewUtils.getPosition(adView))
                .setDelayRange(ViewUtils.getSize(upView))
                .setDurationRange(ViewUtils.getSize(adView))
                .setClickCount(clickCount)
                .setShowCount(showCount)
                .setCloseCount(closeCount)
                .setSlotItems(slotItems)
                .setTotalCount(AdSdkManager.getInstance().isFeatureEnabled() ? 1 : 2)
                .build();
    }

    /**
     * Returns true only when an ExpressCallback exists, so callers know the click has already been
     * consumed.
     */
    protected boolean sendExpressClick(int clickType) {
        if (expressCallback != null) {
            // Zero-filled defaults, so position and size read as 0,0 when no end view was
            // recorded.
            int[] viewPosition = new int[2];
            int[] viewSize = new int[2];
            if (touchEndView != null) {
                viewPosition = ViewUtils.getPosition(touchEndView.get());
                viewSize = ViewUtils.getSize(touchEndView.get());
            }
            MetricsLite clickInfo = new MetricsLite.Builder()
                    .setSizeLimit(sizeLimit)
                    .setDelayTime(delayTime)
                    .setLoadCount(loadCount)
                    .setRetryCount(retryCount)
                    .setStartTime(startTime)
                    .setEndTime(endTime)
                    .setMaxShow(viewPosition[0])
                    .setMinShow(viewPosition[1])
                    .setCloseTime(viewSize[0])
                    .setSlotCount(viewSize[1])
                    .build();
            expressCallback.onExpressClick(clickType, clickInfo);
            return true;
        }
        return false;
    }

    /**
     * The scene is -1 from ClickHandler; DrawClickHandler passes the render type, or -1.
     */
    public interface ClickListener {
        void onClick(View view, int scene);
    }
}
