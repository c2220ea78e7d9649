// Stand-in for Pangle downloader's out-of-space error (socialbase.downloader.exception DownloadOutOfSpaceException): code 1006, with the bytes the task still needs.
package com.ss.android.socialbase.downloader.exception;

public class e extends DownloadException {
    private final long requiredBytes;

    public e(long requiredBytes) {
        super(1006, "");
        this.requiredBytes = requiredBytes;
    }

    public long d() {
        return requiredBytes;
    }
}
