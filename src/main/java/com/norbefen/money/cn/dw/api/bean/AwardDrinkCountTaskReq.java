/*
 * Request body for the count-task award call, which Gson writes as activity_key and target; both
 * fields are final and also drive equals and hashCode.
 */
package com.norbefen.money.cn.dw.api.bean;

import com.google.gson.annotations.SerializedName;

import app.telemetry.Preconditions2;
import app.telemetry.StringDecryptor;

public final class AwardDrinkCountTaskReq {

    @SerializedName("activity_key")
    private final String activityKey;
    @SerializedName("target")
    private final int target;

    /**
     * activityKey goes through Preconditions2.checkNotNull before any field is set; target is
     * stored as given, with no range check, so zero or negative values reach the server unchanged.
     */
    public AwardDrinkCountTaskReq(int target, String activityKey) {
        Preconditions2.checkNotNull(activityKey, StringDecryptor.decode(""));
        this.target = target;
        this.activityKey = activityKey;

    }

    @Override
    public boolean equals(Object object) {
        // The identity case returns true at once; otherwise the other object must be an
        // AwardDrinkCountTaskReq matching on both target and key.
        if (this != object) {
            if (object instanceof AwardDrinkCountTaskReq) {
                AwardDrinkCountTaskReq awardDrinkCountTaskReq = (AwardDrinkCountTaskReq) object;
                if (target == awardDrinkCountTaskReq.target &&
                        Preconditions2.isEqual(activityKey, awardDrinkCountTaskReq.activityKey)) {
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
        // Gives target*31 plus the key hash, with 0 for a null key; for example, target 8 with a
        // null key gives 248.
        int hashCode = target * 31;
        String key = activityKey;
        return hashCode + (key != null ? key.hashCode() : 0);
    }

    @Override
    public String toString() {
        return StringDecryptor.decode("") + target + StringDecryptor.decode("") + activityKey + StringDecryptor.decode("");
    }
}
