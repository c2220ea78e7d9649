/*
 * Represents one group of medals, holding a key, a display name and a list of MedalItem that Gson
 * reads from medal_div_key, medal_div_name and medal_items. The two counting methods give the
 * total number of items and the number of reached items, and both read the list directly. Equality
 * and hashing run over all three fields, so they reach down into each MedalItem.
 */
package com.norbefen.money.cn.medal.bean;

import com.google.gson.annotations.SerializedName;

import java.util.Iterator;
import java.util.List;

import app.telemetry.StringDecryptor;
import app.telemetry.Preconditions2;

public final class MedalDiv {
    @SerializedName("medal_div_key")
    private String medalDivKey;
    @SerializedName("medal_div_name")
    private String medalDivName;
    @SerializedName("medal_items")
    private List<MedalItem> medalItems;

    public final String getMedalDivName() {
        return this.medalDivName;
    }

    public final List<MedalItem> getMedalItems() {
        return this.medalItems;
    }

    /**
     * Needs medal_items to have been present in the response, because a null list makes size()
     * throw NullPointerException.
     */
    public final int getMedalItemCount() {
        List<MedalItem> items = this.medalItems;
        return items.size();
    }

    /**
     * Counts the items whose isReached() is true in a single pass. An empty list gives 0, and a
     * null list or a null element throws NullPointerException. With three items of which two are
     * reached, the result is 2, against 3 from getMedalItemCount().
     */
    public final int countReachedItems() {
        int count = 0;
        Iterator iterator = medalItems.iterator();

        while(iterator.hasNext()) {
            MedalItem item = (MedalItem)iterator.next();
            if (item.isReached()) {
                ++count;
            }
        }

        return count;
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof MedalDiv) {
                MedalDiv medalDiv = (MedalDiv)other;
                return Preconditions2.areEqual((Object)this.medalDivKey, (Object)medalDiv.medalDivKey) && Preconditions2.areEqual((Object)this.medalDivName, (Object)medalDiv.medalDivName) && Preconditions2.areEqual((Object)this.medalItems, (Object)medalDiv.medalItems);
            }

            return false;
        }

        return true;
    }

    @Override
    public int hashCode() {
        // Combines key, name and items with the multiplier of 31, with nulls counting as 0. The
        // items hash comes from List.hashCode and so from each MedalItem.hashCode.
        String value = this.medalDivKey;
        int itemsHash = 0;
        int result;
        if (value != null) {
            result = value.hashCode();
        } else {
            result = 0;
        }

        result *= 31;
        value = this.medalDivName;
        if (value != null) {
            result += value.hashCode();
        } else {
            result += 0;
        }

        result *= 31;
        List items = this.medalItems;
        if (items != null) {
            itemsHash = items.hashCode();
        }

        return result + itemsHash;
    }

    @Override
    public String toString() {
        return StringDecryptor.decode("") + this.medalDivKey + StringDecryptor.decode("") + this.medalDivName + StringDecryptor.decode("") + this.medalItems + StringDecryptor.decode("");
    }
}
