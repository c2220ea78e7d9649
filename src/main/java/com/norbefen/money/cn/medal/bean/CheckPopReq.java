/*
 * Request body for the medal popup check, carrying two string lists that Gson writes as medal_keys
 * and medal_natures, with equality by value over both lists.
 */
package com.norbefen.money.cn.medal.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import app.telemetry.StringDecryptor;
import app.telemetry.Preconditions2;

/**
 * 校验是否有奖章获得
 */
public final class CheckPopReq {
    @SerializedName("medal_keys")
    private final List<String> medalKeys;
    @SerializedName("medal_natures")
    private final List<String> medalNatures;

    /**
     * Stores the lists as given, without copying them or checking for null, so later changes to a
     * caller's list show up in this request and in its equals and hashCode.
     */
    public CheckPopReq(List<String> medalKeys, List<String> medalNatures) {
        this.medalKeys = medalKeys;
        this.medalNatures = medalNatures;
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof CheckPopReq) {
                CheckPopReq checkPopReq = (CheckPopReq)other;
                return Preconditions2.areEqual((Object)this.medalKeys, (Object)checkPopReq.medalKeys) && Preconditions2.areEqual((Object)this.medalNatures, (Object)checkPopReq.medalNatures);
            }

            return false;
        }

        return true;
    }

    @Override
    public int hashCode() {
        // Combines the two lists as 31 * hash(keys) + hash(natures), with a null list counting as
        // 0. Since an empty List hashes to 1, two empty lists give 31 * 1 + 1 = 32.
        List<String> list = this.medalKeys;
        int naturesHash = 0;
        int result;
        if (list != null) {
            result = list.hashCode();
        } else {
            result = 0;
        }

        result *= 31;
        list = this.medalNatures;
        if (list != null) {
            naturesHash = list.hashCode();
        }

        return result + naturesHash;
    }

    @Override
    public String toString() {
        return StringDecryptor.decode("") + this.medalKeys + StringDecryptor.decode("") + this.medalNatures + StringDecryptor.decode("");
    }
}
