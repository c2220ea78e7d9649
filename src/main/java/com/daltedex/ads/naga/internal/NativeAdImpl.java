/*
 * Presents one AdItem's creative through the NativeAd interface. Most getters read creative fields
 * and fall back to an empty string or 0 when the creative is missing. It also resolves download
 * status, builds a NativeVideoMedia for video creatives (material type 4), and routes clicks and
 * exposures through one VideoCallbackHolder, which keeps click metrics and a lazily created
 * CreativeLandingView. Exposure fires impression and view tracking, and a creative click fires its
 * own tracking before the landing view opens.
 */
package com.daltedex.ads.naga.internal;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;

import com.daltedex.ads.naga.DownloadStatusController;
import com.daltedex.ads.naga.Media;
import com.daltedex.ads.naga.NagaAds;
import com.daltedex.ads.naga.NativeAd;

import java.util.ArrayList;
import java.util.List;

public class NativeAdImpl extends BaseInterstitialAd implements NativeAd {
    public AdInfo adInfo;
    /**
     * Stays null when the AdItem has no AdInfo, which the null-checked getters allow for.
     */
    public VideoMeta adContent;
    public VideoCallbackHolder clickHandler;

    public NativeAdImpl(AdItem adItem) {
        super(adItem);
        adInfo = adItem.getAdInfo();
        if (adInfo != null) {
            adContent = adInfo.creative;
        }
        clickHandler = new VideoCallbackHolder();
    }

    @Override
    public String getCallToAction() {
        return adContent != null ? adContent.callToAction : "";
    }

    @Override
    public String getDescription() {
        return adContent != null ? adContent.description : "";
    }

    /**
     * Recomputes the click action in priority order: OPEN_APP when the app-launch link resolves to
     * an intent, then DEEP_LINK, DOWNLOAD when actionType is 1, INSTALL when a downloaded APK is
     * found, and LANDING_PAGE otherwise. A handle is returned only for DOWNLOAD when the tracker
     * knows a task for the download URL. For example, actionType 1 with a resolvable deep link
     * gives DEEP_LINK, so the result is null.
     */
    @Override
    public DownloadStatusController getDownloadStatusController() {
        Context context = NagaAds.getContext();
        String downloadUrl = adContent.downloadUrl;
        ClickAction expected = ClickAction.DOWNLOAD;
        AdItem adItem = adData;
        Context appContext = NagaAds.getContext();
        // AdUtils must be initialized before the launch and deep-link intents are resolved.
        AdUtils.ensureInitialized(appContext);
        AdInfo info = adItem.adInfo;
        AppLinkInfo appLaunch = info.creative.appLaunch;
        ClickAction action;
        if (appLaunch != null && AdUtils.resolveAppLaunch(appLaunch.packageName, appLaunch.link, appContext).intent != null) {
            action = ClickAction.OPEN_APP;
        } else {
            AppLinkInfo deepLink = info.creative.deepLink;
            action = deepLink != null && AdUtils.resolveDeepLink(appContext, deepLink.packageName, deepLink.link, deepLink.activityName).intent != null ? ClickAction.DEEP_LINK
                    : info.creative.actionType == 1 ? ClickAction.DOWNLOAD
                    : AdUtils.findDownloadedApk(downloadUrl, adItem, appContext) != null ? ClickAction.INSTALL : ClickAction.LANDING_PAGE;
        }
        if (expected == action) {
            // The downloader is chosen from the ad's downloadSource, so lookups go to the same
            // downloader that started the task.
            DownloadTracker tracker = (DownloadTracker) AdUtils.getDownloader(AdUtils.resolveDownloaderId(adData.downloadSource), context);
            String taskId = tracker.findTaskId(downloadUrl);
            if (taskId != null) {
                return new DownloadStatusHandle(taskId, tracker);
            }
        }
        return null;
    }

    @Override
    public Bitmap getAdLogo() {
        return null;
    }

    @Override
    public String getIcon() {
        return adContent != null ? adContent.iconUrl : "";
    }

