/*
 * Names three check states, NONE, PENDING and HANDLED, with no behavior.
 */
package com.ss.android.socialbase.downloader.model;

public enum CheckState {
    NONE,
    PENDING,
    HANDLED
}
