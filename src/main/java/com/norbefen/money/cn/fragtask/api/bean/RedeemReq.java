/*
 * Request body for redeeming a prize: Gson serializes the prize key, the "show_lydw_prizes" flag
 * and a nested RecipientInfo. All three values are fixed by the constructor. prizeKey goes through
 * checkNotNullParameter, while recipientInfo is stored as given and is hashed as 0 when null.
 */
package com.norbefen.money.cn.fragtask.api.bean;

import com.google.gson.annotations.SerializedName;

import app.telemetry.StringDecryptor;
import app.telemetry.Preconditions2;

/**
 * 兑换奖品请求
 */
public final class RedeemReq {
    @SerializedName("recipient_info")
    private final RecipientInfo recipientInfo;
    @SerializedName("prize_key")
    private final String prizeKey;
    @SerializedName("show_lydw_prizes")
    private final boolean showLydwPrizes;

    public RedeemReq(String prizeKey, boolean showLydwPrizes, RecipientInfo recipientInfo) {
        super();
        Preconditions2.checkNotNullParameter(prizeKey, StringDecryptor.decrypt(""));
        this.prizeKey = prizeKey;
        this.showLydwPrizes = showLydwPrizes;
        this.recipientInfo = recipientInfo;
    }



    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof RedeemReq) {
                RedeemReq req = (RedeemReq)other;
                if (Preconditions2.areEqual(this.prizeKey, req.prizeKey) && this.showLydwPrizes == req.showLydwPrizes && Preconditions2.areEqual(this.recipientInfo, req.recipientInfo)) {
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
        String key = this.prizeKey;
        int result = (key != null ? key.hashCode() : 0) * 31;
        int showBit = this.showLydwPrizes ? 1 : 0;

        // The flag adds 1 or 0 before the multiplication. Example: with key hash h, the flag true
        // and no recipient, the result is (h * 31 + 1) * 31.
        result = (result + (showBit != 0 ? 1 : 0)) * 31;
        RecipientInfo recipient = this.recipientInfo;
        return result + (recipient != null ? recipient.hashCode() : 0);
    }

    @Override
    public String toString() {
        // Embeds the recipient's toString, so its personal fields appear in this output as well.
        return StringDecryptor.decrypt("") + this.prizeKey + StringDecryptor.decrypt("") + this.showLydwPrizes + StringDecryptor.decrypt("") + this.recipientInfo + StringDecryptor.decrypt("");
    }
}
