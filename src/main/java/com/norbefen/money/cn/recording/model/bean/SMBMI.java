/*
 * Persists one BMI record in the bmi table with height in centimetres or feet plus inches, weight
 * in kilograms or pounds, the chosen time and a target weight. A stored value of 0 means that unit
 * was not recorded, and each getter then converts from the other unit, so records entered in
 * either system read the same way. currentDay is derived from the chosen time by the companion's
 * formatter in the constructor and setSelectTime; today is an unpersisted display form produced
 * from currentDay on demand. calcHashCodeKey computes a checksum of the main fields, and
 * compareHashCodeKey reports when a stored key is missing or no longer matches it. The companion
 * holds the invalid marker, the BMI thresholds, a default record and the BMI classification.
 */
package com.norbefen.money.cn.recording.model.bean;

import android.text.TextUtils;

import com.litesuits.orm.db.annotation.Column;
import com.litesuits.orm.db.annotation.Ignore;
import com.litesuits.orm.db.annotation.PrimaryKey;
import com.litesuits.orm.db.annotation.Table;
import com.litesuits.orm.db.enums.AssignType;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.Locale;

import kotlin.TypeCastException;

import kotlin.jvm.internal.DefaultConstructorMarker;
import app.telemetry.Preconditions2;
import app.telemetry.StringDecryptor;
import kotlin.jvm.internal.StringCompanionObject;
import app.telemetry.UnitUtils;

@Table("bmi")
public final class SMBMI implements Serializable {

    /**
     * Not persisted; getToday fills it from currentDay on first use.
     */
    @Ignore
    private String today;
    /**
     * Nullable checksum; null or 0 is treated by compareHashCodeKey as no key.
     */
    @Column("hash_code_key")
    private Integer hashCodeKey;
    /**
     * Either this or the feet and inch parts is set; 0 here makes the height getters convert from
     * the other form.
     */
    @Column("height_cm")
    private float mHeightInCm;
    @Column("height_ft")
    private float mHeightFootPart;
    @Column("height_in")
    private float mHeightInchPart;
    /**
     * As with height, 0 in one weight field makes the getters convert from the other.
     */
    @Column("weight_kg")
    private float mWeightInKg;
    @Column("weight_lb")
    private float mWeightInPound;
    @Column("mSelectTime")
    private long mSelectTime;
    @Column("target_weight")
    private float targetWeightInKg;
    @Column("mCurrentDay")
    private String currentDay;
    @Column("")
    private boolean isHeightMetric;
    @Column("")
    private boolean isWeightMetric;
    @PrimaryKey(AssignType.AUTO_INCREMENT)
    private int _id;

    public final float getTargetWeightInKg() {
        return this.targetWeightInKg;
    }

    public final void setTargetWeightInKg(float targetWeightInKg) {
        this.targetWeightInKg = targetWeightInKg;
    }

    public final int get_id() {
        return this._id;
    }

    public final void set_id(int id) {
        this._id = id;
    }

    public final boolean isHeightMetric() {
        return this.isHeightMetric;
    }

    public final boolean isWeightMetric() {
        return this.isWeightMetric;
    }

    public final String getCurrentDay() {
        return this.currentDay;
    }

    public final void setToday(String today) {
        this.today = today;
    }

