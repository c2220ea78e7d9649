/*
 * Parcelable coin summary for the weekly report. It holds an estimate list, a total and
 * per-category details, all nullable. getTop3AndOtherDetails turns the details into at most four
 * chart entries: the first three non-excluded details plus an entry for the remainder of the
 * total. writeToParcel and Creator use one layout: for each field a 1/0 presence flag, then a
 * count and the elements for lists, or the value for the total.
 */
package com.norbefen.money.cn.report.weekly.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.daltedex.business.bbase;
import com.google.gson.annotations.SerializedName;
import com.norbefen.money.cn.R;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import app.telemetry.StringDecryptor;
import app.telemetry.ListUtils;
import app.telemetry.Preconditions2;
import kotlin.comparisons.ComparisonsKt;

public final class CoinReportInfo implements Parcelable {
    public static final Parcelable.Creator CREATOR = new CoinReportInfo.Creator();
    @SerializedName("estimate")
    private final List<CoinEstimateInfo> coinEstimateInfo;
    @SerializedName("total_coins")
    private final Integer totalCoins;
    @SerializedName("details")
    private final List<CoinReportDetail> details;

    public CoinReportInfo(List<CoinEstimateInfo> coinEstimateInfo, Integer totalCoins, List<CoinReportDetail> details) {
        this.coinEstimateInfo = coinEstimateInfo;
        this.totalCoins = totalCoins;
        this.details = details;
    }

    public final Integer getTotalCoins() {
        return totalCoins;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        Preconditions2.checkParameterNotNull(parcel, StringDecryptor.decrypt(""));
        List<CoinEstimateInfo> coinEstimateInfo = this.coinEstimateInfo;
        if (coinEstimateInfo != null) {
            // Flag 1 marks a present list, followed by its size and then each element in its own
            // parcel layout.
            parcel.writeInt(1);
            parcel.writeInt(coinEstimateInfo.size());
            for (CoinEstimateInfo info : coinEstimateInfo) {
                info.writeToParcel(parcel, 0);
            }
        } else {
            parcel.writeInt(0);
        }

        Integer totalCoins = this.totalCoins;
        if (totalCoins != null) {
            parcel.writeInt(1);
            // Unboxes here; the non-null check above keeps this from throwing.
            parcel.writeInt(totalCoins);
        } else {
            parcel.writeInt(0);
        }

        List<CoinReportDetail> details = this.details;
        if (details != null) {
            parcel.writeInt(1);
            parcel.writeInt(details.size());
            for (CoinReportDetail detail : details) {
                detail.writeToParcel(parcel, 0);
            }
        } else {
            parcel.writeInt(0);
        }
    }

