// Stand-in for Pangle downloader's DownloadException subclass that carries the server's HTTP status (socialbase.downloader.e.c).
package com.ss.android.socialbase.downloader.e;

import com.ss.android.socialbase.downloader.exception.DownloadException;

public class c extends DownloadException {
    private final int httpStatus;

    public c(int errorCode, int httpStatus, String message) {
        super(errorCode, message);
        this.httpStatus = httpStatus;
    }

    /** The HTTP status the server answered with. */
    public int c() {
        return httpStatus;
    }
}
