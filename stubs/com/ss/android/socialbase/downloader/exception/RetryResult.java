// Stand-in for Pangle downloader's retry decision (socialbase.downloader.exception, obfuscated g in DownloadWorker): the dispatcher's answer to a failed chunk, stop or retry it; constants as DownloadTask names them.
package com.ss.android.socialbase.downloader.exception;

public enum RetryResult {
    STOP,
    CONTINUE
}
