/*
 * Names four download states, NONE, WAITING, RESUMED and COMPLETED, with no behavior.
 */
package com.ss.android.socialbase.downloader.model;

public enum DownloadStatus {
    NONE,
    WAITING,
    RESUMED,
    COMPLETED
}