    // Top three details (other than the excluded type) plus one entry holding the remaining coins, sorted by amount
    public final List<CoinReportDetail> getTop3AndOtherDetails() {
        Integer totalCoins = this.totalCoins;
        // Returns null, not an empty list, when there is no total or no details.
        if (totalCoins == null || details == null || details.isEmpty()) {
            return null;
        }
        List<CoinReportDetail> result = new ArrayList<>();

        CoinReportDetail coinReportDetail = null;
        // Keeps the first detail whose type matches the excluded category; only its desc is
        // reused, as the label of the remainder entry.
        for (CoinReportDetail detail : details) {
            if (Preconditions2.areEqual((Object) detail.getType(), (Object) StringDecryptor.decrypt(""))) {
                coinReportDetail = detail;
                break;
            }
        }
        List<CoinReportDetail> filtered = new ArrayList<>();
        for (CoinReportDetail detail : details) {
            // Drops every detail of that category before picking the three, using the same
            // comparison string as the search above.
            if (!Preconditions2.areEqual((Object) detail.getType(), (Object) StringDecryptor.decrypt(""))) {
                filtered.add(detail);
            }
        }
        // Takes the first three in list order; no sort happens before this, so "top" depends on
        // the order the details arrive in.
        List<CoinReportDetail> top3 = (List<CoinReportDetail>) ListUtils.take(filtered, 3);

        String type = StringDecryptor.decrypt("");
        String desc;
        // Falls back to the text_other resource when no excluded-type detail exists or its desc is
        // null.
        if (coinReportDetail == null || (desc = coinReportDetail.getDesc()) == null) {
            desc = bbase.getContext().getString(R.string.text_other);
            Preconditions2.checkExpressionNotNull(desc, StringDecryptor.decrypt(""));
        }
        int total = this.totalCoins;
        // Only the capacity of this list comes from ListUtils; it then collects the amounts of the
        // chosen three.
        List<Integer> amounts = new ArrayList<>(ListUtils.sizeOrDefault(top3, 10));
        for (CoinReportDetail detail : top3) {
            amounts.add(detail.getAmount());
        }
        // Remainder is total minus the three amounts. For example, total 100 with amounts 40, 30
        // and 10 gives 20. There is no clamping, so total 50 against amounts summing to 70 yields
        // -20.
        int amount = total - ListUtils.sumOfInts(amounts);
        CoinReportDetail otherDetail = new CoinReportDetail(type, desc, amount);
        result.addAll(top3);
        result.add(otherDetail);
        // Sorting is skipped only when the filtered list was empty and the result holds just the
        // remainder entry. With 40, 30, 10 and a remainder of 20, the order becomes 40, 30, 20,
        // 10.
        if (result.size() > 1) {
            // descending by amount
            ListUtils.sortWith(result, (Comparator<CoinReportDetail>) (first, second) -> ComparisonsKt.compareValues(
                    (Comparable) Integer.valueOf(second.getAmount()), (Comparable) Integer.valueOf(first.getAmount())));
        }
        return result;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof CoinReportInfo) {
                CoinReportInfo info = (CoinReportInfo) other;
                // Equality covers all three fields; getTop3AndOtherDetails output plays no part.
                if (Preconditions2.areEqual(coinEstimateInfo, info.coinEstimateInfo)
                        && Preconditions2.areEqual(totalCoins, info.totalCoins)
                        && Preconditions2.areEqual(details, info.details)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        List<CoinEstimateInfo> coinEstimateInfo = this.coinEstimateInfo;
        // Combines as (h(estimates)*31 + h(total))*31 + h(details), with each null as 0.
        int result = (coinEstimateInfo != null ? coinEstimateInfo.hashCode() : 0) * 31;
        Integer totalCoins = this.totalCoins;
        result = (result + (totalCoins != null ? totalCoins.hashCode() : 0)) * 31;
        List<CoinReportDetail> details = this.details;
        return result + (details != null ? details.hashCode() : 0);
    }

    @Override
    public String toString() {
        return StringDecryptor.decrypt("") + coinEstimateInfo
                + StringDecryptor.decrypt("") + totalCoins + StringDecryptor.decrypt("") + details
                + StringDecryptor.decrypt("");
    }

    public static final class Creator implements Parcelable.Creator {
        @Override
        public final Object createFromParcel(Parcel parcel) {
            Preconditions2.checkParameterNotNull(parcel, StringDecryptor.decrypt(""));
            ArrayList<CoinEstimateInfo> estimates;
            // Mirrors writeToParcel: a nonzero flag means a count follows, then that many
            // CoinEstimateInfo entries read through its CREATOR.
            if (parcel.readInt() != 0) {
                int count = parcel.readInt();
                estimates = new ArrayList<>(count);
                // Counts down to zero, so a count of 0 yields an empty list rather than null.
                for (; count != 0; count--) {
                    estimates.add((CoinEstimateInfo) CoinEstimateInfo.CREATOR.createFromParcel(parcel));
                }
            } else {
                estimates = null;
            }
            // Reads the flag, then the value only when the flag says one was written, keeping the
            // parcel aligned.
            Integer totalCoins = parcel.readInt() != 0 ? Integer.valueOf(parcel.readInt()) : null;

            ArrayList<CoinReportDetail> details = null;
            // Read last, matching the write order; a 0 flag leaves details null.
            if (parcel.readInt() != 0) {
                int count = parcel.readInt();
                details = new ArrayList<>(count);
                for (; count != 0; count--) {
                    details.add((CoinReportDetail) CoinReportDetail.CREATOR.createFromParcel(parcel));
                }
            }
            return new CoinReportInfo(estimates, totalCoins, details);
        }

        @Override
        public final Object[] newArray(int size) {
            return new CoinReportInfo[size];
        }
    }
}
