package com.ss.android.socialbase.downloader.b;

/** The kinds of listener a task keeps (DownloadController asks its config for each). */
public enum h {
    a,
    b,
    c
}
