/*
 * Handles clicks on draw feed video ads. performClick first tries the express path with type 2. It
 * then hands clicks on a video view back to ClickHandler when shouldHandleDrawClick allows it and
 * the handler is not suppressed. All other clicks are handled by the ad's render type, each type
 * with its own ClickSender, download and EventReporter steps. shouldHandleDrawClick combines the
 * interaction type, a lazily fetched click type and the per-ad-type click mode from settings with
 * the current network. It also uses two overridable hooks that return false here.
 */
package com.bytedance.sdk.openadsdk.core.clicks;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.TTDrawFeedAd;
import com.bytedance.sdk.openadsdk.cache2.EventReporter;
import com.bytedance.sdk.openadsdk.core.AppContext;
import com.bytedance.sdk.openadsdk.core.ClickSender;
import com.bytedance.sdk.openadsdk.core.d.AdRequest;
import com.bytedance.sdk.openadsdk.core.nativeexpress.ExpressAdView;
import com.bytedance.sdk.openadsdk.core.video.nativevideo.NativeVideoTsView;
import com.bytedance.sdk.openadsdk.utils.AdUtils;
import com.bytedance.sdk.openadsdk.utils.LogUtils2;
import com.bytedance.sdk.openadsdk.utils.NetworkUtils3;
import com.bytedance.sdk.openadsdk.utils.ResourceUtils;

import app.telemetry.StringDecryptor;

/**
 * Draw 视频广告的点击处理
 */
public class DrawClickHandler extends ClickHandler {

    /**
     * Gates only the reports that carry a click or download result. The case 5 reports and the
     * first case 2/3 report ignore it.
     */
    private boolean reportEnabled = true;  // 是否上报点击结果
    /**
     * Lets render types 2 and 3 send their first report even when no TTNativeAd is set.
     */
    private boolean fallbackEnabled = false;
    private TTDrawFeedAd.DrawVideoListener drawVideoListener;
    //点击的类型
    private int clickType;
    //是否不交给父类处理点击
    private boolean suppressed = false;
    
    public DrawClickHandler(Context context, AdRequest adModel, String clickLabel, int slotType) {
        super(context, adModel, clickLabel, slotType);
    }
    
    public void setDrawVideoListener(TTDrawFeedAd.DrawVideoListener drawVideoListener) {
        this.drawVideoListener = drawVideoListener;
    }
    
    public void setReportEnabled(boolean reportEnabled) {
        this.reportEnabled = reportEnabled;
    }
    
    public void setFallbackEnabled(boolean fallbackEnabled) {
        this.fallbackEnabled = fallbackEnabled;
    }
    
