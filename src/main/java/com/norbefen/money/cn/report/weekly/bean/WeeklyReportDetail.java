/*
 * Holds one weekly step report: its start and end timestamps, week number, step method and coin
 * info, plus step statistics that can be recomputed from stored step records. refreshStats queries
 * the records for the report window and for the seven days before it. It then overwrites the
 * totals, distance, calories, active-day count, average and best day. Dates are rendered through
 * one shared formatter. The object moves between Android components as a Parcelable, so
 * writeToParcel and Creator must keep the same field order.
 */
package com.norbefen.money.cn.report.weekly.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.norbefen.money.cn.service.stepdata.StepData;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import kotlin.jvm.internal.DefaultConstructorMarker;
import app.telemetry.DateUtils2;
import app.telemetry.ListUtils;
import kotlin.ranges.LongRange;
import app.telemetry.Preconditions2;
import kotlin.ranges.RangesKt;
import app.telemetry.StepRecordDao2;
import app.telemetry.StringDecryptor;

public final class WeeklyReportDetail implements Parcelable {

    public static final String STEP_METHOD_LOCAL = StringDecryptor.decrypt("");
    public static final String STEP_METHOD_REMOTE = StringDecryptor.decrypt("");
    /**
     * One static formatter serves getStartDate, getEndDate and Companion.getDateFormat; Locale.US
     * keeps the output independent of the device locale.
     */
    private static final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat(StringDecryptor.decrypt(""), Locale.US);
    @SerializedName("report_weeks")
    private final int reportWeeks;
    @SerializedName("start_ts_mills")
    private final long startTsMills;
    @SerializedName("end_ts_mills")
    private final long endTsMills;
    public static final Companion Companion = new Companion(null);
    public static final Parcelable.Creator CREATOR = new Creator();
    @SerializedName("step_method")
    private final String stepMethod;
    @SerializedName("coins_info")
    private final CoinReportInfo coinReportInfo;
    /**
     * The statistics from here on are not final because refreshStats replaces every one of them,
     * and since equals and hashCode read them, an instance's equality and hash change after a
     * refresh.
     */
    private int stepWeekTotal;
    private String stepWeekMaxOfDate;
    private int stepWeekMax;
    private int stepWeekAvg;
    private int stepLastWeekTotal;
    private int stepDays;
    private float totalDistance;
    private float totalCalories;

    /**
     * stepMethod goes through a precondition check before any field is set; coinReportInfo and
     * stepWeekMaxOfDate may be null, and equals, hashCode and the parcel code each handle that
     * case.
     */
    public WeeklyReportDetail(long startTsMills, long endTsMills, int reportWeeks,
                              String stepMethod,
                              CoinReportInfo coinReportInfo, float totalDistance,
                              float totalCalories, int stepDays, int stepWeekAvg,
                              int stepWeekMax, String stepWeekMaxOfDate,
                              int stepWeekTotal, int stepLastWeekTotal) {
        Preconditions2.checkNotNull(stepMethod, StringDecryptor.decrypt(""));
        this.startTsMills = startTsMills;
        this.endTsMills = endTsMills;
        this.reportWeeks = reportWeeks;
        this.stepMethod = stepMethod;
        this.coinReportInfo = coinReportInfo;
        this.totalDistance = totalDistance;
        this.totalCalories = totalCalories;
        this.stepDays = stepDays;
        this.stepWeekAvg = stepWeekAvg;
        this.stepWeekMax = stepWeekMax;
        this.stepWeekMaxOfDate = stepWeekMaxOfDate;
        this.stepWeekTotal = stepWeekTotal;
        this.stepLastWeekTotal = stepLastWeekTotal;
    }

    public static final SimpleDateFormat getDateFormat() {
        return DATE_FORMAT;
    }

    public final int getReportWeeks() {
        return reportWeeks;
    }

    public final CoinReportInfo getCoinReportInfo() {
        return this.coinReportInfo;
    }

    public final float getTotalDistance() {
        return totalDistance;
    }

    public final float getTotalCalories() {
        return totalCalories;
    }

    public final int getStepDays() {
        return stepDays;
    }

    public final int getStepWeekAvg() {
        return stepWeekAvg;
    }

    public final int getStepWeekMax() {
        return stepWeekMax;
    }

    public final int getStepWeekTotal() {
        return stepWeekTotal;
    }

    public final int getStepLastWeekTotal() {
        return stepLastWeekTotal;
    }

    public final String getStartDate() {
        return DATE_FORMAT.format(new Date(this.startTsMills));
    }

    /**
     * Adds one day minus one millisecond so the label shows the last instant of the end day; if
     * endTsMills is midnight of the final day, this formats 23:59:59.999 of that same day.
     */
    public final String getEndDate() {
        return DATE_FORMAT.format(new Date((this.endTsMills + 86400000L) - 1L));
    }

    /**
     * until excludes its upper bound, so the range runs from startTsMills through endTsMills +
     * 86399999, covering the whole end day and nothing of the next.
     */
    public final LongRange getCurrentRange() {
        return RangesKt.until(this.startTsMills, this.endTsMills + 86400000L);
    }

