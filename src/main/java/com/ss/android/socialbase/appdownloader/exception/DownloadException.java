/*
 * Builds the exception message from the optional text, the info's file name and the cause. When
 * info is given, two of its numbers are copied into the int fields; without it both stay -1.
 */
package com.ss.android.socialbase.appdownloader.exception;

import app.telemetry.DownloadInfoSource;
import app.telemetry.StringDecryptor;

public class DownloadException extends Exception {
    protected int statusCode = -1;
    protected int errorCode = -1;
    protected Throwable cause;

    public DownloadException(String message, DownloadInfoSource info, Throwable tr) {
        super(
                ((message == null) ? "" : message + " ") +
                        ((info == null) ? "" : StringDecryptor.decode("") + info.getFileName() + StringDecryptor.decode("")) +
                        ((tr == null) ? "" : StringDecryptor.decode("") + tr)
        );
        if (info != null) {
            statusCode = info.getTotalBytes();
            errorCode = info.getTimestamp();
        }
        // The cause is kept in this field instead of being passed to super, and printStackTrace
        // reads it from here.
        cause = tr;
    }

    @Override
    public void printStackTrace() {
        if (cause == null) {
            super.printStackTrace();
        } else {
            // Locking System.err keeps the message line and the cause's trace together when other
            // threads print at the same time.
            synchronized (System.err) {
                System.err.println(super.getMessage() + StringDecryptor.decode(""));
                cause.printStackTrace();
            }
        }
    }
}
