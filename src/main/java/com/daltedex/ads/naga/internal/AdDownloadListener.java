/*
 * Connects one ad item's click handling to the download events for that item. For action type 1,
 * the constructor resolves a downloader and registers this object with it, so progress, failure,
 * finish, pause, idle and install events come back here. Each event updates downloadStatus and
 * forwards to the optional DownloadCallback. handleClick then reads downloadStatus and
 * installedPackage to choose between launching the installed app, installing an already downloaded
 * file, or starting a new download. Types 2 and 3 open a URL or run the landing action instead.
 */
package com.daltedex.ads.naga.internal;

import android.content.Context;

import com.daltedex.ads.naga.AppDownloadListener;

public class AdDownloadListener implements AppDownloadListener {

    public final DownloadCallback listener;
    /**
     * Non-null only when the constructor sees action type 1; handleClick and resumeDownload cast
     * it to AppDownloader.
     */
    public final AdUnit downloader;
    public final AdData3 adItem;
    public final AdContext adContext;
    public final Context context;
    // 0: idle or in progress, 1: downloaded, 2: installed
    public int downloadStatus = 0;
    /**
     * Package name from onInstalled; handleClick reads it only when downloadStatus is 2.
     */
    public String installedPackage = null;

    public AdDownloadListener(Context context, DownloadCallback listener, AdContext adContext) {
        this.context = context;
        this.listener = listener;
        this.adContext = adContext;
        // The constructor reads adItem.info without the null checks handleClick makes, so a null
        // item or info throws here.
        this.adItem = adContext.getAdItem();

        if (adItem.info.actionType == 1) {
            AdSource2 source = AdUtils.parseSource(adContext.getSourceName());
            downloader = AdUtils.getDownloader(source, context);
            ((AppDownloader) downloader).register(adItem.info.downloadUrl, adContext.getRequestId(), this);
        } else {
            downloader = null;
        }
    }

    // Action types: 1 download, 2 open url, 3 landing action
    public void handleClick() {
        if (adItem == null || adContext == null || adItem.info == null) {
            return;
        }

        if (adItem.info.actionType == 1) {
            // Status 2 alone is not trusted: if the app has since been removed, the click falls
            // through to the install-or-download path.
            if (downloadStatus == 2 && AdUtils.isAppInstalled(installedPackage, context)) {
                AdUtils.launchApp(context, installedPackage);
            } else {
                String filename = ((AppDownloader) downloader).getFilePath(adItem.info.downloadUrl);
                // An already downloaded file is installed directly instead of being fetched again.
                if (((AppDownloader) downloader).isDownloaded(filename)) {
                    downloader.install(filename);
                } else {
                    if (listener != null) {
                        // The callback hears about the start before startDownload runs, so it is
                        // told even if the download fails at once.
                        listener.onDownloadStarted();
                    }
                    AdUtils.startDownload(adItem.info.downloadUrl, adContext, context);
                }
            }
        } else if (adItem.info.actionType == 2) {
            AdUtils.openUrl(context, adItem.info.downloadUrl);
        } else if (adItem.info.actionType == 3) {
            ActionController.performAction(context, adContext);
        }
    }

    public void resumeDownload() {
        // Without a downloader (action types other than 1) resuming does nothing.
        if (downloader != null) {
            ((AppDownloader) downloader).resume(adItem.info.downloadUrl, adContext.id, this);
        }
    }

    @Override
    public void onDownloadActive(long finished, long total, String url) {
        // Active, failed, paused and idle events all reset the status to 0, so only finish (1) and
        // install (2) move it forward.
        downloadStatus = 0;
        if (listener != null) {
            listener.onProgress(finished, total);
        }

    }

    @Override
    public void onDownloadFailed(long finished, long total, String url) {
        downloadStatus = 0;
        if (listener != null) {
            listener.onFailed(finished, total);
        }
    }

    @Override
    public void onDownloadFinished(long total, String url) {
        // Status 1 does not change handleClick's choice; that path checks the file on disk itself.
        downloadStatus = 1;
        if (listener != null) {
            listener.onFinished();
        }
    }

    @Override
    public void onDownloadPaused(long finished, long total, String url) {
        downloadStatus = 0;
        if (listener != null) {
            listener.onPaused(finished, total);
        }
    }

    @Override
    public void onIdle() {
        downloadStatus = 0;
    }

    @Override
    public void onInstalled(String url, String packageName) {
        // Stored together with installedPackage so a later click can launch the app instead of
        // installing again.
        downloadStatus = 2;
        installedPackage = packageName;
        if (listener != null) {
            listener.onInstalled();
        }
    }
}