    @Override
    public String getImage() {
        if (adContent != null) {
            String image = adContent.imageUrl;
            // A video creative without its own image URL reports its cover image instead.
            if (TextUtils.isEmpty(image) && adContent.video != null) {
                image = adContent.video.coverUrl;
            }
            return image;
        }
        return "";
    }

    @Override
    public List<String> getImages() {
        // Unlike the other getters, this reads adContent without a null check and returns the
        // creative's own list whenever it is set.
        return adContent.imageUrls == null ? new ArrayList<>() : adContent.imageUrls;
    }

    @Override
    public Media getMedia() {
        // Builds a new media object on each call; it shares the click handler so video clicks use
        // the same metrics.
        if (adContent != null && adContent.materialType == 4 && adContent.video != null) {
            return new NativeVideoMedia(adContent, adData, clickHandler);
        }
        return null;
    }

    @Override
    public float getRating() {
        return adContent != null ? adContent.rating : 0;
    }

    @Override
    public String getSource() {
        return adContent != null ? adContent.source : "";
    }

    @Override
    public String getTitle() {
        return adContent != null ? adContent.title : "";
    }

    @Override
    public int getHeight() {
        // Requires adInfo and its size to be set; unlike the text getters there is no fallback.
        return adInfo.size.height;
    }

    @Override
    public int getWidth() {
        return adInfo.size.width;
    }

    @Override
    public void onClicked(View view) {
        clickHandler.handleClick(view, adData, adContent);
    }

    /**
     * Interaction types 1 to 3 with an interaction URL open the landing view. Any creative click
     * URLs fire first with the collected click metrics as macros and one retry, and the metrics
     * are then cleared so the next click starts fresh. Any other type, such as 0, falls back to
     * normal click handling.
     */
    @Override
    public void onCreativeClicked(View view) {
        VideoCallbackHolder clickHandler = this.clickHandler;
        AdItem adData = this.adData;
        AdInfo adInfo = this.adInfo;
        if (view != null && adData != null && adInfo != null) {
            VideoMeta creative = adInfo.creative;
            if (creative != null) {
                int interactionType = creative.interactionType;
                if (interactionType > 0 && interactionType <= 3 && !TextUtils.isEmpty(creative.interactionUrl)) {
                    List<String> clickUrls = creative.creativeClickUrls;
                    if (clickUrls != null && clickUrls.size() > 0) {
                        new TrackingRequest(creative.creativeClickUrls).macros(clickHandler.clickMetrics).retryCount(1).forClick().fire();
                        List<Integer> clickMetrics = clickHandler.clickMetrics;
                        if (clickMetrics != null) {
                            clickMetrics.clear();
                        }
                    }
                    // An Activity context is preferred for showing the landing view; the view's
                    // own context is used when none is found.
                    Context context = ViewUtils.getActivityContext(view);
                    if (context == null) {
                        context = view.getContext();
                    }
                    // The landing view is created once and reused on later creative clicks.
                    if (clickHandler.creativeView == null) {
                        clickHandler.creativeView = new CreativeLandingView(context, adData, adInfo);
                    }
                    clickHandler.creativeView.show(null);
                } else {
                    clickHandler.handleClick(view, adData, creative);
                }
            }
        }
    }

    /**
     * Both impression and view URL lists are sent as impression requests, and the view is then
     * watched for exposure with an ExposureCallback bound to the shared click handler.
     */
    @Override
    public void onExposed(View view) {
        VideoCallbackHolder clickHandler = this.clickHandler;
        VideoMeta adContent = this.adContent;
        if (view != null && adContent != null) {
            List<String> impressionUrls = adContent.impressionUrls;
            if (impressionUrls != null && !impressionUrls.isEmpty()) {
                new TrackingRequest(adContent.impressionUrls).forImpression().fire();
            }
            List<String> viewUrls = adContent.viewUrls;
            if (viewUrls != null && !viewUrls.isEmpty()) {
                new TrackingRequest(adContent.viewUrls).forImpression().fire();
            }
            ViewUtils.watchExposure(view, new ExposureCallback(clickHandler, view));
        }
    }
}
