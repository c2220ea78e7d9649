/*
 * Plain holder of one day's step figures, with a constructor taking every field and an empty one
 * for setters. No value is checked or derived here, so totals and targets are whatever the caller
 * sets.
 */
package com.norbefen.money.cn.walkcore.step.bean;

/**
 * One day's steps as StepRecordDao stores them: the day, when it was last written, steps, calories,
 * distance, active time, the day's target and the week sort.
 */
public class StepRecord {
    /**
     * Boxed Long, so it can be null; the empty constructor leaves it null while the primitive
     * fields start at 0.
     */
    private Long id;
    private String recordDate;
    private long lastRecordTime;
    private int totalStep;
    /**
     * Calories and distance are floats, so fractional values are kept; no unit is fixed here.
     */
    private float calories;
    private float distance;
    private long activeTime;
    private int targetStep;
    private int weekSort;

    /**
     * The arguments are positional and several share a type: calories and distance are both float,
     * totalStep and targetStep both int, and lastRecordTime and activeTime both long. Swapping two
     * of them still compiles and quietly stores wrong values.
     */
    public StepRecord(Long id, String recordDate, long lastRecordTime, int totalStep, float calories,
            float distance, long activeTime, int targetStep, int weekSort) {
        this.id = id;
        this.recordDate = recordDate;
        this.lastRecordTime = lastRecordTime;
        this.totalStep = totalStep;
        this.calories = calories;
        this.distance = distance;
        this.activeTime = activeTime;
        this.targetStep = targetStep;
        this.weekSort = weekSort;
    }

    public StepRecord() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getRecordDate() {
        return recordDate;
    }

    public void setRecordDate(String recordDate) {
        this.recordDate = recordDate;
    }

    public long getLastRecordTime() {
        return lastRecordTime;
    }

    public void setLastRecordTime(long lastRecordTime) {
        this.lastRecordTime = lastRecordTime;
    }

    public int getTotalStep() {
        return totalStep;
    }

    public void setTotalStep(int totalStep) {
        this.totalStep = totalStep;
    }

    public float getCalories() {
        return calories;
    }

    public void setCalories(float calories) {
        this.calories = calories;
    }

    public float getDistance() {
        return distance;
    }

    public void setDistance(float distance) {
        this.distance = distance;
    }

    public long getActiveTime() {
        return activeTime;
    }

    public void setActiveTime(long activeTime) {
        this.activeTime = activeTime;
    }

    public int getTargetStep() {
        return targetStep;
    }

    public void setTargetStep(int targetStep) {
        this.targetStep = targetStep;
    }

    public int getWeekSort() {
        return weekSort;
    }

    public void setWeekSort(int weekSort) {
        this.weekSort = weekSort;
    }
}
