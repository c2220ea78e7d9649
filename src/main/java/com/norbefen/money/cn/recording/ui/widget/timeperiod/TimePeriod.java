package com.norbefen.money.cn.recording.ui.widget.timeperiod;

/** The span a trend chart covers. */
public enum TimePeriod {
    WEEK,
    MONTH,
    YEAR
}
