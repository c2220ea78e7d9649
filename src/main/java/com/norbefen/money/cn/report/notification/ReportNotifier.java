package com.norbefen.money.cn.report.notification;

import app.telemetry.MmkvStorage;
import app.telemetry.ReportKeys;
import app.telemetry.TimeFormat;

/**
 * The daily step report's notifier: the report it announces is the one of the day before.
 */
public final class ReportNotifier {
    private static final ReportNotifier INSTANCE = new ReportNotifier();

    public static ReportNotifier get() {
        return INSTANCE;
    }

    /** The date (the app's date key) of the report due now: yesterday's. */
    public String getReportDate() {
        return TimeFormat.formatYesterday();
    }

    private boolean pending;

    /** Looks whether the report due now was shown yet (the home tab marks it under {@link ReportKeys#shownKey}). */
    public void check() {
        pending = !MmkvStorage.getDefault().getBoolean(ReportKeys.INSTANCE.shownKey(getReportDate()), false);
    }

    /** Whether the last {@link #check()} found the report due now not shown yet. */
    public boolean hasPending() {
        return pending;
    }
}
