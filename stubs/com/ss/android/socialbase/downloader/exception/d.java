// Stand-in for Pangle downloader's exception that pauses a wifi-only download while no wifi is at hand (socialbase.downloader.exception DownloadPauseReserveWifiException).
package com.ss.android.socialbase.downloader.exception;

public class d extends DownloadException {
    public d() {
        super();
    }
}
