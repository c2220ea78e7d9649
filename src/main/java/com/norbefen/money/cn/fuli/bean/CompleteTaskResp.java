/*
 * Gson-populated result of completing a task, carrying the new coin balance and a remaining time;
 * a field stays 0 when the JSON omits it.
 */
package com.norbefen.money.cn.fuli.bean;

import com.google.gson.annotations.SerializedName;

import app.telemetry.StringDecryptor;

/**
 * 完成任务响应
 */
public final class CompleteTaskResp {

    @SerializedName("coins_balance")
    private int balance;

    /**
     * No getter exposes this value; it only affects equality, hashing and toString.
     */
    @SerializedName("remaining_time")
    private int remainingTime;

    public final int getBalance() {
        return balance;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof CompleteTaskResp)) return false;

        CompleteTaskResp that = (CompleteTaskResp) o;

        if (balance != that.balance) return false;
        return remainingTime == that.remainingTime;
    }

    @Override
    public int hashCode() {
        // For example, balance 5 and remainingTime 2 hash to 31*5+2=157.
        int result = balance;
        result = 31 * result + remainingTime;
        return result;
    }

    @Override
    public String toString() {
        return StringDecryptor.decode("") + balance +
                StringDecryptor.decode("") + remainingTime +
                StringDecryptor.decode("");
    }
}
