/*
 * Fixed-message exception with code 1013; it takes no arguments.
 */
package com.ss.android.socialbase.downloader.exception;

import app.telemetry.StringDecryptor;

public class ServiceBusyException extends DownloadException {
    public ServiceBusyException() {
        super(1013, StringDecryptor.decrypt(""));
    }
}
