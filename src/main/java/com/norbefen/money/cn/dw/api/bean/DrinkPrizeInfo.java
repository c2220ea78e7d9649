/*
 * Prize kind and amount shared by drink slots and count tasks, filled by Gson from prize_kind and
 * prize_amount. Only getters are exposed. equals and hashCode both work on the float's exact bits,
 * so they stay consistent with each other.
 */
package com.norbefen.money.cn.dw.api.bean;

import com.google.gson.annotations.SerializedName;

import app.telemetry.Preconditions2;
import app.telemetry.StringDecryptor;

public final class DrinkPrizeInfo {
    @SerializedName("prize_kind")
    private String prizeKind;
    @SerializedName("prize_amount")
    private float  prizeAmount;


    public final String getPrizeKind() {
        return prizeKind;
    }


    public final float getPrizeAmount() {
        return prizeAmount;
    }


    @Override
    public boolean equals(Object object) {
        if (this != object) {
            // The identity case returns true; otherwise the kinds must match and Float.compare
            // must return 0, so NaN equals NaN while 0.0f and -0.0f do not.
            if (object instanceof DrinkPrizeInfo) {
                DrinkPrizeInfo drinkPrizeInfo = (DrinkPrizeInfo) object;
                if (Preconditions2.isEqual(prizeKind, drinkPrizeInfo.prizeKind) && Float
                        .compare(prizeAmount, drinkPrizeInfo.prizeAmount) == 0) {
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
        // Gives the kind hash (0 if null) times 31 plus the float bits; for example, a null kind
        // with amount 0.5f gives 1056964608.
        String prizeKind = this.prizeKind;
        int prizeKindHashCode = 0;
        if (prizeKind != null) {
            prizeKindHashCode = prizeKind.hashCode();
        }

        return prizeKindHashCode * 31 + Float.floatToIntBits(prizeAmount);
    }

    @Override
    public String toString() {
        return StringDecryptor.decode("") + prizeKind + StringDecryptor.decode("") +
                prizeAmount + StringDecryptor.decode("");
    }
}
