// Stand-in for Pangle downloader's five network quality levels (socialbase.downloader.i.h), by which its chunk policies step.
package com.ss.android.socialbase.downloader.i;

public enum h {
    a,
    b,
    c,
    d,
    e
}
