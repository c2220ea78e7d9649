/*
 * Exception with code 1006 that keeps the start and end of a byte range as fields; its message is
 * formatted with the end passed before the start.
 */
package com.ss.android.socialbase.downloader.exception;

import app.telemetry.StringDecryptor;

public class ByteRangeException extends DownloadException {
    private final long rangeEnd;
    private final long rangeStart;

    public ByteRangeException(long j, long j2) {
        super(1006, String.format(StringDecryptor.decrypt(""), String.valueOf(j2), String.valueOf(j)));
        this.rangeStart = j;
        this.rangeEnd = j2;
    }

    public long getRangeStart() {
        return this.rangeStart;
    }

    public long getRangeEnd() {
        return this.rangeEnd;
    }
}
