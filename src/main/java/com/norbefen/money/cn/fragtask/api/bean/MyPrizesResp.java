/*
 * Response for the prize list: Gson fills a list of MyPrize under "prizes" and a FragTaskNotify
 * under "notify". equals and hashCode defer to the list and the notify object. The list hash comes
 * from List.hashCode, which depends on element order, so the same prizes in a different order hash
 * differently.
 */
package com.norbefen.money.cn.fragtask.api.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import app.telemetry.StringDecryptor;
import app.telemetry.Preconditions2;

public final class MyPrizesResp {//响应
    @SerializedName("prizes")
    private List<MyPrize> prizes;
    @SerializedName("notify")
    private FragTaskNotify notify;

    public final List<MyPrize> getPrizes() {
        return this.prizes;
    }

    public final FragTaskNotify getNotify() {
        return this.notify;
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof MyPrizesResp) {
                MyPrizesResp resp = (MyPrizesResp) other;
                if (Preconditions2.areEqual(this.prizes, resp.prizes) && Preconditions2.areEqual(this.notify, resp.notify)) {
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
        List<MyPrize> prizeList = this.prizes;
        // A missing list or notify counts as 0. By the List contract an empty list hashes to 1, so
        // an empty list and an absent one hash differently here.
        int result = (prizeList != null ? prizeList.hashCode() : 0) * 31;
        FragTaskNotify taskNotify = this.notify;
        return result + (taskNotify != null ? taskNotify.hashCode() : 0);
    }

    @Override
    public String toString() {
        return StringDecryptor.decrypt("") + this.prizes + StringDecryptor.decrypt("") + this.notify + StringDecryptor.decrypt("");
    }
}
