/*
 * A per-day step record that LiteOrm annotations map to the steprecords table with an
 * auto-increment id; validDays is marked @Ignore. Besides accessors, it adds records together with
 * increase, computes progress toward the step target and converts the compact date string. It also
 * detects duplicate or changed rows with a hash key: calcHashCodeKey derives the key from the
 * fields, hashCodeKey holds the stored copy and compareHashCodeKey reports whether they differ.
 * Companion.create builds an empty record for a given time, reading the target from MMKV storage
 * with a default of 6000.
 */
package com.norbefen.money.cn.service.stepdata;

import com.litesuits.orm.db.annotation.Column;
import com.litesuits.orm.db.annotation.Ignore;
import com.litesuits.orm.db.annotation.PrimaryKey;
import com.litesuits.orm.db.annotation.Table;
import com.litesuits.orm.db.enums.AssignType;

import java.io.Serializable;
import java.util.Arrays;

import app.telemetry.DateUtils2;
import kotlin.jvm.internal.DefaultConstructorMarker;
import app.telemetry.MmkvStorage;
import app.telemetry.Preconditions2;
import app.telemetry.StringDecryptor;
import kotlin.jvm.internal.StringCompanionObject;

@Table("steprecords")
public final class StepData implements Serializable {

    /**
     * Holds the factory that emptyStepData delegates to.
     */
    public static final Companion Companion = new Companion(null);
    @PrimaryKey(AssignType.AUTO_INCREMENT)

    private int id;
    @Column("today")

    private String today;
    @Column("step")

    private int step;

    private float calories;

    private float distance;
    @Column("active_time")

    private long activeTime;

    private float completion;
    @Column("target_steps")

    private int targetSteps;

    /**
     * 有效计步天数，允许大于1
     */
    @Ignore

    private int validDays;


    /**
     * 用于重复数据的判断
     */
    @Column("hash_code_key")

    private Integer hashCodeKey;

    public final int getId() {
        return this.id;
    }

    public final void setId(int i) {
        this.id = i;
    }

    public final String getToday() {
        return this.today;
    }

    public final void setToday(String str) {
        this.today = str;
    }

    public final int getStep() {
        return this.step;
    }

    public final void setStep(int i) {
        this.step = i;
    }

    public final float getCalories() {
        return this.calories;
    }

    public final void setCalories(float f) {
        this.calories = f;
    }

    public final float getDistance() {
        return this.distance;
    }

    public final void setDistance(float f) {
        this.distance = f;
    }

    public final long getActiveTime() {
        return this.activeTime;
    }

    public final void setActiveTime(long j) {
        this.activeTime = j;
    }

    public final float getCompletion() {
        return this.completion;
    }

    public final void setCompletion(float f) {
        this.completion = f;
    }

    public final int getTargetSteps() {
        return this.targetSteps;
    }

    public final void setTargetSteps(int i) {
        this.targetSteps = i;
    }

    public final int getValidDays() {
        return this.validDays;
    }

    public final void setValidDays(int i) {
        this.validDays = i;
    }

    public final int getRealValidDays() {
        // Example: validDays 0 with step 120 gives 1, validDays 0 with step 0 gives 0, and
        // validDays 3 gives 3 whatever step is. Negative values count as not set.
        int i = this.validDays;
        if (i <= 0) {
            i = this.step > 0 ? 1 : 0;
        }
        return i;
    }

    @Override
    public String toString() {
        return StringDecryptor.decode("") + this.id + StringDecryptor.decode("") + this.today + StringDecryptor.decode("") + StringDecryptor.decode("") + this.step + StringDecryptor.decode("") + StringDecryptor.decode("") + this.calories + StringDecryptor.decode("") + StringDecryptor.decode("") + this.distance + StringDecryptor.decode("") + StringDecryptor.decode("") + this.activeTime + StringDecryptor.decode("") + StringDecryptor.decode("") + this.completion + StringDecryptor.decode("") + StringDecryptor.decode("") + this.targetSteps + StringDecryptor.decode("") + StringDecryptor.decode("");
    }

