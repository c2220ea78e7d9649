/*
 * Request body carrying an activity group id, which Gson writes under group_id; the home, item-do
 * and item-new calls of WishLampApiService all send it.
 */
package com.norbefen.money.cn.wish.bean;

import com.google.gson.annotations.SerializedName;

import app.telemetry.StringDecryptor;

/**
 * 获取指定组别的神灯请求
 */
public final class WishLampReq {

    @SerializedName("group_id")
    private final int groupId;

    public WishLampReq(int groupId) {
        this.groupId = groupId;
    }

    @Override
    @SuppressWarnings("SimplifiableIfStatement")
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }

        if (!(obj instanceof WishLampReq)) {
            return false;
        }

        WishLampReq other = (WishLampReq)obj;
        return groupId == other.groupId;
    }

    @Override
    public int hashCode() {
        // The group id alone is the hash, matching equals, which compares only that field.
        return groupId;
    }

    @Override
    public String toString() {
        return StringDecryptor.DECRYPT("")
                + groupId + StringDecryptor.DECRYPT("");
    }

}
