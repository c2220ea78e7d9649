// Stand-in for Pangle downloader's exception after which a retry is of no use (socialbase.downloader.exception DownloadRetryNeedlessException).
package com.ss.android.socialbase.downloader.exception;

public class f extends DownloadException {
    public f(int errorCode, String message) {
        super(errorCode, message);
    }
}