    /**
     * Covers exactly 604800000 ms (seven days) before the report start; the last element is start
     * - 1, so it never overlaps getCurrentRange.
     */
    public final LongRange getLastWeekRange() {
        long start = this.startTsMills;
        return RangesKt.until(start - 604800000L, start);
    }

    /**
     * Queries both ranges first and then derives every statistic from those two lists; a null
     * result counts as no data, giving zeros instead of an exception.
     */
    public final void refreshStats() {
        List<StepData> currentStepData = queryStepData(getCurrentRange());
        List<StepData> list = queryStepData(getLastWeekRange());
        if (currentStepData != null) {
            List<Integer> steps = new ArrayList<>(ListUtils.sizeOrDefault(currentStepData, 10));
            for (StepData data : currentStepData) {
                steps.add(data.getStep());
            }
            this.stepWeekTotal = ListUtils.sumInt(steps);
        } else {
            this.stepWeekTotal = 0;
        }
        if (list != null) {
            List<Integer> steps = new ArrayList<>(ListUtils.sizeOrDefault(list, 10));
            for (StepData data : list) {
                steps.add(data.getStep());
            }
            this.stepLastWeekTotal = ListUtils.sumInt(steps);
        } else {
            this.stepLastWeekTotal = 0;
        }
        float distance = 0.0f;
        if (currentStepData != null) {
            List<Float> distances = new ArrayList<>(ListUtils.sizeOrDefault(currentStepData, 10));
            for (StepData data : currentStepData) {
                distances.add(data.getDistance());
            }
            distance = ListUtils.sumFloat(distances);
        }
        // The summed distance is scaled down by 1000, for example 4200 + 3300 = 7500 becomes 7.5;
        // with no current data it stays 0.
        this.totalDistance = distance / 1000.0f;
        float calories = 0.0f;
        if (currentStepData != null) {
            List<Float> caloriesList = new ArrayList<>(ListUtils.sizeOrDefault(currentStepData, 10));
            for (StepData data : currentStepData) {
                caloriesList.add(data.getCalories());
            }
            calories = ListUtils.sumFloat(caloriesList);
        }
        // Unlike distance, calories are stored as the raw sum with no scaling.
        this.totalCalories = calories;
        // Days with at least one step
        List<StepData> activeDays = new ArrayList<>();
        if (currentStepData != null) {
            for (StepData data : currentStepData) {
                if (data.getStep() > 0) {
                    activeDays.add(data);
                }
            }
        }
        // Counts records with a positive step value, not distinct dates, so records with zero
        // steps lower neither the count nor the average.
        this.stepDays = activeDays.size();
        // Averages over active days rather than seven, using float division then truncation: 10001
        // steps over 3 active days gives 3333; zero active days yields 0 instead of dividing by
        // zero.
        this.stepWeekAvg = this.stepDays == 0 ? 0 : (int) ((float) this.stepWeekTotal / this.stepDays);
        // First entry with the highest step count
        StepData maxStepData = null;
        if (currentStepData != null) {
            Iterator<StepData> iterator = currentStepData.iterator();
            if (iterator.hasNext()) {
                maxStepData = iterator.next();
                int maxStep = maxStepData.getStep();
                while (iterator.hasNext()) {
                    StepData next = iterator.next();
                    int step = next.getStep();
                    // The strict comparison keeps the earlier entry on ties, so for steps 8000,
                    // 9000, 9000 the second record wins.
                    if (maxStep < step) {
                        maxStepData = next;
                        maxStep = step;
                    }
                }
            }
        }
        // With a null or empty result both the maximum and its date fall back to 0 and null.
        this.stepWeekMax = maxStepData == null ? 0 : maxStepData.getStep();
        this.stepWeekMaxOfDate = maxStepData == null ? null : maxStepData.getToday();
    }

