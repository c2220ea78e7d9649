/*
 * Describes one prize unit as Gson reads it: kind, amount, name, key and a big image, all as
 * strings. It appears as the award_prize_unit of the new-user award response. equals and hashCode
 * cover all five fields in the same order.
 */
package com.norbefen.money.cn.fragtask.api.bean;

import com.google.gson.annotations.SerializedName;

import app.telemetry.Preconditions2;
import app.telemetry.StringDecryptor;

public final class ExplosionNewUserPrizeUnit {
    @SerializedName("big_img")
    private String bigImg;
    /**
     * Held as a String, unlike the float prize amount in ExplosionNewUserFrag, so arithmetic on it
     * needs an explicit parse.
     */
    @SerializedName("prize_amount")
    private String prizeAmount;
    @SerializedName("prize_key")
    private String prizeKey;
    @SerializedName("prize_kind")
    private String prizeKind;
    @SerializedName("prize_name")
    private String prizeName;

    public final String getPrizeAmount() {
        return this.prizeAmount;
    }

    public final String getPrizeName() {
        return this.prizeName;
    }

    public final String getPrizeKey() {
        return this.prizeKey;
    }

    public final String getBigImg() {
        return this.bigImg;
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof ExplosionNewUserPrizeUnit) {
                ExplosionNewUserPrizeUnit unit = (ExplosionNewUserPrizeUnit) other;
                // Compares kind first, then amount, name, key and image, the same order in which
                // hashCode folds them. All five are strings compared through
                // Preconditions2.areEqual.
                return Preconditions2.areEqual((Object) this.prizeKind, (Object) unit.prizeKind) && Preconditions2.areEqual((Object) this.prizeAmount, (Object) unit.prizeAmount) && Preconditions2.areEqual((Object) this.prizeName, (Object) unit.prizeName) && Preconditions2.areEqual((Object) this.prizeKey, (Object) unit.prizeKey) && Preconditions2.areEqual((Object) this.bigImg, (Object) unit.bigImg);
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        String str = this.prizeKind;
        int result = (str != null ? str.hashCode() : 0) * 31;
        String str2 = this.prizeAmount;
        int result2 = (result + (str2 != null ? str2.hashCode() : 0)) * 31;
        String str3 = this.prizeName;
        int result3 = (result2 + (str3 != null ? str3.hashCode() : 0)) * 31;
        String str4 = this.prizeKey;
        int result4 = (result3 + (str4 != null ? str4.hashCode() : 0)) * 31;
        String str5 = this.bigImg;
        // The last field is added without a trailing *31, so a unit whose five fields are all null
        // hashes to 0.
        return result4 + (str5 != null ? str5.hashCode() : 0);
    }

    @Override
    public String toString() {
        return StringDecryptor.decode("") + this.prizeKind + StringDecryptor.decode("") + this.prizeAmount + StringDecryptor.decode("") + this.prizeName + StringDecryptor.decode("") + this.prizeKey + StringDecryptor.decode("") + this.bigImg + StringDecryptor.decode("");
    }
}