    public final StepData increase(StepData stepData) {
        // A null argument leaves the record unchanged. today, id, targetSteps and completion are
        // never touched; only the totals grow, in place, and this is returned for chaining.
        if (stepData != null) {
            this.step += stepData.step;
            this.calories += stepData.calories;
            this.distance += stepData.distance;
            this.activeTime += stepData.activeTime;
            // Adds the other record's real count to this record's raw count. Example: an empty
            // record plus two days with steps and validDays 0 ends with validDays 2.
            this.validDays = this.validDays + stepData.getRealValidDays();
        }
        return this;
    }

    public final float stepCompleteProgress() {
        float f;
        int i = this.targetSteps;
        // The ratio is not capped: 9000 steps against a 6000 target gives 1.5. A target of 0 or
        // less gives 1 if there are any steps, otherwise 0.
        if (i > 0) {
            f = this.step;
            return (f * 1.0f) / i;
        }
        if (this.step > 0) {
            f = 1.0f;
        } else {
            f = 0.0f;
        }
        return f;
    }


    public final long getDateMills() {
        // Parses today as a compact date into milliseconds.
        return DateUtils2.parseCompactDate(this.today);
    }

    public final String toStepDataWithBMIDate() {
        return DateUtils2.formatWithSeparator$default(this.today, null, 2, null);
    }

    public final Integer getHashCodeKey() {
        return this.hashCodeKey;
    }

    public final void setHashCodeKey(Integer num) {
        this.hashCodeKey = num;
    }

    public final int calcHashCodeKey() {
        int hashCode;
        String str = this.today;
        if (str != null) {
            hashCode = str.hashCode();
        } else {
            hashCode = 0;
        }
        // Combines today, step, the rounded calories and distance, activeTime and targetSteps with
        // a multiplier of 31 in int arithmetic that may wrap. id, completion and validDays are
        // left out, so two rows with the same day data get the same key.
        return (((((((((hashCode * 31) + this.step) * 31)
                + Float.floatToIntBits(toAboutValue(this.calories)))
                * 31) + Float.floatToIntBits(toAboutValue(this.distance)))
                * 31) + Long.hashCode(this.activeTime)) * 31) + this.targetSteps;
    }

    private final float toAboutValue(float f) {
        StringCompanionObject stringFormatter = StringCompanionObject.INSTANCE;
        // Formats with a decoded pattern and parses the text back, so floats that format to the
        // same text give the same bits in calcHashCodeKey.
        String str = String.format(StringDecryptor.decode(""), Arrays.copyOf(new Object[]{Float.valueOf(f)}, 1));
        Preconditions2.checkNotNullParameter(str, StringDecryptor.decode(""));
        return Float.parseFloat(str);
    }

    public final boolean compareHashCodeKey() {
        Integer num;
        Integer num2 = this.hashCodeKey;
        // Returns true when the stored key is missing (null or 0) or differs from a fresh
        // calcHashCodeKey; it returns false only on an exact match.
        if (num2 == null || ((num2 != null && num2.intValue() == 0) || ((num = this.hashCodeKey) == null || num.intValue() != calcHashCodeKey()))) {
            return true;
        }
        return false;
    }

    public final boolean isValidData() {
        // A record is valid when neither step nor activeTime is negative; zero is allowed.
        return this.step >= 0 && this.activeTime >= 0;
    }

    public final static class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final StepData create(long j) {
            StepData stepData = new StepData();
            stepData.setToday(DateUtils2.formatMillis(j));
            // The target comes from a named MMKV store and is 6000 when no value is stored. All
            // other counters start at zero, and hashCodeKey starts as null.
            stepData.setTargetSteps(MmkvStorage.COMPANION.getNamed(StringDecryptor.decode("")).getInt(StringDecryptor.decode(""), 6000));
            return stepData;
        }
    }

    public static final StepData emptyStepData(long j) {
        return Companion.create(j);
    }
}
