/*
 * One fragment entry inside the new-user info response, read by Gson. It holds a prize name, key
 * and amount, the activity it belongs to, two image strings, a show id and a countdown. Fields
 * change only through deserialization and are exposed through getters. equals and hashCode cover
 * all eight fields, including smallImg.
 */
package com.norbefen.money.cn.fragtask.api.bean;

import com.google.gson.annotations.SerializedName;

import app.telemetry.Preconditions2;
import app.telemetry.StringDecryptor;

public final class ExplosionNewUserFrag {
    @SerializedName("activity_key")
    private String activityKey;
    @SerializedName("big_img")
    private String bigImg;
    @SerializedName("countdown")
    private long countDown;
    /**
     * A float, whereas ExplosionNewUserPrizeUnit keeps its prize amount as a String, so the two
     * amounts need a conversion before they can be compared.
     */
    @SerializedName("prize_amount")
    private float prizeAmount;
    @SerializedName("prize_key")
    private String prizeKey;
    @SerializedName("prize_name")
    private String prizeName;
    @SerializedName("show_id")
    private int showId;
    @SerializedName("small_img")
    private String smallImg;

    public final float getPrizeAmount() {
        return this.prizeAmount;
    }

    public final int getShowId() {
        return this.showId;
    }

    public final String getPrizeName() {
        return this.prizeName;
    }

    public final String getActivityKey() {
        return this.activityKey;
    }

    public final String getPrizeKey() {
        return this.prizeKey;
    }

    public final String getBigImg() {
        return this.bigImg;
    }

    public final long getCountDown() {
        return this.countDown;
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof ExplosionNewUserFrag) {
                ExplosionNewUserFrag frag = (ExplosionNewUserFrag) other;
                // Float.compare is used instead of ==, so two NaN amounts count as equal while
                // 0.0f and -0.0f count as different. Float.floatToIntBits in hashCode draws the
                // same distinctions, which keeps equal objects on equal hashes.
                if (Float.compare(this.prizeAmount, frag.prizeAmount) == 0) {
                    // Any single mismatch among the show id, the five strings or the countdown
                    // returns false. The countdown is a primitive long, so it is checked last with
                    // plain !=.
                    if (!(this.showId == frag.showId) || !Preconditions2.areEqual((Object) this.prizeName, (Object) frag.prizeName) || !Preconditions2.areEqual((Object) this.activityKey, (Object) frag.activityKey) || !Preconditions2.areEqual((Object) this.prizeKey, (Object) frag.prizeKey) || !Preconditions2.areEqual((Object) this.bigImg, (Object) frag.bigImg) || !Preconditions2.areEqual((Object) this.smallImg, (Object) frag.smallImg) || this.countDown != frag.countDown) {
                        return false;
                    }
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = Float.floatToIntBits(this.prizeAmount);
        int result2 = ((result * 31) + this.showId) * 31;
        String str = this.prizeName;
        int result3 = (result2 + (str != null ? str.hashCode() : 0)) * 31;
        String str2 = this.activityKey;
        int result4 = (result3 + (str2 != null ? str2.hashCode() : 0)) * 31;
        String str3 = this.prizeKey;
        int result5 = (result4 + (str3 != null ? str3.hashCode() : 0)) * 31;
        String str4 = this.bigImg;
        int result6 = (result5 + (str4 != null ? str4.hashCode() : 0)) * 31;
        String str5 = this.smallImg;
        // Long.hashCode XORs the upper and lower 32 bits of countDown. For example, a countdown of
        // 4294967297 (2^32+1) contributes 1 ^ 1 = 0 before being added to the chain.
        return ((result6 + (str5 != null ? str5.hashCode() : 0)) * 31) + Long.hashCode(this.countDown);
    }

    @Override
    public String toString() {
        return StringDecryptor.decode("") + this.prizeAmount + StringDecryptor.decode("") + this.showId + StringDecryptor.decode("") + this.prizeName + StringDecryptor.decode("") + this.activityKey + StringDecryptor.decode("") + this.prizeKey + StringDecryptor.decode("") + this.bigImg + StringDecryptor.decode("") + this.smallImg + StringDecryptor.decode("") + this.countDown + StringDecryptor.decode("");
    }
}
