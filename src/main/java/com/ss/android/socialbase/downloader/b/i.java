package com.ss.android.socialbase.downloader.b;

/** Result of checking a file's md5: a matches (or nothing to check), b file missing, c no hash, d mismatch. */
public enum i {
    a,
    b,
    c,
    d
}
