package com.ss.android.socialbase.downloader.model;

/** What a task is fetched with: the folder it saves to, its url and its media key. */
public class DownloadRequest {
    private final String dirPath;
    private final String url;
    private final String mediaKey;

    public DownloadRequest(String dirPath, String url, String mediaKey) {
        this.dirPath = dirPath;
        this.url = url;
        this.mediaKey = mediaKey;
    }
}
