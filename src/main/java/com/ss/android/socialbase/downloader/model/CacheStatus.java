/*
 * Names four cache states, NONE, WAITING, DEFERRED and RESOLVED, with no behavior.
 */
package com.ss.android.socialbase.downloader.model;

public enum CacheStatus {
    NONE,
    WAITING,
    DEFERRED,
    RESOLVED
}
