/*
 * Request body for the prize list; Gson serializes it as a single boolean under
 * "show_lydw_prizes", and that value is fixed at construction.
 */
package com.norbefen.money.cn.fragtask.api.bean;

import com.google.gson.annotations.SerializedName;

import app.telemetry.StringDecryptor;

/**
 * 我的奖品列表请求
 */
public final class MyPrizesReq {
    @SerializedName("show_lydw_prizes")
    private final boolean showLydwPrizes;

    public MyPrizesReq(boolean showLydwPrizes) {
        this.showLydwPrizes = showLydwPrizes;
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof MyPrizesReq) {
                MyPrizesReq req = (MyPrizesReq) other;
                if (this.showLydwPrizes == req.showLydwPrizes) {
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
        int showBit = this.showLydwPrizes ? 1 : 0;

        // Yields 1 for true and 0 for false, so the two possible hash values line up exactly with
        // the two equality classes.
        return showBit != 0 ? 1 : 0;
    }

    @Override
    public String toString() {
        return StringDecryptor.decrypt("") + this.showLydwPrizes + StringDecryptor.decrypt("");
    }
}
