/*
 * Maps one stored body record to the staturehistory table: height, weight, a date label, the
 * owning user and a target weight. BMI is computed from weight and height whenever it is read, not
 * taken from the bmi field. The target weight uses -1 to mean unset, and the pound getter keeps
 * that marker instead of converting it.
 */
package com.norbefen.money.cn.recording.model.bean;

import com.litesuits.orm.db.annotation.Column;
import com.litesuits.orm.db.annotation.PrimaryKey;
import com.litesuits.orm.db.annotation.Table;
import com.litesuits.orm.db.enums.AssignType;

import java.io.Serializable;

import app.telemetry.UnitUtils;

/**
 * 历史身材信息
 */
@Table("staturehistory")
public class HistoryStatureInfo implements Serializable{
    /**
     * Filled in by the ORM on insert.
     */
    @PrimaryKey(AssignType.AUTO_INCREMENT)
    public int _id;

    /**
     * Height in centimetres, as getBmi divides it by 100 to get metres.
     */
    private float height;
    public float getHeight() {
        return height;
    }
    public void setHeight(float height) {
        this.height = height;
    }

    private long user_id;
    public long getUser_id() {
        return user_id;
    }
    public void setUser_id(long user_id) {
        this.user_id = user_id;
    }

    private float weight;
    public float getWeight() {
        return weight;
    }
    public void setWeight(float weight) {
        this.weight = weight;
    }

    private String date_name;
    public String getDate_name() {
        return date_name;
    }
    public void setDate_name(String date_name) {
        this.date_name = date_name;
    }

    /**
     * Written only by setBmi; getBmi derives its value from weight and height instead.
     */
    private float bmi;
    public float getBmi() {
        float mWeightInKg = getWeight();
        float mHeightInMeter = getHeight() / 100.0f;
        // Rounds to one decimal by scaling by 10 before rounding and dividing by 10.0 after: 60 kg
        // at 170 cm gives 600 / 1.7 / 1.7 ≈ 207.6, rounded to 208, so 20.8.
        return (float) (Math.round(mWeightInKg * 10 / mHeightInMeter / mHeightInMeter) / 10.0);
    }
    public void setBmi(float bmi) {
        this.bmi = bmi;
    }


    private String mCurrentDay;
    public String getCurrentDay() {
        return mCurrentDay;
    }
    public void setCurrentDay(String currentDay) {
        mCurrentDay = currentDay;
    }

    public float getTargetWeightInKg() {
        return mTargetWeight;
    }

    public void setTargetWeightInKg(float targetWeight) {
        mTargetWeight = targetWeight;
    }



    @Column("target_weight")
    private float mTargetWeight;
    public float getTargetWeightInPound() {
        // Exact comparison is reliable because the marker -1 is stored exactly as a float.
        if (mTargetWeight == NOT_VALID_VALUE) {
            return NOT_VALID_VALUE;
        }
        return UnitUtils.kgToLb(mTargetWeight);
    }

    public static final float NOT_VALID_VALUE = -1;
}
