package com.norbefen.money.cn.recording.model.bean;

/** What a trend chart shows: steps, distance, calories or active time. */
public enum TrendType {
    TRENDS_STEPS,
    TRENDS_DISTANCE,
    TRENDS_CALORIES,
    TRENDS_ACTIVE_TIME
}
