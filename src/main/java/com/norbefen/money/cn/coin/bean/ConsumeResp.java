/*
 * Holds the result of a coin spend: the consumed amount and the remaining balance. Both are
 * nullable Integers filled from the JSON keys consumed_coins and coins_balance, and both take part
 * in equals and hashCode.
 */
package com.norbefen.money.cn.coin.bean;

import com.google.gson.annotations.SerializedName;

import app.telemetry.StringDecryptor;
import kotlin.jvm.internal.DefaultConstructorMarker;
import app.telemetry.Preconditions2;

public final class ConsumeResp {
    @SerializedName("coins_balance")
    private final Integer balance;
    @SerializedName("consumed_coins")
    private final Integer consumedGold;

    public ConsumeResp(Integer consumedGold, Integer balance) {
        this.consumedGold = consumedGold;
        this.balance = balance;
    }

    // Bits set in mask replace the matching argument with null.
    public ConsumeResp(Integer consumedGold, Integer balance, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        // Example: mask 2 keeps consumedGold and nulls balance. Mask 3 nulls both.
        this((mask & 1) != 0 ? null : consumedGold, (mask & 2) != 0 ? null : balance);
    }

    public final Integer getBalance() {
        return this.balance;
    }

    /**
     * Both fields start null, so equals treats any two default instances as equal, and hashCode
     * gives 0.
     */
    public ConsumeResp() {
        this(null, null, 3, null);
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            return (obj instanceof ConsumeResp) && Preconditions2.areEqual(this.consumedGold, ((ConsumeResp) obj).consumedGold) && Preconditions2.areEqual(this.balance, ((ConsumeResp) obj).balance);
        }
        return true;
    }

    @Override
    public int hashCode() {
        Integer consumedGold = this.consumedGold;
        int i = 0;
        int hashCode = (consumedGold != null ? consumedGold.hashCode() : 0) * 31;
        Integer balance = this.balance;
        if (balance != null) {
            i = balance.hashCode();
        }
        return hashCode + i;
    }

    @Override
    public String toString() {
        return StringDecryptor.decode("") + this.consumedGold + StringDecryptor.decode("") + this.balance + StringDecryptor.decode("");
    }
}
