/*
 * Response of the step-task award and double calls. Gson fills it with the awarded prize units,
 * the user's prize info and the refreshed StepTaskInfo. Two helpers read the prize units: one to
 * test whether any unit has a particular kind, and one to total their amounts.
 */
package com.norbefen.money.cn.main.bean;

import com.norbefen.money.cn.fragtask.api.bean.MyPrize;
import com.norbefen.money.cn.fragtask.api.bean.PrizeInfo;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import app.telemetry.StringDecryptor;
import app.telemetry.ListUtils;
import app.telemetry.Preconditions2;

public final class AwardStepTaskResp {
    /**
     * Gson fills these fields by reflection from keys that match the field names.
     */
    private List<PrizeInfo> award_prize_units;
    private List<MyPrize> my_prizes_info;
    private StepTaskInfo updated_data;

    public final StepTaskInfo getUpdatedData() {
        return this.updated_data;
    }

    public final List<PrizeInfo> getAwardPrizeUnits() {
        return this.award_prize_units;
    }

    public final List<MyPrize> getMyPrizesInfo() {
        return this.my_prizes_info;
    }

    /**
     * Returns false at once for an empty list. Otherwise it scans in order and stops at the first
     * prize whose kind equals the constant compared here.
     */
    public final boolean hasMatchingPrizeUnit() {
        Iterable<PrizeInfo> iterable = this.award_prize_units;
        if (iterable instanceof Collection && ((Collection<PrizeInfo>) iterable).isEmpty()) {
            return false;
        }
        for (PrizeInfo prizeInfo : iterable) {
            if (Preconditions2.objectsEqual(prizeInfo.getPrizeKind(), StringDecryptor.decode(""))) {
                return true;
            }
        }
        return false;
    }

    /**
     * Casts each prize amount to int, collects the values into a list whose starting capacity
     * comes from ListUtils.sizeOrDefault, and returns ListUtils.sum of that list.
     */
    public final int sumPrizeValues() {
        Iterable<PrizeInfo> iterable = this.award_prize_units;
        Collection<Integer> arrayList = new ArrayList<>(ListUtils.sizeOrDefault(iterable, 10));
        for (PrizeInfo prizeInfo : iterable) {
            arrayList.add((int) prizeInfo.getPrizeAmount());
        }
        return ListUtils.sum((Iterable) arrayList);
    }

    public boolean equals(Object obj) {
        if (this != obj) {
            return (obj instanceof AwardStepTaskResp) && Preconditions2.objectsEqual(this.updated_data, ((AwardStepTaskResp) obj).updated_data) && Preconditions2.objectsEqual(this.award_prize_units, ((AwardStepTaskResp) obj).award_prize_units) && Preconditions2.objectsEqual(this.my_prizes_info, ((AwardStepTaskResp) obj).my_prizes_info);
        }
        return true;
    }

    /**
     * Hashes updated_data, award_prize_units and my_prizes_info in the same order that equals
     * compares them, each null field counting as 0.
     */
    public int hashCode() {
        StepTaskInfo stepTaskInfo = this.updated_data;
        int myPrizesHash = 0;
        int updatedDataHash = (stepTaskInfo != null ? stepTaskInfo.hashCode() : 0) * 31;
        List<PrizeInfo> list = this.award_prize_units;
        int partialHash = (updatedDataHash + (list != null ? list.hashCode() : 0)) * 31;
        List<MyPrize> prizesInfo = this.my_prizes_info;
        if (prizesInfo != null) {
            myPrizesHash = prizesInfo.hashCode();
        }
        return partialHash + myPrizesHash;
    }

    public String toString() {
        return StringDecryptor.decode("") + this.updated_data + StringDecryptor.decode("") + this.award_prize_units + StringDecryptor.decode("") + this.my_prizes_info + StringDecryptor.decode("");
    }
}
