/*
 * Request body for the drink call, which Gson writes as activity_key and item_id; both fields are
 * final and also drive equals and hashCode.
 */
package com.norbefen.money.cn.dw.api.bean;

import com.google.gson.annotations.SerializedName;

import app.telemetry.Preconditions2;
import app.telemetry.StringDecryptor;

public final class DoDrinkWaterReq {

    @SerializedName("activity_key")
    private final String activityKey;
    @SerializedName("item_id")
    private final int itemId;

    /**
     * activityKey goes through Preconditions2.checkNotNull before assignment; itemId is not
     * validated, so any int, including one missing from the item list, is sent as is.
     */
    public DoDrinkWaterReq(int itemId, String activityKey) {
        Preconditions2.checkNotNull(activityKey, StringDecryptor.decode(""));
        this.itemId = itemId;
        this.activityKey = activityKey;

    }

    @Override
    public boolean equals(Object object) {
        // The identity case returns true; otherwise both itemId and activityKey must match on
        // another DoDrinkWaterReq.
        if (this != object) {
            if (object instanceof DoDrinkWaterReq) {
                DoDrinkWaterReq doDrinkWaterReq = (DoDrinkWaterReq) object;
                if (itemId == doDrinkWaterReq.itemId &&
                        Preconditions2.isEqual(activityKey, doDrinkWaterReq.activityKey)) {
                    return true;
                }
            }
            return false;
        } else {
            return true;
        }
    }

    @Override
    public int hashCode() {
        // Gives itemId*31 plus the key hash; for example, itemId 3 with a null key gives 93.
        int hashCode = itemId * 31;
        String key = activityKey;
        return hashCode + (key != null ? key.hashCode() : 0);
    }

    @Override
    public String toString() {
        return StringDecryptor.decode("") + itemId + StringDecryptor.decode("") +
                activityKey + StringDecryptor.decode("");
    }
}
