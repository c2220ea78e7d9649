/*
 * Holds one race of the current period as Gson reads it: a sign-up flag, a step target, a coin
 * pool, two people counts, expected reward coins, a countdown, consumed coins and steps. A JSON
 * key that is missing leaves the field at its primitive default of 0 or false. Seven fields have
 * getters, but equals and hashCode cover all nine, so two races that differ only in
 * signedUpPeopleNum or consumeCoins are still unequal.
 */
package com.norbefen.money.cn.stepgame.bean;

import com.google.gson.annotations.SerializedName;

import app.telemetry.StringDecryptor;

public final class CurrentPeriodRacesInfo {
    @SerializedName("sign_up") private boolean signUp;
    @SerializedName("steps_target") private int stepsTarget;
    @SerializedName("coin_pool") private int coinPool;
    @SerializedName("reached_people_num") private int reachedPeopleNum;
    @SerializedName("signed_up_people_num") private int signedUpPeopleNum;
    @SerializedName("expected_reward_coins") private int expectedRewardCoins;
    @SerializedName("countdown") private long countdown;
    @SerializedName("consume_coins") private int consumeCoins;
    @SerializedName("steps") private int steps;

    public final boolean isSignUp() {
        return this.signUp;
    }

    public final int getStepsTarget() {
        return this.stepsTarget;
    }

    public final int getCoinPool() {
        return this.coinPool;
    }

    public final int getReachedPeopleNum() {
        return this.reachedPeopleNum;
    }

    public final int getExpectedRewardCoins() {
        return this.expectedRewardCoins;
    }

    public final long getCountdown() {
        return this.countdown;
    }

    public final int getSteps() {
        return this.steps;
    }

    @Override
    public boolean equals(Object o) {
        if(this != o) {
            if(o instanceof CurrentPeriodRacesInfo) {
                CurrentPeriodRacesInfo info = (CurrentPeriodRacesInfo)o;
                // Compares every field with ==, which is exact for these primitives. Because
                // countdown is part of equality, two copies of a race that differ only in
                // countdown compare unequal.
                if(this.signUp == info.signUp && this.stepsTarget == info.stepsTarget && this.coinPool == info.coinPool && this.reachedPeopleNum == info.reachedPeopleNum && this.signedUpPeopleNum == info.signedUpPeopleNum && this.expectedRewardCoins == info.expectedRewardCoins && this.countdown == info.countdown && this.consumeCoins == info.consumeCoins && this.steps == info.steps) {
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
        // true maps to 1 and false to 0. The check that follows leaves the value unchanged.
        int signUp = this.signUp ? 1 : 0;
        if(signUp != 0) {
            signUp = 1;
        }

        // Folds the fields in declaration order with a factor of 31, and int overflow wraps
        // silently. countdown enters through Long.hashCode, which XORs its upper and lower 32
        // bits, so a countdown of 60000 contributes 60000 unchanged.
        return (((((((signUp * 31 + this.stepsTarget) * 31 + this.coinPool) * 31 + this.reachedPeopleNum) * 31 + this.signedUpPeopleNum) * 31 + this.expectedRewardCoins) * 31 + Long.hashCode(this.countdown)) * 31 + this.consumeCoins) * 31 + this.steps;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // Appends the nine fields in declaration order, each after a decoded piece, with one more
        // piece closing the text.
        builder.append(StringDecryptor.decode("")).append(this.signUp).append(StringDecryptor.decode("")).append(this.stepsTarget).append(StringDecryptor.decode("")).append(this.coinPool).append(StringDecryptor.decode("")).append(this.reachedPeopleNum).append(StringDecryptor.decode("")).append(this.signedUpPeopleNum).append(StringDecryptor.decode("")).append(this.expectedRewardCoins).append(StringDecryptor.decode("")).append(this.countdown).append(StringDecryptor.decode("")).append(this.consumeCoins).append(StringDecryptor.decode("")).append(this.steps).append(StringDecryptor.decode(""));
        return builder.toString();
    }
}
