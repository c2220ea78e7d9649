/*
 * Describes a single awarded prize as Gson reads it from the server: kind, amount, name, key and
 * two image references. Only getters are exposed, and small_img has none, though it still takes
 * part in equals, hashCode and toString. isPrizeKindMatch tests prize_kind against one decoded
 * constant string.
 */
package com.norbefen.money.cn.dw.api.bean;

import com.google.gson.annotations.SerializedName;

import app.telemetry.Preconditions2;
import app.telemetry.StringDecryptor;

public final class DrinkAwardPrizeUnits {
    @SerializedName("prize_kind")
    private  String prize_kind;
    @SerializedName("prize_amount")
    private float prize_amount;
    @SerializedName("prize_name")
    private  String prize_name;
    @SerializedName("prize_key")
    private  String prize_key;
    @SerializedName("big_img")
    private  String big_img;
    @SerializedName("small_img")
    private  String small_img;


    public final float getPrizeAmount() {
        return prize_amount;
    }


    public final String getPrizeName() {
        return prize_name;
    }


    public final String getPrizeKey() {
        return prize_key;
    }


    public final String getBigImg() {
        return big_img;
    }


    /**
     * Passes the decoded constant first and the field second, and does not dereference prize_kind
     * itself.
     */
    public final boolean isPrizeKindMatch() {
        return Preconditions2.isEqual(StringDecryptor.decode(""), prize_kind);
    }


    @Override
    public boolean equals(Object object) {
        // The identity case returns true; otherwise all six fields must match. prize_amount is
        // compared with Float.compare, which treats NaN as equal to NaN and treats 0.0f and -0.0f
        // as different.
        if (this != object) {
            if (object instanceof DrinkAwardPrizeUnits) {
                DrinkAwardPrizeUnits drinkAwardPrizeUnits = (DrinkAwardPrizeUnits) object;
                if (Preconditions2.isEqual(prize_kind, drinkAwardPrizeUnits.prize_kind) &&
                        Float.compare(prize_amount, drinkAwardPrizeUnits.prize_amount) == 0 &&
                        Preconditions2.isEqual(prize_name, drinkAwardPrizeUnits.prize_name) &&
                        Preconditions2.isEqual(prize_key, drinkAwardPrizeUnits.prize_key) &&
                        Preconditions2.isEqual(big_img, drinkAwardPrizeUnits.big_img) &&
                        Preconditions2.isEqual(small_img, drinkAwardPrizeUnits.small_img)) {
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
        // Starts from the prize_kind hash (0 if null) and folds in the raw float bits, which keeps
        // the hash consistent with the Float.compare test in equals. It then applies the
        // 31-multiplier step to name, key, big image and small image in turn. For example,
        // prize_amount 1.0f has the bits 1065353216.
        String prizeKind = prize_kind;
        int prizeKindHashCode = 0;
        if (prizeKind != null) {
            prizeKindHashCode = prizeKind.hashCode();
        }
        int nameHashCode = 0;
        int prizeKeyCode = 0;
        // The running value already includes the final *31 before the name hash is added.
        int hashCode = ((((prizeKindHashCode * 31 + Float.floatToIntBits(prize_amount)) * 31)));
        String name = prize_name;
        if (name != null) {
            nameHashCode = name.hashCode();
        }
        hashCode= ((hashCode + nameHashCode) * 31);
        String prizeKey = prize_key;
        if (prizeKey != null) {
            prizeKeyCode = prizeKey.hashCode();
        }
        hashCode= ((hashCode + prizeKeyCode) * 31);
        String bigImg = big_img;
        int bigImgCode = 0;
        if (bigImg != null) {
            bigImgCode = bigImg.hashCode();
        }
        hashCode = (hashCode + bigImgCode) * 31;
        String smallImg = small_img;
        return hashCode + (smallImg != null ? smallImg.hashCode() : 0);
    }


    @Override
    public String toString() {
        return StringDecryptor.decode("") + prize_kind + StringDecryptor.decode("") +
                prize_amount + StringDecryptor.decode("") + prize_name + StringDecryptor.decode("") + prize_key + StringDecryptor.decode("") + big_img +
                StringDecryptor.decode("") + small_img + StringDecryptor.decode("");
    }
}
