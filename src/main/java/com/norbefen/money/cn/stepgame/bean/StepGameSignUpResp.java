/*
 * Response body filled by Gson from coins_balance and consume_coins. The fields are not final and
 * there is no constructor, so Gson sets them directly, and only the balance is readable through a
 * getter.
 */
package com.norbefen.money.cn.stepgame.bean;

import com.google.gson.annotations.SerializedName;

import app.telemetry.Preconditions2;
import app.telemetry.StringDecryptor;

public final class StepGameSignUpResp {

    @SerializedName("coins_balance")
    private int balance;
    /**
     * consume_coins is held as a String, while coins_balance is held as an int.
     */
    @SerializedName("consume_coins")
    private String consumeCoins;

    public final int getBalance() {
        return this.balance;
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            return (other instanceof StepGameSignUpResp) && this.balance == ((StepGameSignUpResp) other).balance && Preconditions2.areEqual(this.consumeCoins, ((StepGameSignUpResp) other).consumeCoins);
        }
        return true;
    }

    @Override
    public int hashCode() {
        // A balance of 10 with a null consumeCoins hashes to 10*31+0 = 310.
        return (this.balance * 31) + (this.consumeCoins == null ? 0 : this.consumeCoins.hashCode());
    }

    @Override
    public String toString() {
        return StringDecryptor.decode("") + this.balance +
                StringDecryptor.decode("") + this.consumeCoins +
                StringDecryptor.decode("");
    }
}
