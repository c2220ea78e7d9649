/*
 * One count task of the activity: a target count, its DrinkPrizeInfo and an is_awarded flag, all
 * read by Gson. The target is sent back in AwardDrinkCountTaskReq when claiming the task. Both
 * prize-kind checks compare prize's kind with a decoded constant and need a non-null prize.
 */
package com.norbefen.money.cn.dw.api.bean;

import com.google.gson.annotations.SerializedName;

import app.telemetry.Preconditions2;
import app.telemetry.StringDecryptor;

public final class DrinkInfoTask {
    @SerializedName("target")
    private int target;
    @SerializedName("prize")
    private DrinkPrizeInfo  prize;
    @SerializedName("is_awarded")
    private boolean is_awarded;


    public final int getTarget() {
        return target;
    }


    public final boolean isAwarded() {
        return is_awarded;
    }


    public final boolean isPrizeKindMatch() {
        return Preconditions2.isEqual(StringDecryptor.decode(""), prize.getPrizeKind());
    }


    /**
     * Uses the same comparison as isPrizeKindMatch, with the same decode argument.
     */
    public final boolean isPrizeKindSame() {
        return Preconditions2.isEqual(StringDecryptor.decode(""), prize.getPrizeKind());
    }


    @Override
    public boolean equals(Object object) {
        // The identity case returns true; otherwise target, prize and is_awarded must all match.
        if (this != object) {
            if (object instanceof DrinkInfoTask) {
                DrinkInfoTask drinkInfoTask = (DrinkInfoTask) object;
                if (target == drinkInfoTask.target && Preconditions2.isEqual(prize, drinkInfoTask
                        .prize) && is_awarded == drinkInfoTask.is_awarded) {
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
        // Gives (target*31 + prize hash)*31, plus 1 if awarded; for example, target 3, a null
        // prize and awarded true give 93*31+1 = 2884.
        int hashCode = target * 31;
        DrinkPrizeInfo drinkPrizeInfo = prize;
        int drinkPrizeInfoHashCode = 0;
        if (drinkPrizeInfo != null) {
            drinkPrizeInfoHashCode = drinkPrizeInfo.hashCode();
        }
        return  ((hashCode + drinkPrizeInfoHashCode) * 31) + (is_awarded ? 1 : 0);
    }


    @Override
    public String toString() {
        return StringDecryptor.decode("") + target + StringDecryptor.decode("") + prize
                + StringDecryptor.decode("") +  is_awarded + StringDecryptor.decode("");
    }
}