    /**
     * Both the parameter and the field are named clickType. Inside this method the name means the
     * parameter, while shouldHandleDrawClick reads the field.
     */
    @Override
    public void performClick(View v, int clickType, int otherClickType, int adMarkData, int advertiserMutilIndex) {
        if (sendExpressClick(2)) {
            return;
        }

        // If control reaches here, expressCallback is null, so the parent's own
        // sendExpressClick(1) check is a no-op and the parent path runs in full.
        if (shouldHandleDrawClick() && containsVideoView(v) && !suppressed) {
            LogUtils2.debug(StringDecryptor.decode(""), StringDecryptor.decode(""));
            super.performClick(v, clickType, otherClickType, adMarkData, advertiserMutilIndex);
            return;
        }
        LogUtils2.debug(StringDecryptor.decode(""), StringDecryptor.decode(""));
        
        if (context == null) {
            context = AppContext.getContext();
        }
        if (context == null) return;

        clickInfo = buildClickInfo(clickType, otherClickType, adMarkData, advertiserMutilIndex, startTime, endTime, touchStartView == null ? null : touchStartView.get(), touchEndView == null ? null : touchEndView.get());
        
        // Stays -1 for render types other than 2 through 5, which are neither acted on nor
        // reported.
        int finalClickEvent = -1;
        int renderType = adModel.getRenderType();
        switch (renderType) {
            // Types 2 and 3 may report twice: an unconditional report when an ad object or the
            // fallback is present, then the handleClick result when reporting is enabled.
            case 2:
            case 3:
                if (nativeAd != null || fallbackEnabled) {
                    EventReporter.sendPlayableEvent(context, StringDecryptor.decode(""), adModel, clickInfo, clickLabel, true, extraParams);
                }
                // The flag is set before handleClick so that the call already sees it.
                ClickSender.setClickFlag(true);

                boolean performAction = ClickSender.handleClick(context, adModel, slotType, nativeAd, expressAd, AdUtils.getTagForSlotType(slotType), downloadController, true);
                if (reportEnabled) {
                    EventReporter.sendPlayableEvent(context, StringDecryptor.decode(""), adModel, clickInfo, clickLabel, performAction, extraParams);
                }
                finalClickEvent = renderType;
                break;
            // Active ads with an ad object go through ClickSender with the raw label. Otherwise
            // only the download controller acts, and a report is sent only when the download has
            // started.
            case 4:
                if (adModel.isActive() && (nativeAd != null || expressAd != null)) {
                    boolean ret = ClickSender.handleClick(context, adModel, slotType, nativeAd, expressAd, clickLabel, downloadController, true);
                    if (reportEnabled) {
                        EventReporter.sendPlayableEvent(context, StringDecryptor.decode(""), adModel, clickInfo, clickLabel, ret, extraParams);
                    }
                } else {
                    if (downloadController != null) {
                        downloadController.handleDownload();
                        if (reportEnabled && downloadController.hasStarted()) {
                            EventReporter.sendPlayableEvent(context, StringDecryptor.decode(""), adModel, clickInfo, clickLabel, true, extraParams);
                        }
                    }
                }
                finalClickEvent = renderType;
                break;
            case 5:
                // An empty tag means the label matched none of the known labels, and the first
                // report is skipped.
                String clickTag = resolveClickTag(clickLabel);
                if (!TextUtils.isEmpty(clickTag)) {
                    EventReporter.sendPlayableEvent(context, StringDecryptor.decode(""), adModel, clickInfo, clickTag, true, extraParams);
                }
                // Uses the clicked view's context, so v must not be null on this path.
                boolean isHasApk = AdUtils.isAppInstalled(v.getContext(), adModel.getAppPackageName());
                EventReporter.sendPlayableEvent(context, StringDecryptor.decode(""), adModel, clickInfo, clickLabel, isHasApk, extraParams);
                finalClickEvent = renderType;
                break;
        }
        
        // Passes the render type as the scene, for example 4 for a type 4 click, or -1 when no
        // case matched.
        if (clickListener != null) {
            clickListener.onClick(v, finalClickEvent);
        }
        
        // Fires after any render type, but only for download ads.
        if (AdUtils.isDownloadAd(adModel) && drawVideoListener != null) {
            drawVideoListener.onClick();
        }
    }
    
    /**
     * 此点击是否拦截不处理的逻辑
     */
    protected boolean shouldBlockClick() {
        // A true result stops shouldHandleDrawClick from delegating for click type 5 draw video
        // ads. A missing ad model counts as blocked.
        if (adModel == null) {
            return true;
        }
        int adType = AdUtils.getAdType(adModel.getUniqueKey());
        // Mode 1 blocks on Wi-Fi only, mode 2 on cellular or Wi-Fi, mode 3 never blocks, and any
        // other mode always blocks.
        switch (AppContext.getSettings().getClickMode(adType)) {
            case 1:
                return NetworkUtils3.isWifi(context);
            case 2:
                return NetworkUtils3.isCellular(context) || NetworkUtils3.isWifi(context);
            case 3:
                return false;
            default:
                return true;
        }
    }
    
    /**
     * Both hooks return false here, so the check in shouldHandleDrawClick comes down to click
     * type, draw video and blocked.
     */
    public boolean isPendingDownload() {
        return false;
    }
    
    public boolean isInstalled() {
        return false;
    }
    
    
    /**
     * 是否是全屏视频广告
     */
    private boolean isDrawVideoAd() {
        // True only for ad mode 1 combined with interaction type 5 or 15.
        if (adModel != null && adModel.getAdMode() == 1 &&
                (adModel.getInteractionType() == 5 || adModel.getInteractionType() == 15)) {
            return true;
        }
        return false;
    }
    
