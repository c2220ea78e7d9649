/*
 * Plain holder for one reached step badge, with a full constructor and an empty one for filling
 * through setters. Nothing is checked, so any values given are kept as they are.
 */
package com.norbefen.money.cn.walkcore.step.bean;

/** A step badge reached: its step threshold, the day and the time it was reached (StepAchivementDao stores it). */
public class StepAchivement {
    /**
     * Boxed so it can be null; the empty constructor leaves it null.
     */
    private Long id;
    private int stepAchive;
    private String achiveDate;
    /**
     * A long time value whose unit is whatever the caller stores.
     */
    private long achiveTime;

    public StepAchivement(Long id, int stepAchive, String achiveDate, long achiveTime) {
        this.id = id;
        this.stepAchive = stepAchive;
        this.achiveDate = achiveDate;
        this.achiveTime = achiveTime;
    }

    public StepAchivement() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public int getStepAchive() {
        return stepAchive;
    }

    public void setStepAchive(int stepAchive) {
        this.stepAchive = stepAchive;
    }

    public String getAchiveDate() {
        return achiveDate;
    }

    public void setAchiveDate(String achiveDate) {
        this.achiveDate = achiveDate;
    }

    public long getAchiveTime() {
        return achiveTime;
    }

    public void setAchiveTime(long achiveTime) {
        this.achiveTime = achiveTime;
    }
}