    /**
     * Passes the range's first and last elements, the inclusive end that until produced, through
     * DateUtils2.formatMillis; the query may return null, which refreshStats treats as no records.
     */
    private final List<StepData> queryStepData(LongRange range) {
        return StepRecordDao2.INSTANCE.queryRange(DateUtils2.formatMillis(range.getStart()),
                DateUtils2.formatMillis(range.getLast()), true);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof WeeklyReportDetail) {
                WeeklyReportDetail weeklyReportDetail = (WeeklyReportDetail) obj;
                // Compares all thirteen fields; Float.compare makes NaN equal to NaN and treats
                // 0.0 and -0.0 as different, which matches the floatToIntBits use in hashCode.
                if (this.startTsMills != weeklyReportDetail.startTsMills || this.endTsMills != weeklyReportDetail.endTsMills || this.reportWeeks != weeklyReportDetail.reportWeeks || !Preconditions2.areEqual(this.stepMethod, weeklyReportDetail.stepMethod) || !Preconditions2.areEqual(this.coinReportInfo, weeklyReportDetail.coinReportInfo) || Float.compare(this.totalDistance, weeklyReportDetail.totalDistance) != 0 || Float.compare(this.totalCalories, weeklyReportDetail.totalCalories) != 0 || this.stepDays != weeklyReportDetail.stepDays || this.stepWeekAvg != weeklyReportDetail.stepWeekAvg || this.stepWeekMax != weeklyReportDetail.stepWeekMax || !Preconditions2.areEqual(this.stepWeekMaxOfDate, weeklyReportDetail.stepWeekMaxOfDate) || this.stepWeekTotal != weeklyReportDetail.stepWeekTotal || this.stepLastWeekTotal != weeklyReportDetail.stepLastWeekTotal) {
                    return false;
                }
                return true;
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Folds the same fields as equals with a multiplier of 31, in the same order; null
        // references contribute 0.
        int hash = ((Long.hashCode(this.startTsMills) * 31 + Long.hashCode(this.endTsMills)) * 31 + this.reportWeeks) * 31;
        String str = this.stepMethod;
        hash = (hash + (str != null ? str.hashCode() : 0)) * 31;
        CoinReportInfo coinReportInfo = this.coinReportInfo;
        hash = ((((((hash + (coinReportInfo != null ? coinReportInfo.hashCode() : 0)) * 31
                + Float.floatToIntBits(this.totalDistance)) * 31 + Float.floatToIntBits(this.totalCalories)) * 31
                + this.stepDays) * 31 + this.stepWeekAvg) * 31 + this.stepWeekMax) * 31;
        String str2 = this.stepWeekMaxOfDate;
        return ((hash + (str2 != null ? str2.hashCode() : 0)) * 31 + this.stepWeekTotal) * 31
                + this.stepLastWeekTotal;
    }

    @Override
    public String toString() {
        return StringDecryptor.decrypt("") + this.startTsMills + StringDecryptor.decrypt("")
                + this.endTsMills + StringDecryptor.decrypt("") + this.reportWeeks + StringDecryptor.decrypt("")
                + this.stepMethod + StringDecryptor.decrypt("") + this.coinReportInfo
                + StringDecryptor.decrypt("") + this.totalDistance + StringDecryptor.decrypt("")
                + this.totalCalories + StringDecryptor.decrypt("") + this.stepDays + StringDecryptor.decrypt("")
                + this.stepWeekAvg + StringDecryptor.decrypt("") + this.stepWeekMax + StringDecryptor.decrypt("")
                + this.stepWeekMaxOfDate + StringDecryptor.decrypt("") + this.stepWeekTotal
                + StringDecryptor.decrypt("") + this.stepLastWeekTotal + StringDecryptor.decrypt("");
    }

    /**
     * The write order here is the contract for Creator.createFromParcel, so adding or reordering a
     * field means changing both in step.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        Preconditions2.checkNotNull(parcel, StringDecryptor.decrypt(""));
        parcel.writeLong(this.startTsMills);
        parcel.writeLong(this.endTsMills);
        parcel.writeInt(this.reportWeeks);
        parcel.writeString(this.stepMethod);
        CoinReportInfo coinReportInfo = this.coinReportInfo;
        // Writes a 1 or 0 presence flag before the nested object so the reader knows whether
        // CoinReportInfo data follows.
        if (coinReportInfo != null) {
            parcel.writeInt(1);
            coinReportInfo.writeToParcel(parcel, 0);
        } else {
            parcel.writeInt(0);
        }
        parcel.writeFloat(this.totalDistance);
        parcel.writeFloat(this.totalCalories);
        parcel.writeInt(this.stepDays);
        parcel.writeInt(this.stepWeekAvg);
        parcel.writeInt(this.stepWeekMax);
        parcel.writeString(this.stepWeekMaxOfDate);
        parcel.writeInt(this.stepWeekTotal);
        parcel.writeInt(this.stepLastWeekTotal);
    }

    public static final class Creator implements Parcelable.Creator {
        @Override
        public final Object createFromParcel(Parcel parcel) {
            Preconditions2.checkNotNull(parcel, StringDecryptor.decrypt(""));
            // Java evaluates arguments left to right, so the reads happen in the constructor's
            // parameter order, which matches the write order; the flag int is read inside the
            // conditional before CoinReportInfo.CREATOR consumes its own fields.
            return new WeeklyReportDetail(parcel.readLong(),
                    parcel.readLong(), parcel.readInt(), parcel.readString(),
                    parcel.readInt() == 0
                            ? null : (CoinReportInfo) CoinReportInfo.CREATOR.createFromParcel(parcel),
                    parcel.readFloat(), parcel.readFloat(), parcel.readInt(),
                    parcel.readInt(), parcel.readInt(), parcel.readString(),
                    parcel.readInt(), parcel.readInt());
        }

        @Override
        public final Object[] newArray(int i) {
            // Returns a typed array of nulls of the requested size, as Parcelable.Creator requires
            // for array unmarshalling.
            return new WeeklyReportDetail[i];
        }
    }

    /**
     * Gives instance-style access to the shared formatter by delegating to the static getter, and
     * the public constructor that takes a marker simply forwards to the private one.
     */
    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final SimpleDateFormat getDateFormat() {
            return WeeklyReportDetail.getDateFormat();
        }
    }
}