    /**
     * 检查当前View是否包含视频View
     *
     * @param view 当前UI是否有视频view
     */
    private boolean containsVideoView(View view) {
        // Depth-first search. It returns true at the first view that is a NativeVideoTsView or
        // whose id matches one of seven resource ids looked up by name.
        if (view == null) {
            return false;
        }
        if (view instanceof NativeVideoTsView) {
            LogUtils2.info(StringDecryptor.decode(""), StringDecryptor.decode(""));
            return true;
        }
        
        if (view.getId() == ResourceUtils.getId(context, StringDecryptor.decode(""))) {
            LogUtils2.info(StringDecryptor.decode(""), StringDecryptor.decode(""));
            return true;
        }
        
        if (view.getId() == ResourceUtils.getId(context, StringDecryptor.decode(""))) {
            LogUtils2.info(StringDecryptor.decode(""), StringDecryptor.decode(""));
            return true;
        }
        
        if (view.getId() == ResourceUtils.getId(context, StringDecryptor.decode(""))) {
            LogUtils2.info(StringDecryptor.decode(""), StringDecryptor.decode(""));
            return true;
        }
        
        if (view.getId() == ResourceUtils.getId(context, StringDecryptor.decode(""))) {
            LogUtils2.info(StringDecryptor.decode(""), StringDecryptor.decode(""));
            return true;
        }
        
        if (view.getId() == ResourceUtils.getId(context, StringDecryptor.decode(""))) {
            LogUtils2.info(StringDecryptor.decode(""), StringDecryptor.decode(""));
            return true;
        }
        
        if (view.getId() == ResourceUtils.getId(context, StringDecryptor.decode(""))) {
            LogUtils2.info(StringDecryptor.decode(""), StringDecryptor.decode(""));
            return true;
        }
        
        if (view.getId() == ResourceUtils.getId(context, StringDecryptor.decode(""))) {
            LogUtils2.info(StringDecryptor.decode(""), StringDecryptor.decode(""));
            return true;
        }
        
        // Only containers are searched further. A leaf view that matches nothing ends its branch
        // with false.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (containsVideoView(((ViewGroup) view).getChildAt(i))) {
                    return true;
                }
            }
        }
        return false;
    }
    
    /**
     * 是否是模版广告
     */
    private boolean isNativeExpress() {
        // Tests the runtime class of this handler, not of the clicked view.
        if (this instanceof ExpressAdView) {
            return true;
        }
        return false;
    }
    
    /**
     * 判断是否交给父类处理点击
     */
    private boolean shouldHandleDrawClick() {
        if (adModel == null) {
            return false;
        }
        // 模板广告
        if (isNativeExpress()) {
            return false;
        }
        // Only interaction types 5 and 15 can reach the parent path.
        int interactionType = adModel.getInteractionType();
        if (interactionType != 5 && interactionType != 15) {
            return false;
        }
        
        // Fetched once and cached in the field; a lookup that returns 0 is repeated on the next
        // call.
        if (clickType == 0) {
            clickType = AdUtils.getClickType(adModel.getUniqueKey());
        }
        
        LogUtils2.debug(StringDecryptor.decode(""), StringDecryptor.decode("") + !isPendingDownload() + StringDecryptor.decode("") + shouldBlockClick() + StringDecryptor.decode("") + !isInstalled());
        
        // Example: click type 5 on a draw video ad while Wi-Fi is on and the mode is 1 makes
        // shouldBlockClick true. The method then returns false, and the click is handled by render
        // type.
        if (clickType == 5 && isDrawVideoAd() && shouldBlockClick() && !isPendingDownload() && !isInstalled()) {
            return false;
        }
        
        // Any other click type, for example 3, keeps the click in this class.
        return clickType == 1 || clickType == 2 || clickType == 5;
    }

    /**
     * label must not be null. Two labels share one tag.
     */
    private String resolveClickTag(String label) {
        if (label.equals(StringDecryptor.decode(""))
                || label.equals(StringDecryptor.decode(""))) {
            return StringDecryptor.decode("");
        } else if (label.equals(StringDecryptor.decode(""))) {
            return StringDecryptor.decode("");
        } else if (label.equals(StringDecryptor.decode(""))) {
            return StringDecryptor.decode("");
        } else if (label.equals(StringDecryptor.decode(""))) {
            return StringDecryptor.decode("");
        } else if (label.equals(StringDecryptor.decode(""))) {
            return StringDecryptor.decode("");
        } else {
            return "";
        }
    }

    /**
     * When true, performClick never hands the click to ClickHandler, whatever
     * shouldHandleDrawClick returns.
     */
    public void setSuppressed(boolean suppressed) {
        this.suppressed = suppressed;
    }
}
