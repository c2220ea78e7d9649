/*
 * Names three priorities, NORMAL, HIGH and HIGHEST, with ordinals 0, 1 and 2.
 */
package com.ss.android.socialbase.downloader.model;

public enum DownloadPriority {
    NORMAL,
    HIGH,
    HIGHEST
}