    /**
     * Returns the cached value if set; otherwise reparses currentDay from one pattern into another
     * and caches it. With an empty currentDay it returns today unchanged, which may be null. A
     * parse failure is rethrown unchanged through rethrow, although this method declares no
     * checked exception.
     */
    public final String getToday() {
        try {
            if (!TextUtils.isEmpty(this.today)) {
                return this.today;
            } else {
                if (!TextUtils.isEmpty(this.currentDay)) {
                    SimpleDateFormat format1 = new SimpleDateFormat(StringDecryptor.decode(""), Locale.US);
                    SimpleDateFormat format2 = new SimpleDateFormat(StringDecryptor.decode(""), Locale.US);
                    Date date = format1.parse(this.currentDay);
                    this.today = format2.format(date);
                }

                return this.today;
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Splits today at positions 4, 6 and 8 and joins the pieces with separators; today must then
     * have at least 8 characters, or subSequence throws. A null today gives null.
     */
    public final String toStepDataWithBMIDate() {
        String today = this.getToday();
        return today != null ? today.subSequence(0, 4) + StringDecryptor.decode("") + today.subSequence(4, 6) + StringDecryptor.decode("") + today.subSequence(6, 8) : null;
    }

    public final Integer getHashCodeKey() {
        return this.hashCodeKey;
    }

    public final void setHashCodeKey(Integer hashCodeKey) {
        this.hashCodeKey = hashCodeKey;
    }

    /**
     * Combines currentDay, height, weight and target as ((heightBits + dayHash) * 31 + weightBits)
     * * 31 + targetBits, with int overflow wrapping. It reads the raw centimetre and kilogram
     * fields, so a record stored only in feet or pounds contributes the bits of 0 for those.
     */
    public final int calcHashCodeKey() {
        String day = this.currentDay;
        int dayHash = (day != null ? day.hashCode() : 0) * 31;
        int hash = Float.floatToIntBits(this.toAboutValue(this.mHeightInCm));
        hash += dayHash;
        hash *= 31;
        hash += Float.floatToIntBits(this.toAboutValue(this.mWeightInKg));
        return hash * 31 + Float.floatToIntBits(this.toAboutValue(this.targetWeightInKg));
    }

    /**
     * Formats the value and parses it back, so floats that print the same give the same bits and
     * tiny float differences do not change the checksum.
     */
    private final float toAboutValue(float value) {
        StringCompanionObject formatter = StringCompanionObject.INSTANCE;
        String pattern = StringDecryptor.decode("");
        Object[] args = new Object[]{value};
        String formatted = String.format(pattern, Arrays.copyOf(args, args.length));
        Preconditions2.checkNotNull(formatted, StringDecryptor.decode(""));
        return Float.parseFloat(formatted);
    }

    /**
     * True means the key needs refreshing: it is null, 0, or differs from calcHashCodeKey. False
     * only when a non-zero stored key equals the recalculated one.
     */
    public final boolean compareHashCodeKey() {
        Integer key = this.hashCodeKey;
        if (key != null && key != 0) {
            Integer storedKey = this.hashCodeKey;
            int calculated = this.calcHashCodeKey();
            if (storedKey != null && storedKey == calculated) {
                return false;
            }
        }

        return true;
    }

    /**
     * Same rounding as HistoryStatureInfo, but through the converting getters, so a record stored
     * only in pounds or feet still gets a BMI.
     */
    public final float getBmi() {
        float mWeightInKg = this.getWeightInKg();
        float mHeightInMeter = (float) this.getHeightInCm() / (float) 100;
        return (float) (Math.round(mWeightInKg * (float) 10 / mHeightInMeter / mHeightInMeter) / 10.0);
    }

    /**
     * With no centimetre value, converts the total inches; 5 ft 7 in gives 12 * 5 + 7 = 67 inches
     * passed to inchToCm.
     */
    public final float getHeightInCm() {
        return this.mHeightInCm == 0.0F ? UnitUtils.inchToCm(12 * this.mHeightFootPart + this.mHeightInchPart) : this.mHeightInCm;
    }

    public final void setHeightInCm(float heightInCm) {
        this.mHeightInCm = heightInCm;
    }

    /**
     * The reverse direction: with no stored feet part, it is derived from the centimetre value.
     */
    public final float getHeightFootPart() {
        return this.mHeightFootPart == 0.0F ? UnitUtils.cmToFeet(this.mHeightInCm) : this.mHeightFootPart;
    }

    public final float getHeightInchPart() {
        return this.mHeightInchPart == 0.0F ? UnitUtils.cmToInchRemainder(this.mHeightInCm) : this.mHeightInchPart;
    }

    public final float getWeightInKg() {
        return this.mWeightInKg == 0.0F ? UnitUtils.lbToKg(this.mWeightInPound) : this.mWeightInKg;
    }

    public final void setWeightInKg(float weightInKg) {
        this.mWeightInKg = weightInKg;
    }

    public final float getWeightInPound() {
        return this.mWeightInPound == 0.0F ? UnitUtils.kgToLb(this.mWeightInKg) : this.mWeightInPound;
    }

    public final long getSelectTime() {
        return this.mSelectTime;
    }

    public final void setSelectTime(long selectTime) {
        this.mSelectTime = selectTime;
        // Keeps currentDay in step with the time, since getToday and calcHashCodeKey read
        // currentDay rather than the time.
        this.currentDay = SMBMICompanion.formatDateOf(Companion, selectTime);
    }

    /**
     * Total inches either from the stored parts, for example 5 ft 7 in gives 67, or converted from
     * centimetres.
     */
    public final float getHeightTotalIn() {
        return this.mHeightInCm == 0.0F ? this.mHeightFootPart * 12 + this.mHeightInchPart : UnitUtils.cmToInch(this.mHeightInCm);
    }

    public final float getTargetWeightInPound() {
        // Leaves the unset marker as it is instead of converting -1 kg into pounds.
        return this.targetWeightInKg != NOT_VALID_VALUE ? UnitUtils.kgToLb(this.targetWeightInKg) : NOT_VALID_VALUE;
    }

    public final void setHeightIsMetric(boolean isHeightMetric) {
        this.isHeightMetric = isHeightMetric;
    }

    public final void setWeightIsMetric(boolean isWeightMetric) {
        this.isWeightMetric = isWeightMetric;
    }

    /**
     * Level from -1 to 3 as defined by classifyBmi.
     */
    public final int compareBmi() {
        return SMBMI.Companion.classifyBmi(this.getBmi());
    }

    /**
     * Sets only the metric fields; feet, inches and pounds stay 0, so their getters convert, and
     * hashCodeKey stays null until set.
     */
    public SMBMI (float mHeightInCm, float mWeightInKg, long mSelectTime, boolean isHeightMetric, boolean isWeightMetric, float targetWeightInKg) {
        this.mHeightInCm = mHeightInCm;
        this.mWeightInKg = mWeightInKg;
        this.mSelectTime = mSelectTime;
        this.targetWeightInKg = targetWeightInKg;
        this.currentDay = SMBMICompanion.formatDateOf(Companion, mSelectTime);
        this.isHeightMetric = isHeightMetric;
        this.isWeightMetric = isWeightMetric;
    }


    /**
     * Compares every persisted field except hashCodeKey; the cached today value is not compared.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (!Preconditions2.areEqual(this.getClass(), (o != null ? o.getClass() : null))) {
            return false;
        } else {
            if (o == null) {
                throw new TypeCastException(StringDecryptor.decode(""));
            } else {
                SMBMI other = (SMBMI)o;
                if (this.mHeightInCm != other.mHeightInCm) {
                    return false;
                } else if (this.mWeightInKg != other.mWeightInKg) {
                    return false;
                } else if (this.mSelectTime != other.mSelectTime) {
                    return false;
                } else if (this.targetWeightInKg != other.targetWeightInKg) {
                    return false;
                } else if (this._id != other._id) {
                    return false;
                } else if (this.mHeightFootPart != other.mHeightFootPart) {
                    return false;
                } else if (this.mHeightInchPart != other.mHeightInchPart) {
                    return false;
                } else if (this.mWeightInPound != other.mWeightInPound) {
                    return false;
                } else if (this.isHeightMetric != other.isHeightMetric) {
                    return false;
                } else if (this.isWeightMetric != other.isWeightMetric) {
                    return false;
                } else {
                    return !!Preconditions2.areEqual(this.currentDay, other.currentDay);
                }
            }
        }
    }

    @Override
    public int hashCode() {
        int bits = Float.floatToIntBits(this.mHeightInCm);
        int result = Float.floatToIntBits(this.mWeightInKg);
        result = (bits * 31 + result) * 31 + Long.hashCode(this.mSelectTime);
        bits = Float.floatToIntBits(this.targetWeightInKg);
        result = (result * 31 + bits) * 31 + this._id;
        bits = Float.floatToIntBits(this.mHeightFootPart);
        result = result * 31 + bits;
        bits = Float.floatToIntBits(this.mHeightInchPart);
        result = result * 31 + bits;
        bits = Float.floatToIntBits(this.mWeightInPound);
        result = (((result * 31 + bits) * 31 + Boolean.hashCode(this.isHeightMetric)) * 31 + Boolean.hashCode(this.isWeightMetric)) * 31;
        String day = this.currentDay;
        return result + (day != null ? day.hashCode() : 0);
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original exception object is thrown as it is.
        throw (T) thrown;
    }

    public static final class SMBMICompanion {


        public final float getNotValidValue() {
            return SMBMI.NOT_VALID_VALUE;
        }


        public final float getNotValidValueZero() {
            return SMBMI.NOT_VALID_VALUE_ZERO;
        }


        public final Float[] getBmiStandard() {
            return SMBMI.BMI_STANDARD;
        }

        private SMBMICompanion() {
        }

        public SMBMICompanion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Static entry point used by the constructor and setSelectTime to reach the private
         * formatter.
         */
        public static final String formatDateOf(SMBMICompanion companion, long time) {
            return companion.formatDate(time);
        }

        private final String formatDate(long time) {
            // A new SimpleDateFormat per call, since that class is not safe to share between
            // threads.
            SimpleDateFormat format = new SimpleDateFormat(StringDecryptor.decode(""), Locale.US);
            String formatted = format.format(new Date(time));
            Preconditions2.checkNotNull(formatted, StringDecryptor.decode(""));
            return formatted;
        }

        
        /**
         * 170 cm, 60 kg, the current time and an unset target; both units follow isMetricLocale.
         * Its BMI is 20.8, which classifyBmi rates 0.
         */
        public final SMBMI createDefault() {
            boolean metric = this.isMetricLocale();
            return new SMBMI(170.0F, 60.0F, System.currentTimeMillis(), metric, metric, this.getNotValidValue());
        }

        private final boolean isMetricLocale() {
            // XOR with true negates the check: metric for every locale except exactly Locale.US.
            return UnitUtils.getSystemLocale().equals(Locale.US) ^ true;
        }

        /**
         * Thresholds in BMI_STANDARD order: below 18.5 gives -1, 18.5 up to 23 gives 0, 23 up to
         * 25 gives 1, 25 up to 30 gives 2, and 30 or more gives 3; for example 24.0 gives 1.
         */
        public final int classifyBmi(float bmi) {
            int level;
            if (bmi < this.getBmiStandard()[0]) {
                level = -1;
            } else if (bmi >= this.getBmiStandard()[0] && bmi < this.getBmiStandard()[1]) {
                level = 0;
            } else if (bmi >= this.getBmiStandard()[1] && bmi < (Float)this.getBmiStandard()[2]) {
                level = 1;
            } else if (bmi >= (Float)this.getBmiStandard()[2] && bmi < (Float)this.getBmiStandard()[3]) {
                level = 2;
            } else {
                level = 3;
            }

            return level;
        }
    }

    /**
     * Marks an unset target weight.
     */
    private static final float NOT_VALID_VALUE = -1.0F;
    private static final float NOT_VALID_VALUE_ZERO = 0.0F;
    public static final SMBMI.SMBMICompanion Companion = new SMBMI.SMBMICompanion((DefaultConstructorMarker)null);
    /**
     * Ascending thresholds; classifyBmi reads only the first four entries.
     */
    private static final Float[] BMI_STANDARD = new Float[]{18.5F, 23.0F, 25.0F, 30.0F, 83.0F};

}
