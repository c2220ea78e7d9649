/*
 * Holds the daily task list returned by the server, along with an activity key, and can travel
 * between Android components as a Parcelable. Derived views filter the items by their own state
 * checks: getReadyItems keeps items that can be claimed, getTotalFragmentAmount sums the fragments
 * of those items, and getInProgressItems keeps unfinished items. findMatchingItem narrows the
 * in-progress items to task keys listed in TaskCenterCache. writeToParcel and Creator must read
 * and write the same sequence of values.
 */
package com.norbefen.money.cn.fragtask.api.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import app.telemetry.ListUtils;
import app.telemetry.Preconditions2;
import app.telemetry.RandomSource;
import app.telemetry.StringDecryptor;
import app.telemetry.TaskCenterCache;

public final class GetTaskDailyDivInfoResp implements Parcelable {
    @SerializedName("items")
    private final List<GetTaskDailyDivItem> items;
    @SerializedName("activity_key")
    private final String activityKey;
    /**
     * Android looks up this static field by name to rebuild instances from a Parcel.
     */
    public static final Parcelable.Creator CREATOR = new Creator();

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof GetTaskDailyDivInfoResp)) return false;

        GetTaskDailyDivInfoResp that = (GetTaskDailyDivInfoResp) other;
        return Preconditions2.isEqual(items, that.items) &&
                Preconditions2.isEqual(activityKey, that.activityKey);
    }

    @Override
    public int hashCode() {
        int result = (items != null ? items.hashCode() : 0);
        result = 31 * result + (activityKey != null ? activityKey.hashCode() : 0);
        return result;
    }

    public final List<GetTaskDailyDivItem> getItems() {
        return items;
    }

    public final String getActivityKey() {
        return activityKey;
    }

    public final List<GetTaskDailyDivItem> getReadyItems() {
        // Builds a fresh list on each call, keeping the order of items; when nothing is ready the
        // list is empty rather than null.
        List<GetTaskDailyDivItem> readyItems = new ArrayList<>();
        for (GetTaskDailyDivItem item : items) {
            if (item.isRewardReady()) {
                readyItems.add(item);
            }
        }
        return readyItems;
    }

    public final int getTotalFragmentAmount() {
        // Adds each float into a Double and truncates only at the end; for example, ready amounts
        // 0.6 and 0.6 sum to 1.2 and return 1, while summing rounded ints would give 0.
        Double amount = 0.0;

        for (GetTaskDailyDivItem task : getReadyItems()) {
            amount += task.getFragmentAmount();
        }

        // intValue truncates toward zero, so when there are no ready items the result is 0.
        int amountV = amount.intValue();

        return amountV;
    }

    // Picks a random in-progress item whose task key is one of the cached step types
    public final GetTaskDailyDivItem findMatchingItem() {
        // This local list shadows the items field and holds only the in-progress items whose key
        // appears in the cached step-type array.
        List<GetTaskDailyDivItem> items = new ArrayList<>();
        for (GetTaskDailyDivItem item : getInProgressItems()) {
            if (ArraysKt.contains(TaskCenterCache.INSTANCE.getStepTypes(), item.getTaskKey())) {
                items.add(item);
            }
        }
        // Returns null when no item matches; otherwise it makes a uniform pick through Kotlin's
        // random using RandomSource.DEFAULT, so repeated calls may return different items.
        GetTaskDailyDivItem result = items.isEmpty() ? null : CollectionsKt.random(items, RandomSource.DEFAULT);

        return result;
    }

    public final List<GetTaskDailyDivItem> getInProgressItems() {
        List<GetTaskDailyDivItem> inProgressItems = new ArrayList<>();
        // An item is kept only while its award count is below the maximum and its progress is
        // below the target.
        for (GetTaskDailyDivItem t : items) {
            if (t.isInProgress()) {
                inProgressItems.add(t);
            }
        }
        return inProgressItems;
    }

    @Override
    public String toString() {
        // Closes with a literal ')' instead of another looked-up piece, unlike the other beans.
        return StringDecryptor.decrypt("") + items + StringDecryptor.decrypt("") + activityKey + ')';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {

        Preconditions2.checkNotNull(parcel, StringDecryptor.decrypt(""));
        Collection items = this.items;
        // Writes a size prefix so that Creator knows how many nested items to read before reaching
        // activityKey.
        parcel.writeInt(items.size());
        for (GetTaskDailyDivItem item : (Collection<GetTaskDailyDivItem>) items) {
            // Each item writes its own fields in order, with flags passed as 0 rather than
            // forwarded.
            item.writeToParcel(parcel, 0);
        }
        // Must come last, because createFromParcel reads it only after the loop over the items.
        parcel.writeString(activityKey);
    }

    public GetTaskDailyDivInfoResp(List<GetTaskDailyDivItem> items, String activityKey) {

        Preconditions2.checkNotNull(items, StringDecryptor.decrypt(""));

        this.items = items;
        this.activityKey = activityKey;
    }

    public final static class Creator implements Parcelable.Creator {
        @Override
        public final Object createFromParcel(Parcel parcel) {

            Preconditions2.checkNotNull(parcel, StringDecryptor.decrypt(""));
            // Reads the count written by writeToParcel and then reads exactly that many items,
            // counting down to zero.
            int itemsSize = parcel.readInt();
            List<GetTaskDailyDivItem> items = new ArrayList<>(itemsSize);
            while (itemsSize != 0) {
                items.add((GetTaskDailyDivItem) GetTaskDailyDivItem.CREATOR.createFromParcel(parcel));
                --itemsSize;
            }
            // A null activityKey written as a string comes back as null.
            String activityKey = parcel.readString();
            return new GetTaskDailyDivInfoResp(items, activityKey);
        }

        @Override
        public final Object[] newArray(int size) {
            return new GetTaskDailyDivInfoResp[size];
        }
    }
}
