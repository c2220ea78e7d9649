/*
 * Turns download callbacks into messages for the ad's web page through the helper's dispatcher,
 * which must be a WebViewBridge for the casts to succeed. Progress, pause and completion each send
 * a JSON object holding the current and total values, written by ReportHelper. Resume and pause of
 * the download send a message with no body, while start sends nothing.
 */
package com.daltedex.ads.naga.internal;

import org.json.JSONObject;

import app.telemetry.StringDecryptor;

public class VideoEventReporter implements DownloadCallback {

    public final ReportHelper reporter;

    public VideoEventReporter(ReportHelper reporter) {
        this.reporter = reporter;
    }

    /**
     * The three report methods differ only in the event name given to dispatch.
     */
    @Override
    public void reportProgress(long current, long total) {
        ReportHelper reporter = this.reporter;
        JSONObject object = new JSONObject();
        reporter.putCurrent(object, current);
        reporter.putTotal(object, total);
        ((WebViewBridge) reporter.dispatcher).dispatch(object.toString(), StringDecryptor.decode(""));
    }

    @Override
    public void reportPause(long current, long total) {
        ReportHelper reporter = this.reporter;
        JSONObject object = new JSONObject();
        reporter.putCurrent(object, current);
        reporter.putTotal(object, total);
        ((WebViewBridge) reporter.dispatcher).dispatch(object.toString(), StringDecryptor.decode(""));
    }

    @Override
    public void reportComplete(long current, long total) {
        ReportHelper reporter = this.reporter;
        JSONObject object = new JSONObject();
        reporter.putCurrent(object, current);
        reporter.putTotal(object, total);
        ((WebViewBridge) reporter.dispatcher).dispatch(object.toString(), StringDecryptor.decode(""));
    }

    @Override
    public void onResume() {
        ((WebViewBridge) reporter.dispatcher).dispatch(null, StringDecryptor.decode(""));
    }

    @Override
    public void onPause() {
        ((WebViewBridge) reporter.dispatcher).dispatch(null, StringDecryptor.decode(""));
    }

    @Override
    public void onStart() {

    }
}
