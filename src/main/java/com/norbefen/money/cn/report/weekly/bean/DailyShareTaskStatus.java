package com.norbefen.money.cn.report.weekly.bean;

/** A daily share task's award: taken, not reached yet, or ready to take. */
public enum DailyShareTaskStatus {
    AWARDED,
    UNAWARDED,
    CAN_AWARD
}
