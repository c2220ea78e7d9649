// Stand-in for the naga ad SDK's reasons a download could not start (served by no registry).
package com.daltedex.ads.naga.internal;

public enum DownloadError {
    CANNOT_DOWNLOAD
}
