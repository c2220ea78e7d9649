/*
 * Full state of the drink-water activity as returned by the info call and inside both action
 * responses. It holds the slot list with the current slot id, the count tasks, a countdown and the
 * activity_key that request objects send back. The two index finders take their positions from the
 * items list and use current_item_id to pick the current slot and undone earlier slots.
 */
package com.norbefen.money.cn.dw.api.bean;

import com.google.gson.annotations.SerializedName;

import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

import app.telemetry.Preconditions2;
import app.telemetry.StringDecryptor;

public final class DrinkInfoResp {
    @SerializedName("items")
    private List<DrinkInfoItem> items;
    @SerializedName("total")
    private int total;
    /**
     * Holds an item id, not a list position; findCurrentItemIndex maps it to a position.
     */
    @SerializedName("current_item_id")
    private int current_item_id;
    @SerializedName("activity_key")
    private String activity_key;
    @SerializedName("countdown")
    private long countdown;
    @SerializedName("tasks")
    private List<DrinkInfoTask> tasks;


    /**
     * Returns the field's own list, so a caller who changes it changes this object.
     */
    public final List<DrinkInfoItem> getItems() {
        return items;
    }

    public final int getTotal() {
        return total;
    }

    public final int getCurrentItemId() {
        return current_item_id;
    }

    public final long getCountdown() {
        return countdown;
    }


    public final List<DrinkInfoTask> getTasks() {
        return tasks;
    }


    public final String getActivityKey() {
        return activity_key;
    }


    /**
     * Scans items from the front and returns the position of the first item whose id equals
     * current_item_id, or -1 if none match. items must be non-null. For example, ids [1,2,3] with
     * current id 2 return 1.
     */
    public final int findCurrentItemIndex() {
        Iterator iterator = items.iterator();
        int index = 0;
        while (iterator.hasNext()) {
            if (((DrinkInfoItem) iterator.next()).getId() == current_item_id) {

                return index;
            }
            index += 1;
        }
        return -1;
    }


    public final int findPreviousUndoneIndex() {

        // Starts the iterator past the last element, so the walk runs backward. After previous(),
        // nextIndex() is the position of the element just returned. The result is the highest
        // position whose id is below current_item_id and not done. For example, ids [1,2,3,4] with
        // current 3 and done flags [f,f,t,f] skip 4 and 3, then return 1 for id 2.
        ListIterator listIterator = items.listIterator(items.size());
        while (listIterator.hasPrevious()) {
            DrinkInfoItem drinkInfoItem = (DrinkInfoItem) listIterator.previous();
            if (drinkInfoItem.getId() < current_item_id && !drinkInfoItem.isDone()) {
                return listIterator.nextIndex();
            }
        }
        return  -1;
    }


    @Override
    public boolean equals(Object object) {
        // The identity case returns true; otherwise all six fields must match, with countdown
        // compared as a long.
        if (this != object) {
            if (object instanceof DrinkInfoResp) {
                DrinkInfoResp drinkInfoResp = (DrinkInfoResp) object;
                if (Preconditions2.isEqual(items, drinkInfoResp.items) &&
                        total == drinkInfoResp.total &&
                        current_item_id == drinkInfoResp.current_item_id &&
                        countdown == drinkInfoResp.countdown && Preconditions2.isEqual(tasks,
                        drinkInfoResp.tasks) && Preconditions2.isEqual(activity_key, drinkInfoResp
                        .activity_key)) {
                    return true;
                }
            }
            return false;
        } else {
            return true;
        }
    }

    /**
     * Chains items, total, current_item_id, the countdown hash from Long.hashCode, tasks and
     * activity_key, multiplying by 31 between fields and using 0 for null references.
     */
    @Override
    public int hashCode() {
        List<DrinkInfoItem> drinkInfoItems= items;
        int drinkInfoItemsHashCode = 0;
        if (drinkInfoItems != null) {
            drinkInfoItemsHashCode = drinkInfoItems.hashCode();
        }
        // Despite its name, this variable ends up holding the tasks list hash.
        int currentItemHashCode = 0;
        int hashCode = (((drinkInfoItemsHashCode * 31) + total) * 31 + current_item_id) * 31;

        int countDownHashCode = (hashCode + Long.hashCode(countdown)) * 31;
        List<DrinkInfoTask> drinkInfoTasks = tasks;
        if (drinkInfoTasks != null) {
            currentItemHashCode = drinkInfoTasks.hashCode();
        }
        int tasksHashCode = (countDownHashCode + currentItemHashCode) * 31;
        String activityKey = activity_key;
        return tasksHashCode + (activityKey != null ? activityKey.hashCode() : 0);
    }

    @Override
    public String toString() {
        return StringDecryptor.decode("") + items + StringDecryptor.decode("") + total + StringDecryptor.decode("") + current_item_id + StringDecryptor.decode("") + countdown + StringDecryptor.decode("") +
                tasks + StringDecryptor.decode("") + activity_key + StringDecryptor.decode("");
    }
}
