/*
 * Turns the lifecycle callbacks of an ad task into reports through AdUtils and EventReporter2,
 * using the request info and the tracker lists held in the metadata. Failure, completion, cache
 * hit and error callbacks send request or failure results. Shown and hidden send the same event
 * with a true or false flag. A ready file is reported on a background thread, while a loaded file
 * is reported on the calling thread. Cancel, progress, resume and pause do nothing.
 */
package com.daltedex.ads.naga.internal;

import android.content.Context;
import android.os.SystemClock;

import java.io.File;
import java.util.HashMap;

import app.telemetry.StringDecryptor;

public class AdEventHandler implements AdEventListener {

    public final Context appContext;
    public final AdRequestInfo requestInfo;
    public final AdMetadata metadata;

    public AdEventHandler(AdRequestInfo requestInfo, AdMetadata metadata, Context appContext) {
        this.requestInfo = requestInfo;
        this.metadata = metadata;
        // Only the application context is kept, so the handler never holds a short-lived context
        // such as an activity.
        this.appContext = appContext.getApplicationContext();
    }

    @Override
    public void onCancel(AdTask task) {

    }

    @Override
    public void onProgress(String url, AdTask task, long totalRanges, long finishedRanges, File target) {

    }

    @Override
    public void onFailure(String url, AdTask task, AdFailure failure) {
        long now = SystemClock.elapsedRealtime();
        // The first duration is the time since the task started minus the time it had already
        // spent; for example, now 10000, startTime 4000 and elapsed 1500 give 4500. The second
        // duration is elapsed itself.
        AdUtils.reportFailure(failure.recoverable, failure.status, false, requestInfo, metadata.clickTrackers,
                now - task.startTime - task.elapsed, task.elapsed, FileUtils.toHexString(failure.digest));
    }

    @Override
    public void onFinished(AdTask task, AdFailure failure) {
        // Completion is reported as a successful request followed by a recoverable failure record
        // with zero durations; failure.digest is dereferenced, so failure must not be null here.
        AdUtils.reportRequest(true, null, true, false, requestInfo, metadata.slotInfo);
        AdUtils.reportFailure(true, null, true, requestInfo, metadata.clickTrackers,
                0L, 0L, FileUtils.toHexString(failure.digest));
    }

    @Override
    public void onShown(AdTask task) {
        HashMap<String, String> params = AdUtils.buildParams(requestInfo.info);
        // Shown and hidden differ only in this flag value, and both use event type 1.
        params.put(StringDecryptor.decode(""), String.valueOf(true));
        EventReporter2.holder.instance.report(1, params, requestInfo);
    }

    @Override
    public void onHidden(AdTask task) {
        HashMap<String, String> params = AdUtils.buildParams(requestInfo.info);
        params.put(StringDecryptor.decode(""), String.valueOf(false));
        EventReporter2.holder.instance.report(1, params, requestInfo);
    }

    @Override
    public void onResume(String url, AdTask task, long totalRanges, long finishedRanges, File cache) {

    }

    @Override
    public void onPaused(String url, AdTask task, long totalRanges, long finishedRanges, File cache) {

    }

    @Override
    public void onFileReady(AdTask task, AdFileResult result, File cache, String contentType) {
        // A slot id of 1 selects PRELOAD; any other id keeps NORMAL. onFileLoaded applies the same
        // rule.
        AdMode defaultMode = AdMode.NORMAL;
        if (task.request.config.slotId == 1) {
            defaultMode = AdMode.PRELOAD;
        }
        EventReportTask reportTask = new EventReportTask(result.source, cache.getPath(), result.cached, task.format,
                result.verified, requestInfo, defaultMode, metadata.impressionTrackers, contentType);
        // The report is queued on the shared thread pool so this callback returns at once.
        ThreadPool.executor.execute(reportTask);
    }

    @Override
    public void onFileLoaded(AdTask task, AdFileResult result, File cache, String contentType) {
        AdMode defaultMode = AdMode.NORMAL;
        if (task.request.config.slotId == 1) {
            defaultMode = AdMode.PRELOAD;
        }
        AdUtils.reportFileResult(result.cached, task.format, result.source, requestInfo, metadata.downloadTrackers,
                defaultMode, result.verified, contentType, cache.getAbsolutePath());
    }

    @Override
    public void onCacheHit(String url, AdTask task, File cache) {
        // A cache hit counts as a successful request, with the fourth flag set instead of the
        // third.
        AdUtils.reportRequest(true, null, false, true, requestInfo, metadata.slotInfo);
    }

    @Override
    public void onError(String url, AdTask task, LoadError error, File dest) {
        // The success flag is true only when a URL was given, so a null url is reported as a
        // failed request along with the error.
        AdUtils.reportRequest(url != null, error, false, false, requestInfo, metadata.slotInfo);
    }

}
