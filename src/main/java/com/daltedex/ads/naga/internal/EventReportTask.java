/*
 * Runnable that reports one event to EventReporter and, when enabled, to external tracking URLs.
 * All fields are set once in the constructor. run hashes the file at path if one is given. It
 * builds a payload from config.info plus the report flag, event name, status, hash and lowercase
 * mode, adds error fields when the source is DEFAULT, and sends it with type 4. When reportEnabled
 * is set and urls is non-null, it also sends a ReportRequest with the non-empty digest, mode and
 * tag.
 */
package com.daltedex.ads.naga.internal;

import android.text.TextUtils;

import java.io.File;
import java.util.HashMap;
import java.util.List;

import app.telemetry.StringDecryptor;

public class EventReportTask implements Runnable {

    public final AdSource2 source;
    public final String path;
    public final boolean reportEnabled;
    public final AdFormat eventType;
    public final boolean verified;
    public final AdRequestInfo config;
    public final AdMode mode;
    public final List urls;
    public final String tag;

    public EventReportTask(AdSource2 source, String filePath, boolean reportExternal, AdFormat eventType, boolean status, AdRequestInfo config, AdMode mode, List urls, String tag) {

        this.source = source;
        path = filePath;
        reportEnabled = reportExternal;
        this.eventType = eventType;
        verified = status;
        this.config = config;
        this.mode = mode;
        this.urls = urls;
        this.tag = tag;
    }

    @Override
    public void run() {
        AdError2 error2 = null;
        // A DEFAULT source counts as an error; SOURCE_ERROR's code and message are added to the
        // payload below.
        if (source == AdSource2.DEFAULT) {
            error2 = AdError2.SOURCE_ERROR;
        }
        String hash = null;
        // With no path the hash stays null; it is stored as a null value in the payload and left
        // out of the external request.
        if (path != null) {
            File file = new File(path);
            // The whole file is read to compute the digest on whichever thread runs this task.
            byte[] digest = FileUtils.computeDigest(file);
            hash = FileUtils.toHex(digest);
        }

        EventReporter r = EventReporter.Holder.INSTANCE;
        boolean reportExternal = reportEnabled;
        String action = eventType.name();
        boolean status = verified;
        AdRequestInfo config = this.config;
        AdMode mode = this.mode;

        HashMap<String, String> payload = AdUtils.buildParams(config.info);
        payload.put(StringDecryptor.decode(""), String.valueOf(reportExternal));
        payload.put(StringDecryptor.decode(""), action);
        payload.put(StringDecryptor.decode(""), String.valueOf(status));
        payload.put(StringDecryptor.decode(""), hash);
        // The enum constant's name is lowercased with the default locale.
        payload.put(StringDecryptor.decode(""), mode.name().toLowerCase());
        if (error2 != null) {
            payload.put(StringDecryptor.decode(""), String.valueOf(error2.code));
            payload.put(StringDecryptor.decode(""), error2.message);
        }

        r.report(4, payload, config);

        // The external report needs both the flag and a non-null list; an empty list still sends.
        if (reportEnabled && urls != null) {
            ReportRequest request = new ReportRequest(urls);
            if (!TextUtils.isEmpty(hash)) {
                request.params.put(ReportKeys.FILE_DIGEST, hash);
            }
            String modeLower = mode.name().toLowerCase();
            if (!TextUtils.isEmpty(modeLower)) {
                request.params.put(ReportKeys.MODE, modeLower);
            }
            if (!TextUtils.isEmpty(tag)) {
                request.params.put(ReportKeys.TAG, tag);
            }
            request.send();
        }
    }
}
