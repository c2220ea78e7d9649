// Stand-in for Pangle app downloader's apk parse error (the one its manifest reader throws).
package com.ss.android.socialbase.appdownloader.exception;

public class c extends RuntimeException {
    public c(String message) {
        super(message);
    }
}
