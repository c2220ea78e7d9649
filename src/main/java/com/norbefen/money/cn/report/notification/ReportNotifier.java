package com.norbefen.money.cn.report.notification;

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
}
